/*
 * Builds a two-page pager inside MainFg and switches between the pages from two tab buttons.
 * initViews creates the home fragment, stored on the hosting KMainAty as kHomeFg, and a
 * KDeliveryFg. initData adds both, in that order, to a DefaultPagerAdapter, and clicks on the two
 * tab containers change the page and recolour the tab icons and labels. initViews must run before
 * initData, because the adapter reads the fragment references that initViews creates.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.MainFgControl;
import com.zenleria.andi_knight.fm.KDeliveryFg;
import com.zenleria.andi_knight.fm.KHomeFg;
import com.zenleria.andi_knight.fm.MainFg;
import com.zenleria.base.callback.ILogic;

public class MainFgLogic extends ILogic<MainFg, MainFgControl> implements View.OnClickListener {

    /**
     * Second pager page; it is created in initViews and added to the adapter in initData.
     */
    KDeliveryFg review1;
    protected DefaultPagerAdapter pagerAdapter; // 适配器

    public MainFgLogic(MainFg layout, MainFgControl control) {
        super(layout, control);
    }

    @Override
    public void initViews() {
        ((KMainAty) layout.mAppCompat).kHomeFg = null;
        review1 = null;
        ((KMainAty) layout.mAppCompat).kHomeFg = new KHomeFg();
        review1 = new KDeliveryFg();
    }

    @Override
    protected void initEvent() {
        control.homeLl.setOnClickListener(this);
        control.homeLl1.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Uses the child fragment manager because the pages live inside MainFg, which is a
        // fragment, rather than directly in the activity.
        pagerAdapter = new DefaultPagerAdapter(layout.getChildFragmentManager());
        pagerAdapter.addFragment(((KMainAty) layout.mAppCompat).kHomeFg);
        pagerAdapter.addFragment(review1);

        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 3 is more than the two pages, so both pages stay alive when swiped away
        // instead of being destroyed.
        control.view_pager.setOffscreenPageLimit(3);
        control.view_pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {

        // Both tabs are first reset to the unselected icon and colour4, then the switch marks only
        // the clicked tab with the _1 icon and blue2; an unknown id leaves both tabs unselected.
        control.tabHomeIv.setImageResource(R.mipmap.shoujian_0);
        control.tabMineIv.setImageResource(R.mipmap.paijian_0);
        control.tabHomeTv.setTextColor(layout.mAppCompat.getRColor(R.color.color4));
        control.tabMineTv.setTextColor(layout.mAppCompat.getRColor(R.color.color4));

        switch (v.getId()) {
            case R.id.home_ll:
                control.view_pager.setCurrentItem(0);

                control.tabHomeIv.setImageResource(R.mipmap.shoujian_1);
                control.tabHomeTv.setTextColor(layout.mAppCompat.getRColor(R.color.blue2));
                break;
            case R.id.home_ll1:
                control.view_pager.setCurrentItem(3);
                control.tabMineIv.setImageResource(R.mipmap.paijian_1);
                control.tabMineTv.setTextColor(layout.mAppCompat.getRColor(R.color.blue2));
                break;
            default:
                break;
        }
    }


}
