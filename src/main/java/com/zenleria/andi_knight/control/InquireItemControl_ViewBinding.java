/*
 * Fills and later clears the view fields of an InquireItemControl. The constructor lets the
 * RecycleyControl_ViewBinding superclass bind first, then looks up the three ids under source.
 * unbind reverses this: it nulls its own fields before handing off to super.unbind().
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class InquireItemControl_ViewBinding extends RecycleyControl_ViewBinding {
  private InquireItemControl target;

  public InquireItemControl_ViewBinding(InquireItemControl target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // class.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.shuaxinLl = Utils.findRequiredViewAsType(source, R.id.shuaxin_ll, "field 'shuaxinLl'", LinearLayout.class);
    target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", Button.class);
  }

  @Override
  public void unbind() {
    InquireItemControl target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.shuaxinLl = null;
    target.shuaxinBt = null;

    super.unbind();
  }
}
