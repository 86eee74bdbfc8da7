/*
 * Reuses the invoice form for editing. initView loads the "invoiceBean" extra into the inherited
 * field, sets the title, and builds ModifyInvoicePageLogic with the inherited control.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.logic.ModifyInvoicePageLogic;
import com.zenleria.andi.home.utils.InitTitle;

/**
 * 编辑发票
 */
public class ModifyInvoiceAty extends AddInvoiceAty{

    ModifyInvoicePageLogic logic;

    @Override
    public void initView() {
        // The parent's initView is not called, so only these steps run.
        invoiceBean=(InvoiceBean) getIntent().getExtras().getSerializable("invoiceBean");
        initTitle = new InitTitle(this).setTitle("发票信息");
        logic=new ModifyInvoicePageLogic(this,control);
    }
}
