/*
 * Shows a message detail screen. getLayoutId creates the control, and initView sets the title and
 * passes that control to MessageInfoLogic.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.MessageInfoControl;
import com.zenleria.andi.home.logic.MessageInfoLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

public class MessageInfoAty extends BaseActivity{

    MessageInfoLogic logic;
    MessageInfoControl control;

    @Override
    public int getLayoutId() {
        // Creates and keeps the control that initView hands to the logic.
        return (control=new MessageInfoControl()).getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("消息详情");
        logic=new MessageInfoLogic(this,control);

    }
}
