/*
 * Looks up the ViewPager by id in the source view and stores it in the target control. unbind
 * nulls it along with the stored target, and a second unbind throws.
 */
package com.zenleria.andi.home.control;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class CertificationControl_ViewBinding implements Unbinder {
  private CertificationControl target;

  public CertificationControl_ViewBinding(CertificationControl target, View source) {
    this.target = target;

    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CertificationControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.myViewPager = null;
  }
}
