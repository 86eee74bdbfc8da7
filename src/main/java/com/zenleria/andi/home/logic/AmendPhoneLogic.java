/*
 * Turns the register screen into a change-phone screen by relabeling it and hiding the agreement
 * and password rows; initViews does not call super, while initEvent keeps the parent's handlers.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;

public class AmendPhoneLogic extends RegisterLogic{

    public AmendPhoneLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        control.title_tv.setText("修改手机号");
        control.phoneKey_tv.setText("新手机号");
        control.nameEt.setHint("新手机号");
        control.xieyi_ll.setVisibility(View.GONE);
        control.password_ll.setVisibility(View.GONE);
        control.login.setText("确认修改");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }
}
