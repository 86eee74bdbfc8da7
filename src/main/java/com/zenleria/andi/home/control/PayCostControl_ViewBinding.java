/*
 * Fills the five public view fields of a PayCostControl from a source View. It keeps the control
 * as its target so that unbind can clear the same fields later. A binding object is single-use:
 * after one unbind it has no target, and any further call throws.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class PayCostControl_ViewBinding implements Unbinder {
  private PayCostControl target;

  public PayCostControl_ViewBinding(PayCostControl target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type.
    // Binding therefore fails at the first bad id, and any fields after it stay unassigned.
    target.un_login = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'un_login'", Button.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.wangdianxieyeTv = Utils.findRequiredViewAsType(source, R.id.wangdianxieye_tv, "field 'wangdianxieyeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayCostControl target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields a newer binding
    // may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer references the
    // control even though the clearing below still runs.
    this.target = null;

    target.un_login = null;
    target.place = null;
    target.back = null;
    target.phone_tv = null;
    target.wangdianxieyeTv = null;
  }
}
