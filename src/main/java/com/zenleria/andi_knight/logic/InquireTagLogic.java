/*
 * Builds the three-tab pager of the search screen. initViews creates the three list fragments, and
 * initData needs them to exist because it adds them to the pager adapter in the same order as the
 * three tab titles. The tab strip is then bound to the ViewPager, and this class listens for tab
 * selections. A selected tab passes its index to its own fragment's setStatus.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.control.InquireControl;
import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.andi_knight.fm.InquireItemFg1;
import com.zenleria.andi_knight.fm.InquireItemFg2;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

public class InquireTagLogic extends ILogic<InquireAty, InquireControl> implements OnTabSelectListener {
    public InquireTagLogic(InquireAty layout, InquireControl control) {
        super(layout, control);
    }

    InquireItemFg review;
    InquireItemFg1 review1;
    InquireItemFg2 review2;

    protected DefaultPagerAdapter pagerAdapter;

    @Override
    public void initViews() {
        // New fragments replace any earlier ones, so initData has to run after this method for the
        // pager to get the current instances.
        review = null;
        review1 = null;
        review2 = null;
        review = new InquireItemFg();
        review1 = new InquireItemFg1();
        review2 = new InquireItemFg2();
    }

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);
        // Tab titles match fragments by index: position 0 is review, position 1 is review1 and
        // position 2 is review2.
        List<String> tabList = new ArrayList<>();
        tabList.add("未出库");
        tabList.add("已出库");
        tabList.add("已退库");
        pagerAdapter.setTabList(tabList);
        control.coupon_vp.setAdapter(pagerAdapter);
        control.coupon_vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The offscreen limit equals the tab count, so all three fragments are kept alive while
        // the user moves between pages.
        control.coupon_vp.setOffscreenPageLimit(tabList.size());
        control.tab_layout.setViewPager(control.coupon_vp);
        control.tab_layout.setOnTabSelectListener(this);
        control.coupon_vp.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {
        // Each case calls setStatus with the tab's own index on the fragment at that index. Any
        // other position does nothing.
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
