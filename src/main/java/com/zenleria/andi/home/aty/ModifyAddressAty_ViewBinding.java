/*
 * Attaches a debouncing click listener to the login view that calls
 * ModifyAddressAty.onViewClicked. The bindings of both address-editing subclasses extend this
 * class and call its constructor first. unbind removes the listener and throws if called twice.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ModifyAddressAty_ViewBinding implements Unbinder {
  private ModifyAddressAty target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View view2131296728;

  public ModifyAddressAty_ViewBinding(ModifyAddressAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressAty_ViewBinding(final ModifyAddressAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Each call clears the target first, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
