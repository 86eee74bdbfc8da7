package com.zenleria.andi.home.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.control.OrderControl;
import com.zenleria.andi.home.fm.OrderFg;
import com.zenleria.andi.home.fm.OrderItemFg;
import com.zenleria.andi.home.fm.OrderItemFg1;
import com.zenleria.andi.home.fm.OrderItemFg2;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the order screen's three tabs (in progress, completed, cancelled) on a ViewPager linked
 * to a tab bar. initViews creates the three page fragments, and initData must run after it, since
 * it adds them to the adapter in tab order. A selected tab index is then passed to its fragment's
 * setStatus.
 */
public class OrderLogic extends ILogic<OrderFg, OrderControl>
        implements OnTabSelectListener {

    OrderItemFg review;//进行中
    OrderItemFg1 review1;//已完成
    OrderItemFg2 review2;//已取消
    protected DefaultPagerAdapter pagerAdapter;

    public OrderLogic(OrderFg fg, OrderControl control) {
        super(fg, control);
    }

    @Override
    public void initViews() {
        review = null;
        review1 = null;
        review2 = null;
        // These must exist before initData, which adds them to the pager adapter.
        review = new OrderItemFg();
        review1 = new OrderItemFg1();
        review2 = new OrderItemFg2();
    }

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getChildFragmentManager());
        // The order of these adds has to match the title order below; page i gets title i.
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);
        List<String> stringList = new ArrayList<>();
        stringList.add("进行中");
        stringList.add("已完成");
        stringList.add("已取消");
        pagerAdapter.setTabList(stringList);
        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps all three pages alive, so setStatus in onTabSelect always reaches a fragment that
        // has not been torn down.
        control.view_pager.setOffscreenPageLimit(stringList.size());
        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
        control.view_pager.setCurrentItem(0);

    }

    @Override
    public void onTabSelect(int position) {
        // The tab index is passed on as the status code: 0 in progress, 1 completed, 2 cancelled.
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
