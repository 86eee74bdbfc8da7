/*
 * Sets KMainControl's one ViewPager field from source and nulls it in unbind. A second unbind
 * throws because target is already cleared.
 */
package com.zenleria.andi_knight.control;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class KMainControl_ViewBinding implements Unbinder {
  private KMainControl target;

  public KMainControl_ViewBinding(KMainControl target, View source) {
    this.target = target;

    // Throws IllegalStateException if coupon_vp is absent under source or is not a ViewPager.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KMainControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
  }
}
