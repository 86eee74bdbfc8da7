/*
 * Gives the login and xiangji views debounced click listeners that forward to
 * BankCardAty.onViewClicked. The found views are kept in fields so unbind can detach the
 * listeners. findRequiredView throws if either id is absent under the source view.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BankCardAty_ViewBinding implements Unbinder {
  private BankCardAty target;

  private View loginView;

  private View xiangjiView;

  public BankCardAty_ViewBinding(BankCardAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAty_ViewBinding(final BankCardAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiangji, "method 'onViewClicked'");
    xiangjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Otherwise the listeners are removed so the views no longer call into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    xiangjiView.setOnClickListener(null);
    xiangjiView = null;
  }
}
