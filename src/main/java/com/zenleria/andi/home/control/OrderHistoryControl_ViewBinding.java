/*
 * Assigns the three OrderHistoryControl fields from a view tree and clears them in unbind.
 * Construction stops at the first lookup that fails, leaving any earlier field already set.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class OrderHistoryControl_ViewBinding implements Unbinder {
  private OrderHistoryControl target;

  public OrderHistoryControl_ViewBinding(OrderHistoryControl target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The quoted string only labels the field in the failure message and has no effect on which
    // view is found.
    target.popLine = Utils.findRequiredViewAsType(source, R.id.pop_line, "field 'popLine'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryControl target = this.target;
    // The check runs before anything is cleared, so a second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tabLayout = null;
    target.popLine = null;
  }
}
