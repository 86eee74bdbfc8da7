/*
 * Butter Knife binding for InvoiceFg. The constructor finds the required R.id.login view in source
 * and routes its debounced clicks to target.onViewClicked. It keeps the view so unbind can detach
 * the listener. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

/**
 * Provides direct references to all views in a view hierarchy.
 */
public class InvoiceFg_ViewBinding implements Unbinder {
  private InvoiceFg target;

  private View view7f0901d8;

  public InvoiceFg_ViewBinding(final InvoiceFg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
