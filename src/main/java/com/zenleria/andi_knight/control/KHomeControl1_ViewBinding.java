/*
 * Assigns KHomeControl1's four view fields from source and clears them on unbind. It implements
 * Unbinder directly rather than extending another binding, so only these four fields are touched
 * and no superclass binding runs.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class KHomeControl1_ViewBinding implements Unbinder {
  private KHomeControl1 target;

  public KHomeControl1_ViewBinding(KHomeControl1 target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class under source, throws IllegalStateException; any
    // fields set before that point stay assigned.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.weidu_yuyue_tv = Utils.findRequiredViewAsType(source, R.id.weidu_yuyue_tv, "field 'weidu_yuyue_tv'", TextView.class);
    target.weidu_dating_tv = Utils.findRequiredViewAsType(source, R.id.weidu_dating_tv, "field 'weidu_dating_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KHomeControl1 target = this.target;
    // Rejects a repeated unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tabLayout = null;
    target.weidu_yuyue_tv = null;
    target.weidu_dating_tv = null;
  }
}
