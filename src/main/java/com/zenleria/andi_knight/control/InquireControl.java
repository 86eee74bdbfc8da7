/*
 * Binds eleven views of the aty_inquire layout to public fields. Among them are an EditText
 * et_code, a ListView, a SlidingTabLayout tab_layout paired with a ViewPager coupon_vp, and a
 * custom FlowLayout. InquireControl_ViewBinding assigns and clears all of them.
 */
package com.zenleria.andi_knight.control;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.FlowLayout;

public class InquireControl extends IControl{

    @BindView(R.id.myListView)
    public ListView myListView;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.chaxun_tv)
    public TextView chaxunTv;
    @BindView(R.id.chaxun_ll)
    public LinearLayout chaxunLl;
    @BindView(R.id.saoyisao_iv)
    public ImageView saoyisao_iv;
    @BindView(R.id.layout_ll)
    public LinearLayout layout_ll;
    /**
     * The flyco SlidingTabLayout attaches to a ViewPager rather than a ViewPager2, which matches
     * the type of coupon_vp.
     */
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tab_layout;
    @BindView(R.id.coupon_vp)
    public ViewPager coupon_vp;
    @BindView(R.id.flowLayout)
    public FlowLayout flowLayout;
    @BindView(R.id.jilu_ll)
    public LinearLayout jilu_ll;
    @BindView(R.id.qingchu_iv)
    public ImageView qingchu_iv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_inquire;
    }
}
