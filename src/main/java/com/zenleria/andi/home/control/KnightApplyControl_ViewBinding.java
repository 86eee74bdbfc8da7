/*
 * Assigns the six KnightApplyControl text fields from views under a source root, casting each to
 * TextView. unbind nulls the same six fields. Any id that is missing or has the wrong type stops
 * construction at that line.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class KnightApplyControl_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; its null state blocks any further unbind.
   */
  private KnightApplyControl target;

  public KnightApplyControl_ViewBinding(KnightApplyControl target, View source) {
    this.target = target;

    target.money_detail_tv = Utils.findRequiredViewAsType(source, R.id.money_detail_tv, "field 'money_detail_tv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.ed_place = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'ed_place'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.baozhengjin_tv = Utils.findRequiredViewAsType(source, R.id.baozhengjin_tv, "field 'baozhengjin_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KnightApplyControl target = this.target;
    // Makes unbind one-shot: a repeat call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_detail_tv = null;
    target.addressTv = null;
    target.place = null;
    target.ed_place = null;
    target.phone_tv = null;
    target.baozhengjin_tv = null;
  }
}
