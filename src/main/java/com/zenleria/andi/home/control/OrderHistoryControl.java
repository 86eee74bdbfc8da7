/*
 * Uses the same tab_layout and coupon_vp ids as OrderControl, plus a pop_line text view, all taken
 * from aty_order_history.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class OrderHistoryControl extends IControl {
    @Override
    public int getLayoutId() {
        return R.layout.aty_order_history;
    }

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;

    /**
     * Bound as a TextView, so pop_line must be a text view element in the layout.
     */
    @BindView(R.id.pop_line)
    public TextView popLine;
}
