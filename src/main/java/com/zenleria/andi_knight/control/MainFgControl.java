/*
 * Declares the views of the fm_main layout that MainFgControl_ViewBinding assigns: a ViewPager,
 * two icon and label pairs for tabs, and two LinearLayouts. getLayoutId returns fm_main as this
 * control's layout.
 */
package com.zenleria.andi_knight.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MainFgControl extends IControl {
    /**
     * The field is named view_pager but is bound to the coupon_vp id.
     */
    @BindView(R.id.coupon_vp)
    public ViewPager view_pager;
    @BindView(R.id.tab_home_iv)
    public ImageView tabHomeIv;
    @BindView(R.id.tab_home_tv)
    public TextView tabHomeTv;
    @BindView(R.id.tab_mine_iv)
    public ImageView tabMineIv;
    @BindView(R.id.tab_mine_tv)
    public TextView tabMineTv;

    @BindView(R.id.home_ll)
    public LinearLayout homeLl;
    @BindView(R.id.home_ll1)
    public LinearLayout homeLl1;

    @Override
    public int getLayoutId() {
        return R.layout.fm_main;
    }
}
