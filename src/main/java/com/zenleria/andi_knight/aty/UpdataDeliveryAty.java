/*
 * Reuses AddDeliveryAty's control under the title 修改派件来源 with an AddDeliveryLogic, adds an
 * UpdataDeliveryRequestLogic in initData, and sends un_login taps to its logOff.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.logic.AddDeliveryLogic;
import com.zenleria.andi_knight.logic.UpdataDeliveryRequestLogic;

/**
 * 修改派件来源
 */
public class UpdataDeliveryAty extends AddDeliveryAty {

    UpdataDeliveryRequestLogic requestLogic;

    @Override
    public void initView() {

        new InitTitle(this).setTitle("修改派件来源");
        logic = new AddDeliveryLogic(this, control);
    }

    @Override
    public void initData() {
        // Created in initData, so a tap on un_login relies on initData having already run.
        requestLogic = new UpdataDeliveryRequestLogic(this, control);
    }

    @OnClick(R.id.un_login)
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.un_login:
                requestLogic.logOff();
                break;
        }
    }
}
