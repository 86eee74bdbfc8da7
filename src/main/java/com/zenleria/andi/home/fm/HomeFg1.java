/*
 * Supplies a MainActivity fragment whose layout comes from a HomeControl1 created in getLayoutId.
 * Its view, data and invisibility callbacks are empty, so it does nothing beyond showing that
 * layout.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import com.zenleria.andi.home.control.HomeControl1;
import com.zenleria.andi.home.logic.HomeLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.BaseFragment;

public class HomeFg1 extends BaseFragment<MainActivity> {

    public InitTitle initTitle;


    HomeControl1 control;
    HomeLogic logic;

    @Override
    public int getLayoutId() {
        control = new HomeControl1();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onInvisible() {
    }

}
