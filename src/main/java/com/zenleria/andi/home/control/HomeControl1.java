/*
 * Holds the views of the main_home_fm3 layout: a title, a top container, three LinearLayout rows,
 * two line TextViews, count_tv and a ViewPager. The fields are filled and cleared only by
 * HomeControl1_ViewBinding.
 */
package com.zenleria.andi.home.control;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class HomeControl1 extends IControl {
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.top_ll)
    public LinearLayout top_ll;
    @BindView(R.id.zxing_ll)
    public LinearLayout zxing_ll;
    @BindView(R.id.mail_ll)
    public LinearLayout mail_ll;
    @BindView(R.id.near_ll)
    public LinearLayout near_ll;
    @BindView(R.id.mail_line)
    public TextView mail_line;
    @BindView(R.id.near_line)
    public TextView near_line;
    @BindView(R.id.count_tv)
    public TextView count_tv;
    @BindView(R.id.myViewPager)
    public ViewPager myViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.main_home_fm3;
    }
}
