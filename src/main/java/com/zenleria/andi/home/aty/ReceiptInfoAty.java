/*
 * Shows the receipt detail screen. getLayoutId creates the ReceiptInfoControl and returns its
 * layout. initView sets the title and passes that same control to ReceiptInfoLogic, so it relies
 * on getLayoutId having run first.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.ReceiptInfoControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.logic.ReceiptInfoLogic;
import com.zenleria.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ReceiptInfoAty extends BaseActivity {
    ReceiptInfoControl control;
    public ReceiptInfoLogic mineFgLogic;

    @Override
    public int getLayoutId() {
        control = new ReceiptInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<ReceiptInfoAty>(this).setTitle("收件详情");
        // The logic object receives both this activity and the control whose layout was inflated,
        // and it keeps the public field so other code holding the activity can reach it.
        mineFgLogic = new ReceiptInfoLogic(this, control);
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
