/*
 * Fills InvoiceFgControl's list and button from a source root, and nulls them on unbind. The
 * target reference is cleared first, so only one unbind call succeeds.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class InvoiceFgControl_ViewBinding implements Unbinder {
  private InvoiceFgControl target;

  public InvoiceFgControl_ViewBinding(InvoiceFgControl target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
  }

  @Override
  public void unbind() {
    InvoiceFgControl target = this.target;
    // A second unbind throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.login = null;
  }
}
