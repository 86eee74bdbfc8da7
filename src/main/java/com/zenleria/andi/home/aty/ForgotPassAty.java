/*
 * Reuses the registration screen's views and click handling for the forgot-password flow, with its
 * own logic objects and its own timeTag and type values in RegisterAty's fields.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.logic.ForgotPassBgLogic;
import com.zenleria.andi.home.logic.ForgotPassLogic;
import com.zenleria.andi.home.logic.ForgotPassRequestLogic;

public class ForgotPassAty extends RegisterAty {

    ForgotPassLogic logic;
    ForgotPassBgLogic bgLogic;

    @Override
    public void initView() {
        // All three logic objects are built on control inherited from RegisterAty, so control must
        // already be set when initView runs.
        logic = new ForgotPassLogic(this,control);
        bgLogic = new ForgotPassBgLogic(this,control);

        timeTag = "forgot_pass_verification_time";
        type = "L";
        requestLogic = new ForgotPassRequestLogic(this,control);
    }

    ForgotPassRequestLogic requestLogic;

    @OnClick({R.id.delete_ll, R.id.novisible_ll, R.id.verification_tv, R.id.login, R.id.register_tv})
    @Override
    public void onViewClicked(View view) {
        // Only the code and submit buttons are handled here; the delete, visibility and register
        // clicks fall through to RegisterAty.
        switch (view.getId()) {
            case R.id.verification_tv://获取验证码
                requestLogic.sendRegCode();
                break;
            case R.id.login://确认提交
                requestLogic.commintLogin();
                break;
                default:super.onViewClicked(view);break;
        }
    }

}
