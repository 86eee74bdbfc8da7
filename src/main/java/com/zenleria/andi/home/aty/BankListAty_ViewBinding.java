/*
 * Gives add_ll a debounced click listener that forwards to BankListAty.onViewClicked, and removes
 * that listener on unbind. A second unbind throws because target is already null.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BankListAty_ViewBinding implements Unbinder {
  private BankListAty target;

  private View addLlView;

  public BankListAty_ViewBinding(BankListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankListAty_ViewBinding(final BankListAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_ll, "method 'onViewClicked'");
    addLlView = view;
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

    addLlView.setOnClickListener(null);
    addLlView = null;
  }
}
