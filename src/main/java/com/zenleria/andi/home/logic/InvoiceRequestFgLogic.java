/*
 * Sends invoice title data to the server for the invoice fragment. commintLogin posts a new record
 * to USER_INVOICE_ADD, and invoice_update posts an edit, including its id, to USER_INVOICE_UPDATE.
 * Both build the same form: common fields first, then the company fields when type is 1 or the
 * idcard otherwise. On status 200 both broadcast an empty InvoiceBean on EventBus and close the
 * host activity. Any other status shows the server's msg and leaves the screen open.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.InvoiceFgControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class InvoiceRequestFgLogic extends ILogic<InvoiceFg, InvoiceFgControl> {
    public InvoiceRequestFgLogic(InvoiceFg fg, InvoiceFgControl control) {
        super(fg, control);
    }

    public void commintLogin(final InvoiceBean bean) {
        HttpParams params = new HttpParams();
        // The empty boolean array fills the varargs flag parameter of HttpParams.put, leaving the
        // library's default behaviour in place.
        params.put("type", bean.type, new boolean[0]);//1是企业，2是个人
        params.put("name", bean.name, new boolean[0]);
        params.put("mobile", bean.mobile, new boolean[0]);
        params.put("email", bean.email, new boolean[0]);
        // Type 1 adds tax number, company address, phone and bank details.
        if (bean.type == 1) {
            params.put("type", bean.type, new boolean[0]);//1是企业，2是个人
            params.put("tax_number", bean.tax_number, new boolean[0]);
            params.put("company_area", bean.company_area, new boolean[0]);
            params.put("tel", bean.tel, new boolean[0]);
            params.put("opened_bank", bean.opened_bank, new boolean[0]);
            params.put("bank_account", bean.bank_account, new boolean[0]);
        } else {
            // Any type other than 1, not only 2, sends just the ID card number.
            params.put("idcard", bean.idcard, new boolean[0]);
        }
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.USER_INVOICE_ADD, params, InvoiceBean.class, new RequestUtils.RequestUtilsCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean baseBean) {
                // Success is decided by the status field in the body, not by the HTTP call itself.
                // Any value other than 200 only shows msg.
                if (baseBean.status != 200) {
                    ToastUtils.showToast(baseBean.msg, layout.mAppCompat);
                    return;
                }
                // The posted bean is new and empty, so subscribers get a signal only, not the
                // saved record.
                EventBus.getDefault().post(new InvoiceBean());
                layout.mAppCompat.finish();
            }
        });
    }

    public void invoice_update(final InvoiceBean bean) {
        HttpParams params = new HttpParams();
        // id selects the record to change. The rest of the form mirrors commintLogin.
        params.put("id", bean.id, new boolean[0]);
        params.put("type", bean.type, new boolean[0]);//1是企业，2是个人
        params.put("name", bean.name, new boolean[0]);
        params.put("mobile", bean.mobile, new boolean[0]);
        params.put("email", bean.email, new boolean[0]);
        if (bean.type == 1) {
            params.put("type", bean.type, new boolean[0]);//1是企业，2是个人
            params.put("tax_number", bean.tax_number, new boolean[0]);
            params.put("company_area", bean.company_area, new boolean[0]);
            params.put("tel", bean.tel, new boolean[0]);
            params.put("opened_bank", bean.opened_bank, new boolean[0]);
            params.put("bank_account", bean.bank_account, new boolean[0]);
        } else {
            params.put("idcard", bean.idcard, new boolean[0]);
        }
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.USER_INVOICE_UPDATE, params, InvoiceBean.class, new RequestUtils.RequestUtilsCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean baseBean) {
                // Same rule as when adding: only status 200 closes the screen.
                if (baseBean.status != 200) {
                    ToastUtils.showToast(baseBean.msg, layout.mAppCompat);
                    return;
                }
                EventBus.getDefault().post(new InvoiceBean());
                layout.mAppCompat.finish();
            }
        });
    }
}
