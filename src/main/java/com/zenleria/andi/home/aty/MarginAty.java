/*
 * Shows the deposit screen and builds MarginLogic on the layout's control. When the stored user
 * has courier_deposit data, a right menu is added that opens MoneyDetailInfoAty2 with that
 * deposit. A String posted on EventBus is handled on the main thread: only "1" makes the logic
 * show a success prompt.
 */
package com.zenleria.andi.home.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MarginControl;
import com.zenleria.andi.home.logic.MarginLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.SPDataUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarginAty extends BaseActivity {
    MarginControl control;

    MarginLogic logic;

    @Override
    public int getLayoutId() {
        return (control = new MarginControl()).getLayoutId();
    }

    @Override
    public void initView() {
        // The click listener captures this bean, so the detail screen gets the deposit as it was
        // read when the screen was built.
        UserBean bean = SPDataUtils.getUserBean(this);
        InitTitle initTitle = new InitTitle(this).setTitle("保证金");
        // Without deposit data, the right menu is never added.
        if (bean.courier_deposit != null) {
            initTitle.setRightMenu("明细").clickRightMenu(new InitTitle.IRightMenu() {
                @Override
                public void onClickRightMenu(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("depositBean", bean.courier_deposit);
                    goIntent(MoneyDetailInfoAty2.class, bundle);
                }
            });
        }
        logic = new MarginLogic(this, control);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(String msg) {
        // Null or empty messages are ignored, and any text other than "1" does nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals("1")) {
            logic.shoUpapp("保证金缴纳成功");
        }
    }
}
