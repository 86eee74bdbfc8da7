/*
 * Reuses RegisterLogic for the bind-phone screen. It changes the title, password hint and label,
 * hides the agreement row and password_fl, and labels the button 完成, keeping the inherited event
 * handling unchanged.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;

//绑定手机号
public class BindingPhoneLogic extends RegisterLogic {

    public BindingPhoneLogic(RegisterAty aty, RegisterControl control) {
        super(aty, control);
    }

    @Override
    protected void initViews() {
        control.title_tv.setText("绑定手机号");
        control.password1.setHint("输入6-8位任意密码");
        control.passKey_tv.setText("密码");
        control.xieyi_ll.setVisibility(View.GONE);
        control.password_fl.setVisibility(View.GONE);
        control.login.setText("完  成");
    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }
}
