package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.logic.AmendPhoneLogic;
import com.zenleria.andi.home.logic.AmendPhoneRequestLogic;

/**
 * Reuses the registration screen to change the bound phone number (new number + SMS code).
 */
public class AmendPhoneAty extends RegisterAty {

    AmendPhoneLogic logic;
    AmendPhoneRequestLogic requestLogic;

    /** timeTag: the key AmendPhoneSecurityRequestLogic stores the code's send time under (120 s check). */
    @Override
    public void initView() {
        logic = new AmendPhoneLogic(this, control);
        timeTag = "registration_verification_time";
        requestLogic = new AmendPhoneRequestLogic(this, control);
    }

    /**
     * Code sending and submit go to the phone-change request logic; the other buttons keep
     * RegisterAty's handling.
     */
    @Override
    @OnClick({R.id.login, R.id.register_tv, R.id.delete_ll, R.id.verification_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
