/*
 * Phone-binding screen that reuses RegisterAty's layout and click handling. initView creates its
 * own logic objects, sets the inherited timeTag and type, then builds requestLogic. Login and
 * verification taps go to requestLogic; the remaining ids fall back to RegisterAty's handler.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.logic.BindingPhoneLogic;
import com.zenleria.andi.home.logic.BindingPhoneRequestLogic;

public class BindingPhoneAty extends RegisterAty {

    BindingPhoneLogic logic;
    BindingPhoneRequestLogic requestLogic;
    @Override
    public void initView() {
        logic = new BindingPhoneLogic(this,control);
        timeTag = "binding_phone_verification_time";
        type="B";
        requestLogic = new BindingPhoneRequestLogic(this,control);
    }

    /**
     * All five ids are listed so the binding wires every one of them. Only login and
     * verification_tv are handled here, and default passes the other three to the parent.
     */
    @Override
    @OnClick({R.id.login,R.id.register_tv, R.id.delete_ll, R.id.novisible_ll,R.id.verification_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //登录
            case R.id.login:
                requestLogic.commintLogin();
                break;
            case R.id.verification_tv:
                requestLogic.sendRegCode();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }
}
