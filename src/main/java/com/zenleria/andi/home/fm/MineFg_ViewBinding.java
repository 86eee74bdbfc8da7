/*
 * Butter Knife binding for MineFg that routes clicks from two required views, R.id.my_user_ll and
 * R.id.circle_iv, to the same target.onViewClicked, which has to tell them apart by the view
 * passed in. Both listeners are debounced. unbind clears target first, so a second call throws
 * IllegalStateException, then removes both listeners and drops the view references.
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
public class MineFg_ViewBinding implements Unbinder {
  private MineFg target;

  private View view7f090252;

  private View view7f0900b4;

  public MineFg_ViewBinding(final MineFg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the bound layout must contain
    // both views.
    view = Utils.findRequiredView(source, R.id.my_user_ll, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_iv, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
