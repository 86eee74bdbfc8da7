/*
 * Shows a detail screen whose layout comes from MoneyDetailInfoControl and whose behaviour is
 * handed to MoneyDetailInfoLogic, built in initView from this activity and that control; the
 * numbered subclasses reuse it and change only the title.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.MoneyDetailInfoControl;
import com.zenleria.andi.home.logic.MoneyDetailInfoLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class MoneyDetailInfoAty extends BaseActivity {

    public MoneyDetailInfoLogic mineFgLogic;

    MoneyDetailInfoControl control;
    @Override
    public int getLayoutId() {
        // The control is created here rather than in initView because initView passes it to
        // MoneyDetailInfoLogic, so getLayoutId must run first.
        control =new  MoneyDetailInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("明细详情");
        mineFgLogic =new  MoneyDetailInfoLogic(this,control);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

}
