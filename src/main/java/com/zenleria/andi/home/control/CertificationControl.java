/*
 * View holder for the aty_certification layout with one ViewPager, bound by
 * CertificationControl_ViewBinding.
 */
package com.zenleria.andi.home.control;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class CertificationControl extends IControl {
    @BindView(R.id.myViewPager)
    public ViewPager myViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.aty_certification;
    }
}
