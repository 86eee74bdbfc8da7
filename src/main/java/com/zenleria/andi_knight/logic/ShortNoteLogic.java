/*
 * Sets up ShortNoteAty as two tabs over a pager: unsent messages (ShortNoteItemFg) first, then
 * sent messages (ShortNoteItemFg1). initViews creates the fragments. initData adds them and the
 * matching titles to a DefaultPagerAdapter, binds the tab layout to the pager and registers this
 * class as the tab listener. Selecting a tab calls setStatus on that page's fragment with its
 * position, 0 or 1.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi_knight.aty.ShortNoteAty;
import com.zenleria.andi_knight.control.ShortNoteControl;
import com.zenleria.andi_knight.fm.ShortNoteItemFg;
import com.zenleria.andi_knight.fm.ShortNoteItemFg1;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;
import java.util.List;

public class ShortNoteLogic extends ILogic<ShortNoteAty, ShortNoteControl> implements OnTabSelectListener {

    ShortNoteItemFg review;
    ShortNoteItemFg1 review1;
    protected DefaultPagerAdapter pagerAdapter; // 适配器

    public ShortNoteLogic(ShortNoteAty layout, ShortNoteControl control) {
        super(layout, control);
    }

    @Override
    public void initViews() {
        review = null;
        review1 = null;
        review = new ShortNoteItemFg();//未发送
        review1 = new ShortNoteItemFg1();//已发送
    }

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);

        List<String> arrayList = new ArrayList<>();
        arrayList.add("未发送");
        arrayList.add("已发送");

        // Titles must stay in the same order as the fragments added above, since tab index i
        // labels page i.
        pagerAdapter.setTabList(arrayList);

        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tied to the title count of 2, so both pages stay loaded while swiping.
        control.view_pager.setOffscreenPageLimit(arrayList.size());

        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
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
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
