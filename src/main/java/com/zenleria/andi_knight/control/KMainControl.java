/*
 * Binds the single ViewPager of the aty_knight layout as an IControl; KMainControl_ViewBinding
 * fills it from the coupon_vp id.
 */
package com.zenleria.andi_knight.control;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class KMainControl extends IControl {

    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;

    @Override
    public int getLayoutId() {
        return R.layout.aty_knight;
    }
}
