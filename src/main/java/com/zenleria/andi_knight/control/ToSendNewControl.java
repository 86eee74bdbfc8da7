/*
 * Lists the aty_to_send_new views that ToSendNewControl_ViewBinding assigns: the pop_line
 * TextView, a SlidingTabLayout and the ViewPager on coupon_vp. These are the same fields and
 * layout as ShortNoteControl.
 */
package com.zenleria.andi_knight.control;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class ToSendNewControl extends IControl {
    @BindView(R.id.pop_line)
    public TextView popLine;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;

    @Override
    public int getLayoutId() {
        return R.layout.aty_to_send_new;
    }
}
