/*
 * Reuses RegisterLogic's register screen as a password-reset screen by renaming the title, hint,
 * password label and button, and hiding the agreement row and a password row. Event handling is
 * inherited unchanged.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;

public class ForgotPassLogic extends RegisterLogic {

    public ForgotPassLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);
    }

    /**
     * super.initViews is not called, so none of RegisterLogic's own view setup runs for this
     * screen.
     */
    @Override
    protected void initViews() {
        control.title_tv.setText("重置密码");
        control.password1.setHint("请输入密码");
        control.passKey_tv.setText("新密码");
        control.xieyi_ll.setVisibility(View.GONE);
        control.password_fl.setVisibility(View.GONE);
        control.login.setText("确认重置密码");
    }

    /**
     * Delegates entirely to RegisterLogic's event wiring.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
    }

}
