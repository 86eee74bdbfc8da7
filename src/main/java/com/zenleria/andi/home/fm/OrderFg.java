/*
 * Order tab hosted by MainActivity. getLayoutId creates the OrderControl that supplies the layout.
 * initViews titles the screen with the back button hidden and a text menu that opens
 * OrderHistoryAty. initData passes the fragment and that same control to OrderLogic.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import com.zenleria.andi.home.aty.OrderHistoryAty;
import com.zenleria.andi.home.control.OrderControl;
import com.zenleria.andi.home.logic.OrderLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.BaseFragment;

public class OrderFg extends BaseFragment<MainActivity> {


    protected OrderLogic logic;
    public OrderControl control;
    public String userType;


    @Override
    protected void initViews(View view) {

        new InitTitle(view)
                .setTitle("订单").backHidden(View.GONE)
                .setRightMenu("历史订单")
                .clickRightMenu(new InitTitle.IRightMenu() {
                    @Override
                    public void onClickRightMenu(View view) {
                        mAppCompat.goIntent(OrderHistoryAty.class);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        control = new OrderControl();
        return control.getLayoutId();
    }


    @Override
    protected void initEnvent() {

    }

    @Override
    public void initData() {
        // control is set in getLayoutId, so that must have run before this line.
        logic = new OrderLogic(this, control);

    }

    @Override
    protected void onInvisible() {

    }

}
