/*
 * Binds the sixteen MainControl view fields to views found under a given root, then clears them
 * again on unbind. The constructor fills every field at once and keeps the target. unbind drops
 * the target first and then nulls the same sixteen fields, so a second unbind throws instead of
 * running twice.
 */
package com.zenleria.andi.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.AttachButton;

public class MainControl_ViewBinding implements Unbinder {
    private MainControl target;

    /**
     * Each findRequiredViewAsType looks up the id under source and casts the view to the given
     * class. ButterKnife uses the quoted field name in the error it raises when the view is absent
     * or of another type, so binding stops at the first such view.
     */
    public MainControl_ViewBinding(MainControl target, View source) {
        this.target = target;

        target.mainMyViewPager = Utils.findRequiredViewAsType(source, R.id.main_myViewPager, "field 'mainMyViewPager'", ViewPager.class);
        target.tabHomeIv = Utils.findRequiredViewAsType(source, R.id.tab_home_iv, "field 'tabHomeIv'", ImageView.class);
        target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'tabHomeTv'", TextView.class);
        target.tabWorkIv = Utils.findRequiredViewAsType(source, R.id.tab_work_iv, "field 'tabWorkIv'", ImageView.class);
        target.tabWorkTv = Utils.findRequiredViewAsType(source, R.id.tab_work_tv, "field 'tabWorkTv'", TextView.class);
        target.tabHuoIv = Utils.findRequiredViewAsType(source, R.id.tab_huo_iv, "field 'tabHuoIv'", ImageView.class);
        target.tabHuoTv = Utils.findRequiredViewAsType(source, R.id.tab_huo_tv, "field 'tabHuoTv'", TextView.class);
        target.tabCheIv = Utils.findRequiredViewAsType(source, R.id.tab_che_iv, "field 'tabCheIv'", ImageView.class);
        target.tabCheTv = Utils.findRequiredViewAsType(source, R.id.tab_che_tv, "field 'tabCheTv'", TextView.class);
        target.tabMineIv = Utils.findRequiredViewAsType(source, R.id.tab_mine_iv, "field 'tabMineIv'", ImageView.class);
        target.tabMineTv = Utils.findRequiredViewAsType(source, R.id.tab_mine_tv, "field 'tabMineTv'", TextView.class);
        target.mainHomeRb = Utils.findRequiredViewAsType(source, R.id.main_home_rb, "field 'mainHomeRb'", RadioButton.class);
        target.workHomeRb = Utils.findRequiredViewAsType(source, R.id.work_home_rb, "field 'workHomeRb'", RadioButton.class);
        target.mainMineRb = Utils.findRequiredViewAsType(source, R.id.main_mine_rb, "field 'mainMineRb'", RadioButton.class);
        target.mainBottomRg = Utils.findRequiredViewAsType(source, R.id.main_bottom_rg, "field 'mainBottomRg'", RadioGroup.class);
        target.attachButton = Utils.findRequiredViewAsType(source, R.id.attachButton, "field 'attachButton'", AttachButton.class);
    }

    @Override
    public void unbind() {
        MainControl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each reference lets the views be collected once the screen is gone, even if the
        // MainControl object lives on.
        target.mainMyViewPager = null;
        target.tabHomeIv = null;
        target.tabHomeTv = null;
        target.tabWorkIv = null;
        target.tabWorkTv = null;
        target.tabHuoIv = null;
        target.tabHuoTv = null;
        target.tabCheIv = null;
        target.tabCheTv = null;
        target.tabMineIv = null;
        target.tabMineTv = null;
        target.mainHomeRb = null;
        target.workHomeRb = null;
        target.mainMineRb = null;
        target.mainBottomRg = null;
        target.attachButton = null;
    }
}
