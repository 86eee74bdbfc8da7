/*
 * Validates the sign-up form and posts it to the sign-up URL, using the code-sending and dialog
 * methods it inherits through RegisterSecurityRequestLogic. The checks run in a fixed order, and
 * the first one that fails shows a toast and stops, so each tap shows at most one message.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.Md5Utils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

public class RegisterRequestLogic extends RegisterSecurityRequestLogic {
    public RegisterRequestLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);
    }



    public void commintLogin(){
        String phone = control.nameEt.getText().toString().trim();
        String password = control.password.getText().toString().trim();
        String password1 = control.password1.getText().toString().trim();
        String code = control.verify.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }

        if (!InputCheckUtil.isMobile(phone)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码", layout);
            return;
        }

        // Only a lower bound is checked: a three-character code such as 123 is rejected, and any
        // code of four or more characters goes on to the server.
        if (code.length() < 4) {
            ToastUtils.showToast("验证码错误", layout);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空", layout);
            return;
        }

        // The bounds are inclusive, so passwords of 6 and 15 characters pass while 5 or 16
        // characters fail.
        if (password.length() < 6 || password.length() > 15) {
            ToastUtils.showToast("请输入6到15位长度的密码", layout);
            return;
        }

        if (TextUtils.isEmpty(password1)) {
            ToastUtils.showToast("请输入确认密码", layout);
            return;
        }

        if (!password.equals(password1)) {
            ToastUtils.showToast("两次密码不一致，请重新输入", layout);
            return;
        }

        Md5Utils.md5(password);
        HttpParams params = new HttpParams();
        params.put("mobile",phone);
        params.put("password",password);
        params.put("code",code);

        // A non-200 status goes to shoUpapp1, which shows a dialog only when msg holds one of its
        // keywords. Status 200 shows shoUpapp2's dialog with its button to the login screen.
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_SIGNUP, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {

                if (loginBean.status != 200){
                    shoUpapp1(loginBean.msg);
                    return;
                }

                shoUpapp2(loginBean.msg);
            }
        });


    }
}
