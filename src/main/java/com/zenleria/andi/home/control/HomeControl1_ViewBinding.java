/*
 * Binds all nine HomeControl1 fields to views under a source root and clears them again on unbind.
 * Each lookup casts the found view to the field's type. The quoted field name is what a failed
 * lookup reports. The target reference is dropped before the fields are nulled, so only the first
 * unbind call does any work.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class HomeControl1_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HomeControl1 target;

  public HomeControl1_ViewBinding(HomeControl1 target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.zxing_ll = Utils.findRequiredViewAsType(source, R.id.zxing_ll, "field 'zxing_ll'", LinearLayout.class);
    target.mail_ll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mail_ll'", LinearLayout.class);
    target.near_ll = Utils.findRequiredViewAsType(source, R.id.near_ll, "field 'near_ll'", LinearLayout.class);
    target.mail_line = Utils.findRequiredViewAsType(source, R.id.mail_line, "field 'mail_line'", TextView.class);
    target.near_line = Utils.findRequiredViewAsType(source, R.id.near_line, "field 'near_line'", TextView.class);
    // count_tv is the one lookup that differs from HomeControl_ViewBinding. If the layout lacks
    // it, construction fails.
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    // Lookups are independent, so their order does not matter. If one fails, the fields already
    // assigned above keep their views.
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    HomeControl1 target = this.target;
    // A repeat call throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.zxing_ll = null;
    target.mail_ll = null;
    target.near_ll = null;
    target.mail_line = null;
    target.near_line = null;
    target.count_tv = null;
    target.myViewPager = null;
    target.top_ll = null;
  }
}
