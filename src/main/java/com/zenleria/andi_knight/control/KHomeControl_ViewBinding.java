/*
 * Fills KHomeControl's eight view fields from an inflated k_fm_order view and clears them again on
 * unbind. It keeps the control in target between the two calls, and a null target marks the
 * binding as released.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class KHomeControl_ViewBinding implements Unbinder {
  private KHomeControl target;

  public KHomeControl_ViewBinding(KHomeControl target, View source) {
    this.target = target;

    // Lookups run in a different order from the field declarations. Each is independent, but any
    // missing or mistyped view throws IllegalStateException and stops the rest.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.user_iv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'user_iv'", ImageView.class);
    // back is looked up with com.base.R, matching its @BindView. The other ids use
    // com.zenleria.andi.R.
    target.back = Utils.findRequiredViewAsType(source, com.base.R.id.back, "field 'back'", LinearLayout.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.head_fl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'head_fl'", FrameLayout.class);
    target.weidu_yuyue_tv = Utils.findRequiredViewAsType(source, R.id.weidu_yuyue_tv, "field 'weidu_yuyue_tv'", TextView.class);
    target.weidu_dating_tv = Utils.findRequiredViewAsType(source, R.id.weidu_dating_tv, "field 'weidu_dating_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KHomeControl target = this.target;
    // Rejects a second unbind, since the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields assigned in the constructor are cleared, back included.
    target.view_pager = null;
    target.tabLayout = null;
    target.user_iv = null;
    target.back = null;
    target.leftLl = null;
    target.head_fl = null;
    target.weidu_yuyue_tv = null;
    target.weidu_dating_tv = null;
  }
}
