/*
 * Builds the three-page order tab view of KOrderAty. initViews creates the three fragments and
 * initData, which needs them to exist, adds them to a DefaultPagerAdapter in order and binds that
 * adapter to the control's view pager and tab layout. The tab labels are blank, and the select and
 * reselect callbacks do nothing.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.control.KOrderControl;
import com.zenleria.andi_knight.fm.KOrderFg;
import com.zenleria.andi_knight.fm.KOrderFg1;
import com.zenleria.andi_knight.fm.KOrderFg2;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

public class KOrderTabLogic extends ILogic<KOrderAty, KOrderControl> implements OnTabSelectListener {

    public KOrderTabLogic(KOrderAty layout, KOrderControl control) {
        super(layout, control);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initViews() {
        // Creates new fragment instances on every call, so an earlier set is dropped.
        review = null;
        review0 = null;
        review1 = null;
        review = new KOrderFg();
        review0 = new KOrderFg1();
        review1 = new KOrderFg2();
    }

    KOrderFg review;
    KOrderFg1 review0;
    KOrderFg2 review1;
    protected DefaultPagerAdapter pagerAdapter;

    @Override
    protected void initData() {

        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());

        // The order of adding sets the page index: KOrderFg is 0, KOrderFg1 is 1 and KOrderFg2 is
        // 2.
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review0);
        pagerAdapter.addFragment(review1);
        List<String> tabList = new ArrayList<>();
        tabList.add("      ");
        tabList.add("      ");
        tabList.add("      ");
        pagerAdapter.setTabList(tabList);

        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁用滑动到边缘时背景的效果
        // A limit equal to the tab count, 3, keeps every page alive off-screen.
        control.view_pager.setOffscreenPageLimit(tabList.size());

        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
        control.view_pager.setCurrentItem(0);
    }
}
