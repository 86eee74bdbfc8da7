/*
 * Binds login for ModifyReceiptAddressAty. The parent constructor, run first, already set a
 * listener on login; setting another one replaces it, and both forward to the same overridden
 * onViewClicked. unbind clears this class's state and then calls the parent's unbind.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ModifyReceiptAddressAty_ViewBinding extends ModifyAddressAty_ViewBinding {
  /**
   * This is separate from the parent's private target, so each class checks and clears its own.
   */
  private ModifyReceiptAddressAty target;

  private View view2131296728;

  public ModifyReceiptAddressAty_ViewBinding(ModifyReceiptAddressAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyReceiptAddressAty_ViewBinding(final ModifyReceiptAddressAty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is the same login view the parent binding found, and its listener replaces the
    // parent's.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;

    // Runs the parent's unbind last, which nulls the same view's listener again and clears the
    // parent's target.
    super.unbind();
  }
}
