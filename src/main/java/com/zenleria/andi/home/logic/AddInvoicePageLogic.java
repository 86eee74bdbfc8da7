/*
 * Shows the two invoice views as pages of a ViewPager: one InvoiceFg with status 0 and one with
 * status 1. Tapping item1 or item2 sets the activity's type to 0 or 1, marks the matching radio
 * image and moves the pager to page 0 or 1, so type and the visible page stay in step. initViews
 * must run before initData, which adds the two fragments it creates.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.control.AddInvoiceControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.ILogic;

public class AddInvoicePageLogic extends ILogic<AddInvoiceAty, AddInvoiceControl> {

    public AddInvoicePageLogic(AddInvoiceAty layout, AddInvoiceControl control) {
        super(layout, control);
    }

    InvoiceFg review = null, review1 = null;

    @Override
    public void initViews() {
        review = new InvoiceFg();
        review1 = new InvoiceFg();
        review.setStatus(0);
        review1.setStatus(1);
    }

    @Override
    protected void initData() {
        //页面创建
        DefaultPagerAdapter adapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        // Page index follows add order, review at 0 and review1 at 1, which is the mapping the
        // click handlers use.
        adapter.addFragment(review);
        adapter.addFragment(review1);
        control.viewPager.setAdapter(adapter);
        control.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 2 with only two pages keeps both fragments alive while the other one is
        // shown.
        control.viewPager.setOffscreenPageLimit(2);
        control.viewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        control.item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeat tap on the current type changes nothing, including the pager position.
                if (((AddInvoiceAty) layout).type == 0)
                    return;
                ((AddInvoiceAty) layout).type = 0;
                control.image1.setBackgroundResource(R.drawable.blue_circle_bg);
                control.image2.setBackgroundResource(R.drawable.black_circle_line_bg);
                control.viewPager.setCurrentItem(0);
            }
        });

        control.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((AddInvoiceAty) layout).type == 1)
                    return;
                ((AddInvoiceAty) layout).type = 1;
                control.image1.setBackgroundResource(R.drawable.black_circle_line_bg);
                control.image2.setBackgroundResource(R.drawable.blue_circle_bg);
                control.viewPager.setCurrentItem(1);
            }
        });
    }
}
