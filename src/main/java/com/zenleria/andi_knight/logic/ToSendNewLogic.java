/*
 * Sets up a three-tab pager over the pending, completed and returned dispatch lists. initViews
 * creates one fragment per tab. initData adds them to the pager in the same order as the tab
 * titles, so indexes 0, 1 and 2 line up across fragments, titles and onTabSelect.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.control.ToSendNewControl;
import com.zenleria.andi_knight.fm.ToSendNewItemFg;
import com.zenleria.andi_knight.fm.ToSendNewItemFg1;
import com.zenleria.andi_knight.fm.ToSendNewItemFg2;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

public class ToSendNewLogic extends ILogic<ToSendNewAty,ToSendNewControl>  implements OnTabSelectListener {
    protected DefaultPagerAdapter pagerAdapter;
    ToSendNewItemFg review;
    ToSendNewItemFg1 review1;
    ToSendNewItemFg2 review2;
    public ToSendNewLogic(ToSendNewAty layout, ToSendNewControl control) {
        super(layout, control);
    }

    @Override
    public void initViews() {
        review = null;
        review1 = null;
        review2 = null;
        review = new ToSendNewItemFg();
        review1 = new ToSendNewItemFg1();
        review2 = new ToSendNewItemFg2();
    }

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);
        List<String> tabList = new ArrayList<>();
        tabList.add("待派件");
        tabList.add("已完成");
        tabList.add("已退回");
        pagerAdapter.setTabList(tabList);
        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The off-screen limit equals the tab count, so all three fragments stay loaded while
        // paging.
        control.view_pager.setOffscreenPageLimit(tabList.size());
        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
        // Opens on the pending tab.
        control.view_pager.setCurrentItem(0);
    }
    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                review.setStatus(0);
                break;
            case 1:
                review1.setStatus(1);
                break;
            case 2:
                review2.setStatus(2);
                break;
        }

    }
    @Override
    public void onTabReselect(int position) {

    }
}
