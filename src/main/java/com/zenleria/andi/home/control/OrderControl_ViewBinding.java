/*
 * Assigns OrderControl's pager and tab layout from a view tree and clears both in unbind. A
 * missing or mistyped id fails construction with IllegalStateException.
 */
package com.zenleria.andi.home.control;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class OrderControl_ViewBinding implements Unbinder {
  private OrderControl target;

  public OrderControl_ViewBinding(OrderControl target, View source) {
    this.target = target;

    // The coupon_vp view must be a ViewPager; a different pager class in the layout fails here at
    // run time, not at compile time.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    OrderControl target = this.target;
    // A second unbind reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tabLayout = null;
  }
}
