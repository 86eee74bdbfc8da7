/*
 * Phone login screen. The login button goes to LoginPhoneLogic.commintLogin, the password-login
 * link closes this screen, and the register link opens RegisterAty and closes this one.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.LoginPhoneControl;
import com.zenleria.andi.home.logic.LoginPhoneLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.status.Utils;

public class LoginPhoneAty extends BaseActivity {
    LoginPhoneLogic logic;
    LoginPhoneControl control;
    @Override
    public int getLayoutId() {
        // Created here because the layout id comes from it; initView then hands it to
        // LoginPhoneLogic.
        control = new LoginPhoneControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<LoginPhoneAty>(this).setBackgroundWhile();
        // initView asks for dark status-bar text but initData asks for white, so whichever of the
        // two runs later decides the final look.
        Utils.setStatusBar(this, true, false); //设置顶部状态栏为透明颜色，并且为黑色字体
        logic = new LoginPhoneLogic(this, control);
    }

    @Override
    public void initData() {
        Utils.setStatusBar(this, false, false); //设置顶部状态栏为透明颜色，并且为白色字体
    }

    @OnClick({R.id.login_pass_tv, R.id.login, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_pass_tv:
                finish();
                break;
            case R.id.login:
                logic.commintLogin();
                break;
            case R.id.register_tv:
                // RegisterAty is started before finish, so going back from it does not return to
                // this screen.
                goIntent(RegisterAty.class);
                finish();
                break;
        }
    }

    private long firstTime = 0;
}
