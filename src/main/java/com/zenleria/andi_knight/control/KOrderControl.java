/*
 * Declares the tab strip, ViewPager and four TextViews of the k_aty_order layout as an IControl.
 * KOrderControl_ViewBinding assigns these fields from the inflated view and clears them on unbind.
 */
package com.zenleria.andi_knight.control;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class KOrderControl extends IControl {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;
    @BindView(R.id.tobe_income)
    public TextView tobeIncome;
    @BindView(R.id.done_count)
    public TextView doneCount;
    @BindView(R.id.complete_count)
    public TextView completeCount;
    @BindView(R.id.cancel_count)
    public TextView cancelCount;

    @Override
    public int getLayoutId() {
        return R.layout.k_aty_order;
    }
}
