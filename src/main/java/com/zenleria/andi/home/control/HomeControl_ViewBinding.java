/*
 * Binds all nine HomeControl fields from a source view tree and releases them through unbind. Each
 * field receives the view with the matching id, cast to the declared type. unbind nulls the exact
 * same set, so the two lists must be kept in step when a field is added or removed.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class HomeControl_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, which is how later calls are detected.
   */
  private HomeControl target;

  public HomeControl_ViewBinding(HomeControl target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.zxing_ll = Utils.findRequiredViewAsType(source, R.id.zxing_ll, "field 'zxing_ll'", LinearLayout.class);
    target.mail_ll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mail_ll'", LinearLayout.class);
    target.near_ll = Utils.findRequiredViewAsType(source, R.id.near_ll, "field 'near_ll'", LinearLayout.class);
    target.mail_line = Utils.findRequiredViewAsType(source, R.id.mail_line, "field 'mail_line'", TextView.class);
    target.near_line = Utils.findRequiredViewAsType(source, R.id.near_line, "field 'near_line'", TextView.class);
    // net_mess_tv takes the place that count_tv has in HomeControl1_ViewBinding.
    target.net_mess_tv = Utils.findRequiredViewAsType(source, R.id.net_mess_tv, "field 'net_mess_tv'", TextView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    // top_ll comes last here, but each lookup stands alone, so the order has no effect on the
    // result.
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    HomeControl target = this.target;
    // Guards against a double unbind. Without it the second call would fail on a null target
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.zxing_ll = null;
    target.mail_ll = null;
    target.near_ll = null;
    target.mail_line = null;
    target.near_line = null;
    target.net_mess_tv = null;
    target.myViewPager = null;
    target.top_ll = null;
  }
}
