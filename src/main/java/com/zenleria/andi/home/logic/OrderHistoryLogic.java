/*
 * Sets up a two-tab pager whose first tab holds an OrderItemFg1 and whose second holds a
 * NearItemFg1, with tab titles added in the same order as the fragments. initViews creates the
 * fragments, and initData needs them to fill the adapter and to attach the tab layout and this tab
 * listener.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.aty.OrderHistoryAty;
import com.zenleria.andi.home.control.OrderHistoryControl;
import com.zenleria.andi.home.fm.NearItemFg;
import com.zenleria.andi.home.fm.NearItemFg1;
import com.zenleria.andi.home.fm.OrderItemFg1;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryLogic extends ILogic<OrderHistoryAty, OrderHistoryControl> implements OnTabSelectListener {
    public OrderHistoryLogic(OrderHistoryAty layout, OrderHistoryControl control) {
        super(layout, control);
    }

    OrderItemFg1 review = null;
    NearItemFg review1 = null;

    @Override
    public void initViews() {
        review = new OrderItemFg1();
        review1 = new NearItemFg1();
    }

    protected DefaultPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        List<String> list = new ArrayList<>();
        list.add("寄\t件");
        list.add("驿\t站");
        pagerAdapter.setTabList(list);
        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit equal to the page count, 2 here, keeps the unselected page alive instead of
        // rebuilding it on each switch.
        control.view_pager.setOffscreenPageLimit(list.size());
        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
        control.view_pager.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {
        // Selecting the first tab resets its fragment's status to 1; the second tab gets no call.
        if (position == 0)
            review.setStatus(1);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
