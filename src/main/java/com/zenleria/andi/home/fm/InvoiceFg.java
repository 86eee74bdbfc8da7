/*
 * Drives an invoice form whose login button toggles between an edit label and a save action.
 * initData picks ModifyInvoiceFgListLogic when the host is a ModifyInvoiceAty and
 * InvoiceFgListLogic otherwise, and in both cases builds the check and request logics over the
 * same control. On save, a modify host sends duibi_check's result with the host invoice id to
 * invoice_update. Other hosts send check's result to commintLogin.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.aty.ModifyInvoiceAty;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.InvoiceFgControl;
import com.zenleria.andi.home.logic.InvoiceCheckFgLogic;
import com.zenleria.andi.home.logic.InvoiceFgListLogic;
import com.zenleria.andi.home.logic.InvoiceRequestFgLogic;
import com.zenleria.andi.home.logic.ModifyInvoiceFgListLogic;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.utils.ToastUtils;

public class InvoiceFg extends BaseFragment<AddInvoiceAty> {

    public InvoiceCheckFgLogic checkLogic;
    public BaseListViewAdapter adapter;
    /**
     * Starts true and is set true again each time the button switches from edit to save.
     */
    public boolean bool = true;

    @Override
    public int getLayoutId() {
        control = new InvoiceFgControl();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initEnvent() {
    }

    InvoiceFgControl control;
    public InvoiceRequestFgLogic requestFgLogic;
    ModifyInvoiceFgListLogic modifyFgLogic;
    InvoiceFgListLogic mineFgLogic;

    @Override
    public void initData() {
        if (mAppCompat instanceof ModifyInvoiceAty) {
            modifyFgLogic = new ModifyInvoiceFgListLogic(this, control);
        } else {
            mineFgLogic = new InvoiceFgListLogic(this, control);
        }
        checkLogic = new InvoiceCheckFgLogic(this, control);
        requestFgLogic = new InvoiceRequestFgLogic(this, control);
    }

    @Override
    protected void onInvisible() {
    }


    @OnClick(R.id.login)
    public void onViewClicked(View view) {
        // Text containing 编 marks the edit state: the click relabels the button and redraws the
        // list. adapter is not assigned in this class, so it must be set before this branch runs.
        if (control.login.getText().toString().trim().contains("编")) {
            bool = true;
            control.login.setText("保\t\t存");
            adapter.notifyDataSetChanged();
        } else {
            if (mAppCompat instanceof ModifyInvoiceAty) {
                InvoiceBean invoiceBean = checkLogic.duibi_check();
                // A null from duibi_check leaves the record as it is: a toast is shown and no
                // update request is sent.
                if (invoiceBean == null) {
                    ToastUtils.showToast("请修改之后再保存。", mAppCompat);
                    return;
                }
                // Copying the host's id makes the update target the existing invoice rather than a
                // new one.
                invoiceBean.id = mAppCompat.invoiceBean.id;
                requestFgLogic.invoice_update(invoiceBean);
            } else {
                InvoiceBean check = checkLogic.check();
                if (check == null) {
                    // A null from check sends no request.
                    return;
                }
                requestFgLogic.commintLogin(check);
            }
        }
    }
}
