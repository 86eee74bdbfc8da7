/*
 * Checks the invoice form in InvoiceFg and turns it into an InvoiceBean. The form is read straight
 * from the rows of control.listView by position, each row holding an EditText value_et.
 * layout.status chooses the row layout: 0 reads eight enterprise rows and builds type 1, and any
 * other value reads four personal rows and builds type 2. check shows a toast and returns null at
 * the first empty required field. duibi_check runs check and then compares its result with the
 * bean kept by AddInvoiceAty, so an edit screen can tell whether anything changed.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.widget.EditText;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.InvoiceFgControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ToastUtils;

public class InvoiceCheckFgLogic extends ILogic<InvoiceFg, InvoiceFgControl> {

    public InvoiceCheckFgLogic(InvoiceFg fg, InvoiceFgControl control) {
        super(fg, control);
    }

    public InvoiceBean check() {
        InvoiceBean invoiceBean = new InvoiceBean();
        if (layout.status==0){
            // getChildAt counts only the rows currently attached to the ListView, so this relies
            // on all eight rows being laid out in this order: name, tax number, area, phone, bank,
            // account, mobile, email.
            String ent_name = ((EditText) control.listView.getChildAt(0).findViewById(R.id.value_et)).getText().toString().trim();
            String tax_number = ((EditText) control.listView.getChildAt(1).findViewById(R.id.value_et)).getText().toString().trim();
            String company_area = ((EditText) control.listView.getChildAt(2).findViewById(R.id.value_et)).getText().toString().trim();
            String tel = ((EditText) control.listView.getChildAt(3).findViewById(R.id.value_et)).getText().toString().trim();
            String opened_bank = ((EditText) control.listView.getChildAt(4).findViewById(R.id.value_et)).getText().toString().trim();
            String bank_account = ((EditText) control.listView.getChildAt(5).findViewById(R.id.value_et)).getText().toString().trim();
            String ent_mobile = ((EditText) control.listView.getChildAt(6).findViewById(R.id.value_et)).getText().toString().trim();
            String ent_email = ((EditText) control.listView.getChildAt(7).findViewById(R.id.value_et)).getText().toString().trim();


            // Required for enterprises are name, tax number, mobile and email; area, phone, bank
            // and account may be empty.
            if (TextUtils.isEmpty(ent_name)) {
                ToastUtils.showToast("请输入企业名称", layout.mAppCompat);
                return null;
            }

            if (TextUtils.isEmpty(tax_number)) {
                ToastUtils.showToast("请输入企业税号", layout.mAppCompat);
                return null;
            }

            if (TextUtils.isEmpty(ent_mobile)) {
                ToastUtils.showToast("请输入企业相关的手机号", layout.mAppCompat);
                return null;
            }

            if (TextUtils.isEmpty(ent_email)) {
                ToastUtils.showToast("请输入企业邮箱", layout.mAppCompat);
                return null;
            }

            invoiceBean.type = 1;
            invoiceBean.name = ent_name;
            invoiceBean.mobile = ent_mobile;
            invoiceBean.email = ent_email;
            invoiceBean.tax_number = tax_number;
            invoiceBean.company_area = company_area;
            invoiceBean.tel = tel;
            invoiceBean.opened_bank = opened_bank;
            invoiceBean.bank_account = bank_account;
        }else {
            // The personal rows by position are name, ID card, mobile and email.
            String ent_name = ((EditText) control.listView.getChildAt(0).findViewById(R.id.value_et)).getText().toString().trim();
            String idcard = ((EditText) control.listView.getChildAt(1).findViewById(R.id.value_et)).getText().toString().trim();
            String ent_mobile = ((EditText) control.listView.getChildAt(2).findViewById(R.id.value_et)).getText().toString().trim();
            String ent_email = ((EditText) control.listView.getChildAt(3).findViewById(R.id.value_et)).getText().toString().trim();


            // The ID card is not required here; an empty value is stored as an empty string.
            if (TextUtils.isEmpty(ent_name)) {
                ToastUtils.showToast("请输入名称", layout.mAppCompat);
                return null;
            }
            if (TextUtils.isEmpty(ent_mobile)) {
                ToastUtils.showToast("请输入手机号", layout.mAppCompat);
                return null;
            }

            if (TextUtils.isEmpty(ent_email)) {
                ToastUtils.showToast("请输入邮箱", layout.mAppCompat);
                return null;
            }

            invoiceBean.type = 2;
            invoiceBean.name = ent_name;
            invoiceBean.mobile = ent_mobile;
            invoiceBean.email = ent_email;
            invoiceBean.idcard = idcard;

        }

        return invoiceBean;
    }

    //身份类型(1-企业 2-个人)
    //         * name :企业名称
    //         * tax_number :公司税号
    //         * company_area :公司地区
    //         * tel :公司电话
    //         * opened_bank :开户银行
    //         * bank_account :公司账户
    //         * mobile :手机号
    //         * email :邮箱
    //         * idcard :身份证
    public  InvoiceBean duibi_check() {
        // Compares the form with the bean held by AddInvoiceAty. It returns the new bean at the
        // first differing field and null when nothing changed or a required field is empty.
        InvoiceBean duibi = check();
        if (duibi == null) return null;
        // The fragment's host activity must be an AddInvoiceAty, otherwise this cast throws
        // ClassCastException.
        InvoiceBean invoiceBean =((AddInvoiceAty)layout. mAppCompat).invoiceBean;
        if (layout. status==0){
            // equals is called on the trimmed form value, which is never null, so a null field in
            // the stored bean counts as a change; for example, "" compared with null returns
            // duibi.
            if (!duibi.name.equals(invoiceBean.name)) return duibi;
            if (!duibi.mobile.equals(invoiceBean.mobile)) return duibi;
            if (!duibi.email.equals(invoiceBean.email)) return duibi;
            if (!duibi.tax_number.equals(invoiceBean.tax_number)) return duibi;
            if (!duibi.company_area.equals(invoiceBean.company_area)) return duibi;
            if (!duibi.tel.equals(invoiceBean.tel)) return duibi;
            if (!duibi.opened_bank.equals(invoiceBean.opened_bank)) return duibi;
            if (!duibi.bank_account.equals(invoiceBean.bank_account)) return duibi;

            return null;
        }else {
            // The personal branch also compares idcard and ignores the enterprise-only fields;
            // neither branch compares type.
            if (!duibi.name.equals(invoiceBean.name)) return duibi;
            if (!duibi.mobile.equals(invoiceBean.mobile)) return duibi;
            if (!duibi.email.equals(invoiceBean.email)) return duibi;
            if (!duibi.idcard.equals(invoiceBean.idcard)) return duibi;

            return null;
        }

    }

}
