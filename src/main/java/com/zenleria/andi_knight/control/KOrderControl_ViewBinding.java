/*
 * Fills KOrderControl's six view fields from source and clears them in unbind, implementing
 * Unbinder directly with no superclass binding. The control is kept in target between those calls,
 * and a null target marks the binding as spent.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class KOrderControl_ViewBinding implements Unbinder {
  private KOrderControl target;

  public KOrderControl_ViewBinding(KOrderControl target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException with the quoted field name, leaving
    // earlier fields already assigned.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tobeIncome = Utils.findRequiredViewAsType(source, R.id.tobe_income, "field 'tobeIncome'", TextView.class);
    target.doneCount = Utils.findRequiredViewAsType(source, R.id.done_count, "field 'doneCount'", TextView.class);
    target.completeCount = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'completeCount'", TextView.class);
    target.cancelCount = Utils.findRequiredViewAsType(source, R.id.cancel_count, "field 'cancelCount'", TextView.class);
  }

  @Override
  public void unbind() {
    KOrderControl target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tabLayout = null;
    target.tobeIncome = null;
    target.doneCount = null;
    target.completeCount = null;
    target.cancelCount = null;
  }
}
