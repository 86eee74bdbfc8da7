/*
 * Binds a single ViewPager2, vp2, from the aty_bar_code layout; BarCodeListControl_ViewBinding
 * assigns and clears it.
 */
package com.zenleria.andi_knight.control;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class BarCodeListControl extends IControl {

    @BindView(R.id.vp2)
    public ViewPager2 vp2;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bar_code;
    }
}
