/*
 * Assigns the three TextView fields of MarginControl1 from a root view, and nulls them in unbind,
 * which may run only once. Each id must be present and be a TextView, or construction throws.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MarginControl1_ViewBinding implements Unbinder {
  private MarginControl1 target;

  public MarginControl1_ViewBinding(MarginControl1 target, View source) {
    this.target = target;

    target.money_detail_tv = Utils.findRequiredViewAsType(source, R.id.money_detail_tv, "field 'money_detail_tv'", TextView.class);
    // The id address_tv fills the field addressTv. The quoted text names the field, not the id, in
    // any error.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
  }

  @Override
  public void unbind() {
    MarginControl1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_detail_tv = null;
    target.addressTv = null;
    target.place = null;
  }
}
