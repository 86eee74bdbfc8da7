/*
 * Gives confirm_tv a debounced click listener that forwards to BranchesApplyAty.onViewClicked, and
 * detaches it on unbind. findRequiredView throws if the id is absent, and a repeated unbind throws
 * because target is already null.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BranchesApplyAty_ViewBinding implements Unbinder {
  private BranchesApplyAty target;

  private View confirmTvView;

  public BranchesApplyAty_ViewBinding(BranchesApplyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BranchesApplyAty_ViewBinding(final BranchesApplyAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmTvView = view;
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

    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
