/*
 * Shows the 派件详情 screen: getLayoutId builds a ToSendInfoControl and returns its layout, then
 * initView sets the title and passes this activity and that same control to a ToSendInfoLogic.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.ToSendInfoControl;
import com.zenleria.andi_knight.logic.ToSendInfoLogic;
import com.zenleria.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *派件详情
 */
public class ToSendInfoAty extends BaseActivity {

    public ToSendInfoLogic mineFgLogic;
    ToSendInfoControl control;

    @Override
    public int getLayoutId() {
        // The control is created here because it supplies the layout id, and initView later reuses
        // this instance.
        control = new ToSendInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("派件详情");
        mineFgLogic = new ToSendInfoLogic(this, control);

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
