/*
 * Declares the tab strip, ViewPager and two TextViews of the k_fm_order1 layout as an IControl. It
 * uses the same ids as four of KHomeControl's fields, but against a different layout, and
 * KHomeControl1_ViewBinding fills them.
 */
package com.zenleria.andi_knight.control;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class KHomeControl1 extends IControl {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;
    @BindView(R.id.weidu_yuyue_tv)
    public TextView weidu_yuyue_tv;
    @BindView(R.id.weidu_dating_tv)
    public TextView weidu_dating_tv;


    @Override
    public int getLayoutId() {
        return R.layout.k_fm_order1;
    }
}
