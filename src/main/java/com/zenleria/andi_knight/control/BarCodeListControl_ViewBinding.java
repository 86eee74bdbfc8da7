/*
 * Assigns BarCodeListControl.vp2 from the source view in the constructor and nulls it in unbind.
 */
package com.zenleria.andi_knight.control;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BarCodeListControl_ViewBinding implements Unbinder {
  private BarCodeListControl target;

  public BarCodeListControl_ViewBinding(BarCodeListControl target, View source) {
    this.target = target;

    // Throws IllegalStateException if vp2 is missing from source or is not a ViewPager2.
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    BarCodeListControl target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2 = null;
  }
}
