/*
 * Butter Knife binding for CurrentSiteAty. It assigns the activity's annotated view fields from
 * the layout and wires the unbind row to onViewClicked through a debouncing listener. unbind nulls
 * every assigned field and detaches the listener; it throws if it is called twice.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class CurrentSiteAty_ViewBinding implements Unbinder {

  private CurrentSiteAty target;

  private View viewAddLl;

  public CurrentSiteAty_ViewBinding(CurrentSiteAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentSiteAty_ViewBinding(final CurrentSiteAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, and the string
    // names the field in that error.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.keyTv = Utils.findRequiredViewAsType(source, R.id.key_tv, "field 'keyTv'", TextView.class);
    target.itemValue = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'itemValue'", TextView.class);
    target.keyTv1 = Utils.findRequiredViewAsType(source, R.id.key_tv1, "field 'keyTv1'", TextView.class);
    target.itemValue1 = Utils.findRequiredViewAsType(source, R.id.item_value1, "field 'itemValue1'", TextView.class);
    target.keyTv2 = Utils.findRequiredViewAsType(source, R.id.key_tv2, "field 'keyTv2'", TextView.class);
    target.itemValue2 = Utils.findRequiredViewAsType(source, R.id.item_value2, "field 'itemValue2'", TextView.class);
    target.keyTv3 = Utils.findRequiredViewAsType(source, R.id.key_tv3, "field 'keyTv3'", TextView.class);
    target.itemValue3 = Utils.findRequiredViewAsType(source, R.id.item_value3, "field 'itemValue3'", TextView.class);
    // This row is both a field and a click target, so it is found once, then cast, and then kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'addLl' and method 'onViewClicked'");
    target.addLl = Utils.castView(view, R.id.add_ll, "field 'addLl'", LinearLayout.class);
    viewAddLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so its views can still
    // be nulled below.
    CurrentSiteAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.titleTv = null;
    target.phoneIv = null;
    target.keyTv = null;
    target.itemValue = null;
    target.keyTv1 = null;
    target.itemValue1 = null;
    target.keyTv2 = null;
    target.itemValue2 = null;
    target.keyTv3 = null;
    target.itemValue3 = null;
    target.addLl = null;

    // The row's listener is removed through the saved view, because target.addLl has already been
    // nulled.
    viewAddLl.setOnClickListener(null);
    viewAddLl = null;
  }
}
