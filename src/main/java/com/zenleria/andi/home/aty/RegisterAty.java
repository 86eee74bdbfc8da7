/*
 * Runs the registration screen. getLayoutId builds the RegisterControl, and initView hands it to
 * four logic helpers that share it. onViewClicked routes the bound clicks: send a verification
 * code, submit registration once the agreement flag is set, close the screen, or clear the name
 * and password fields.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.andi.home.logic.RegisterBgLogic;
import com.zenleria.andi.home.logic.RegisterLogic;
import com.zenleria.andi.home.logic.RegisterRequestLogic;
import com.zenleria.andi.home.logic.RegisterSecurityRequestLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.status.Utils;

public class RegisterAty extends BaseActivity {

    /**
     * Gates the login button; it starts false and this class only reads it, so submission is
     * refused until other code sets it to true.
     */
    public boolean isCheck;
    private boolean isVisibility = false;
    /**
     * Public and assigned only in initView, so code holding this activity reads empty strings
     * before initView and the fixed key and "R" after it.
     */
    public String timeTag = "", type = "";

    RegisterControl control;
    RegisterLogic logic;
    RegisterBgLogic bgLogic;
    RegisterRequestLogic requestLogic;
    RegisterSecurityRequestLogic securityRequestLogic;

    @Override
    public int getLayoutId() {
        control = new RegisterControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        logic = new RegisterLogic(this, control);
        bgLogic = new RegisterBgLogic(this, control);
        timeTag = "registration_verification_time";
        type = "R";

        // Both request helpers get the same control as the view logic, so they all act on one set
        // of views.
        requestLogic = new RegisterRequestLogic(this,control);
        securityRequestLogic = new RegisterSecurityRequestLogic(this,control);
    }

    @Override
    public void initData() {
        Utils.setStatusBar(this, false, false);

    }


    /**
     * Each of the four bound views routes here, and the branch is chosen by view id; an id not
     * listed falls through the switch and does nothing.
     */
    @OnClick({R.id.login, R.id.register_tv, R.id.delete_ll, R.id.verification_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_tv:
                securityRequestLogic.sendRegCode();
                break;
            case R.id.login:
                // With the flag false the toast asks the user to accept the usage agreement, and
                // the request is never sent.
                if (!isCheck) {
                    showToast("请先同意星驿的使用协议！");
                    return;
                }
                requestLogic.commintLogin();
                break;
            case R.id.register_tv:
                // The register_tv view closes this screen instead of starting a request.
                finish();
                break;
            case R.id.delete_ll:
                // Clears only the name and password fields, leaving any verification code in
                // place.
                control.nameEt.setText("");
                control.password.setText("");
                break;
        }
    }
}
