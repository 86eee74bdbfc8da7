/*
 * Holds the main screen's layout id and the views ButterKnife binds from it: the pager, an icon
 * and label pair for each bottom tab, the tab radio buttons and their group, and the attach
 * button. MainLogic reads and styles these public fields.
 */
package com.zenleria.andi.main;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.AttachButton;

public class MainControl extends IControl {
    @BindView(R.id.main_myViewPager)
    public ViewPager mainMyViewPager;

    /**
     * MainActivity.getLayoutId returns this id, so the layout must contain every id bound below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ad_main;
    }


    @BindView(R.id.tab_home_iv)
    public ImageView tabHomeIv;
    @BindView(R.id.tab_home_tv)
    public TextView tabHomeTv;
    @BindView(R.id.tab_work_iv)
    public ImageView tabWorkIv;
    @BindView(R.id.tab_work_tv)
    public TextView tabWorkTv;
    @BindView(R.id.tab_huo_iv)
    public ImageView tabHuoIv;
    @BindView(R.id.tab_huo_tv)
    public TextView tabHuoTv;
    @BindView(R.id.tab_che_iv)
    public ImageView tabCheIv;
    @BindView(R.id.tab_che_tv)
    public TextView tabCheTv;
    @BindView(R.id.tab_mine_iv)
    public ImageView tabMineIv;
    @BindView(R.id.tab_mine_tv)
    public TextView tabMineTv;
    @BindView(R.id.main_home_rb)
    public RadioButton mainHomeRb;
    @BindView(R.id.work_home_rb)
    public RadioButton workHomeRb;
    @BindView(R.id.main_mine_rb)
    public RadioButton mainMineRb;
    @BindView(R.id.main_bottom_rg)
    public RadioGroup mainBottomRg;
    @BindView(R.id.attachButton)
    public AttachButton attachButton;
}
