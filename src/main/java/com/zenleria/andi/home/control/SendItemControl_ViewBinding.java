/*
 * Binds a SendItemControl's layout and attachButton fields after the RecycleyControl_ViewBinding
 * constructor has run. unbind nulls those two fields and then calls the parent's unbind, which
 * reverses the setup order.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;
import com.zenleria.base.widget.AttachButton;

public class SendItemControl_ViewBinding extends RecycleyControl_ViewBinding {
  private SendItemControl target;

  public SendItemControl_ViewBinding(SendItemControl target, View source) {
    // Java requires the parent constructor first, so this binding sets its own target only after
    // that.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if layout is missing or is not a FrameLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.attachButton = Utils.findRequiredViewAsType(source, R.id.attachButton, "field 'attachButton'", AttachButton.class);
  }

  @Override
  public void unbind() {
    SendItemControl target = this.target;
    // A repeated unbind throws here before super.unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.attachButton = null;

    // Called last, after this class's fields are cleared.
    super.unbind();
  }
}
