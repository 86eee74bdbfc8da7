/*
 * Binds apply_for_tv after the RecycleyControl_ViewBinding parent has bound its own fields on the
 * same target. unbind clears apply_for_tv and then lets the parent clean up.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class InvoiceListControl_ViewBinding extends RecycleyControl_ViewBinding {
  private InvoiceListControl target;

  public InvoiceListControl_ViewBinding(InvoiceListControl target, View source) {
    super(target, source);

    this.target = target;

    target.apply_for_tv = Utils.findRequiredViewAsType(source, R.id.apply_for_tv, "field 'apply_for_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_for_tv = null;

    // Runs only after this class's field is cleared, the reverse of construction order.
    super.unbind();
  }
}
