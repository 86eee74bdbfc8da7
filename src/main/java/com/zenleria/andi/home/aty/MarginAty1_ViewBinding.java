/*
 * Attaches debouncing click listeners to address_ll and money_detail_tv, and both forward to
 * MarginAty1.onViewClicked, which branches on the view id. unbind clears the target, then detaches
 * both views; a second call throws.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MarginAty1_ViewBinding implements Unbinder {
  private MarginAty1 target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View view2131296342;

  private View view2131296813;

  public MarginAty1_ViewBinding(MarginAty1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarginAty1_ViewBinding(final MarginAty1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second view shares the same handler, so onViewClicked must tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.money_detail_tv, "method 'onViewClicked'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target doubles as a bound flag, and it is cleared before the views are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
