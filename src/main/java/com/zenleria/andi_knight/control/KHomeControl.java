/*
 * Declares the eight views of the k_fm_order layout, including a SlidingTabLayout and a ViewPager,
 * as an IControl subclass. KHomeControl_ViewBinding assigns these fields and later clears them.
 */
package com.zenleria.andi_knight.control;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.base.callback.IControl;

/**
 * View fields of k_fm_order. Ids come from two resource classes: back from com.base.R, the rest
 * from com.zenleria.andi.R.
 */
public class KHomeControl extends IControl {
    @BindView(com.zenleria.andi.R.id.user_iv)
    public ImageView user_iv;
    /**
     * This id and the one KHomeControl_ViewBinding looks up for back both come from com.base.R, so
     * changing one requires changing the other.
     */
    @BindView(com.base.R.id.back)
    public LinearLayout back;
    @BindView(com.zenleria.andi.R.id.left_ll)
    public LinearLayout leftLl;
    @BindView(com.zenleria.andi.R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(com.zenleria.andi.R.id.coupon_vp)
    public ViewPager view_pager;
    @BindView(com.zenleria.andi.R.id.head_fl)
    public FrameLayout head_fl;
    @BindView(com.zenleria.andi.R.id.weidu_yuyue_tv)
    public TextView weidu_yuyue_tv;
    @BindView(com.zenleria.andi.R.id.weidu_dating_tv)
    public TextView weidu_dating_tv;


    @Override
    public int getLayoutId() {
        return com.zenleria.andi.R.layout.k_fm_order;
    }
}
