/*
 * Hosts the main screen of KMainAty through MainFgControl and MainFgLogic. When the launching
 * intent carries the 驿站 extra, it clicks homeLl1 in code, so that view's click handling runs as if
 * tapped.
 */
package com.zenleria.andi_knight.fm;

import android.content.Intent;
import android.view.View;

import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.MainFgControl;
import com.zenleria.andi_knight.logic.MainFgLogic;
import com.zenleria.base.callback.BaseFragment;

public class MainFg extends BaseFragment<KMainAty> {

    public MainFgControl control;
    protected MainFgLogic logic;

    @Override
    protected void initViews(View view) {
    }

    @Override
    public int getLayoutId() {
        control = new MainFgControl();
        return control.getLayoutId();
    }

    @Override
    protected void initEnvent() {
    }

    @Override
    public void initData() {
        // The logic is built before the click so anything it sets up on control exists when
        // performClick runs; only the presence of the extra counts, not its value.
        logic = new MainFgLogic(MainFg.this, control);
        Intent intent = mAppCompat.getIntent();
        if (intent.hasExtra("驿站")){
            control.homeLl1.performClick();
        }
    }

    @Override
    protected void onInvisible() {

    }
}
