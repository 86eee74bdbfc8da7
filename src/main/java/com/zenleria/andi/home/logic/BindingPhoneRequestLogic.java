/*
 * Submits the phone-binding request after a WeChat sign-in. commintLogin validates the phone, code
 * and password, then posts them with the WeChat openid and avatar taken from the launching intent.
 * A non-200 reply shows the server message in a dialog with a 重新填写 button. A 200 reply stores the
 * returned user together with the entered phone and password and the token, then opens
 * MainActivity and closes this screen.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.aty.BindingPhoneAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

public class BindingPhoneRequestLogic extends BindingPhoneSecurityRequestLogic {
    public BindingPhoneRequestLogic(BindingPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    public void commintLogin() {
        String name = control.nameEt.getText().toString().trim();
        String password = control.password1.getText().toString().trim();
        String verify = control.verify.getText().toString().trim();
        // Checks run in order: phone non-empty, phone format via InputCheckUtil.isMobile, code
        // non-empty, password non-empty, then password length from 6 to 15. A 5- or 16-character
        // password is rejected, while 6 and 15 pass.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if (!InputCheckUtil.isMobile(name)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast("请输入验证码", layout);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空", layout);
            return;
        }
        if (password.length() < 6 || password.length() > 15) {
            ToastUtils.showToast("请输入6到15位长度的密码",layout);
            return;
        }
        // Both values must come as extras from the activity that opened this screen.
        String wechatOpenid = layout.getIntent().getExtras().getString("wechat_openid");
        String avatar = layout.getIntent().getExtras().getString("avatar");
        HttpParams params = new HttpParams();
        params.put("mobile", name);
        params.put("password", password);
        params.put("code", verify);
        params.put("wechat_openid", wechatOpenid);
        params.put("avatar", avatar);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_WECHAT_BIND, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(final LoginBean data) {
                // On failure the screen stays open and the dialog shows the server's msg.
                if (data.status != 200) {
                    shoUpapp1(data.msg);
                    return;
                }
                // The entered phone and password are saved on the user bean along with the token
                // before the main screen opens.
                UserBean loginBean = data.user;
                loginBean.userName = name;
                loginBean.passWord = password;
                SPDataUtils.setUserBean(layout, loginBean);
                SPDataUtils.setToken(layout, loginBean.token);
                layout.goIntent(MainActivity.class);
                layout.showToast("登录成功");
                layout.finish();
            }
        });
    }




}
