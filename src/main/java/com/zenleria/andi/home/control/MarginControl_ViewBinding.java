/*
 * Assigns the five TextView fields of MarginControl from views found by id under a root view, and
 * nulls them in unbind. Construction fails on the first missing or non-TextView id, so any later
 * field stays unset.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MarginControl_ViewBinding implements Unbinder {
  private MarginControl target;

  public MarginControl_ViewBinding(MarginControl target, View source) {
    this.target = target;

    // The quoted name is used only to build the message of the exception thrown when this id is
    // missing or of the wrong type.
    target.money_detail_tv = Utils.findRequiredViewAsType(source, R.id.money_detail_tv, "field 'money_detail_tv'", TextView.class);
    target.withdrawal_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'withdrawal_tv'", TextView.class);
    target.my_wallet = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'my_wallet'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    MarginControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored target first makes a second unbind throw at the check above.
    this.target = null;

    target.money_detail_tv = null;
    target.withdrawal_tv = null;
    target.my_wallet = null;
    target.state_tv = null;
    target.amount = null;
  }
}
