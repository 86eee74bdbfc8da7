package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.AddInvoiceControl;
import com.zenleria.andi.home.logic.AddInvoicePageLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

/**
 * 添加发票抬头: two InvoiceFg pages, company (type 0) and personal (type 1). ModifyInvoiceAty
 * extends it and sets invoiceBean for editing.
 */
public class AddInvoiceAty extends BaseActivity {
    public AddInvoiceControl control;
    public InitTitle initTitle;
    /**
     * The invoice being edited; null while adding.
     */
    public InvoiceBean invoiceBean;
    /**
     * 0 company, 1 personal; the tab clicks switch it.
     */
    public int type = 0;

    AddInvoicePageLogic logic;

    @Override
    public int getLayoutId() {
        control = new AddInvoiceControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        initTitle = new InitTitle(this).setTitle("添加发票抬头");
        logic = new AddInvoicePageLogic(this, control);
    }

    @Override
    public void initData() {

    }
}
