/*
 * Holds the view lookups for a ToSendNewItemControl. The constructor finds the required layout,
 * refresh row and refresh button in the source view and assigns them to the target's fields.
 * unbind clears those fields before handing off to the parent binding.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class ToSendNewItemControl_ViewBinding extends RecycleyControl_ViewBinding {
  private ToSendNewItemControl target;

  public ToSendNewItemControl_ViewBinding(ToSendNewItemControl target, View source) {
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.shuaxinLl = Utils.findRequiredViewAsType(source, R.id.shuaxin_ll, "field 'shuaxinLl'", LinearLayout.class);
    target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", Button.class);
  }

  @Override
  public void unbind() {
    ToSendNewItemControl target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.shuaxinLl = null;
    target.shuaxinBt = null;

    // Own fields are cleared before the parent releases the views it bound in its constructor.
    super.unbind();
  }
}
