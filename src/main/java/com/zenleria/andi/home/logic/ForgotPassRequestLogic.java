/*
 * Validates the password-reset form and posts it. commintLogin reads the phone number, code and
 * new password, stops at the first failing check with a toast, and otherwise sends the form. A 200
 * reply opens the dialog leading to login through shoUpapp2. Any other status shows the server
 * message with a re-enter button through shoUpapp1.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.aty.ForgotPassAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.Md5Utils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

public class ForgotPassRequestLogic extends ForgotPassSecurityRequestLogic {


    public ForgotPassRequestLogic(ForgotPassAty layout, RegisterControl control) {
        super(layout, control);
    }

    /**
     * Checks run in this order: phone empty, phone format, phone differs from the stored user,
     * code empty, password empty, password length. Only the first failure is reported.
     */
    public void commintLogin() {
        // The stored user, if any (none when opened from the login screen), is compared below.
        UserBean userBean = SPDataUtils.getUserBean(layout);
        String mobile = control.nameEt.getText().toString().trim();
        String pass = control.password1.getText().toString().trim();
        String code = control.verify.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if (!InputCheckUtil.isMobile(mobile)) {
            ToastUtils.showToast("手机号错误", layout);
            return;
        }
        // Applies only when a user is stored. It then requires the stored mobile to equal the
        // typed one exactly.
        if (userBean != null && !userBean.mobile.equals(mobile)) {
            ToastUtils.showToast("请输入当前用户的手机号", layout);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码", layout);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("密码不能为空", layout);
            return;
        }
        // The length is counted after trimming. For example, "abc12" (5 characters) is rejected,
        // and anything from 6 to 15 characters passes.
        if (pass.length() < 6 || pass.length() > 15) {
            ToastUtils.showToast("请输入6到15位长度的密码", layout);
            return;
        }

        Md5Utils.md5(pass);
        HttpParams params = new HttpParams();
        params.put("mobile", mobile, new boolean[0]);
        // The trimmed password text is what goes out under new_password.
        params.put("new_password", pass, new boolean[0]);
        params.put("code", code, new boolean[0]);

        RequestTypeUtils.postParams(layout, UrlUtils.SITE_RESET_PASSWORD, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                // bean.msg from the server becomes the dialog title in both branches.
                switch (bean.status) {
                    case 200:
                        shoUpapp2(bean.msg);
                        break;
                    default:
                        shoUpapp1(bean.msg);

                        break;
                }

            }


        });

    }

}
