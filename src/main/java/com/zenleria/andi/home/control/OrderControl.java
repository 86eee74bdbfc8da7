/*
 * Names the tab strip and pager found in the fm_order layout, as public fields that
 * OrderControl_ViewBinding sets.
 */
package com.zenleria.andi.home.control;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class OrderControl extends IControl {

    @Override
    public int getLayoutId() {
        return R.layout.fm_order;
    }

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    /**
     * The field view_pager is bound from the coupon_vp id; the field and id names do not have to
     * match.
     */
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;

}
