/*
 * Butter Knife binding that finds the three views listed in KnightApplyAty's @OnClick and routes
 * their clicks through debouncing listeners to onViewClicked. unbind undoes this once and throws
 * on a repeat call.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class KnightApplyAty_ViewBinding implements Unbinder {
  private KnightApplyAty target;

  private View addressLlView;
  private View moneyDetailTvView;
  private View baozhengjinTvView;

  public KnightApplyAty_ViewBinding(KnightApplyAty target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public KnightApplyAty_ViewBinding(final KnightApplyAty target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw at bind time, with the bound method named in its
    // message.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_detail_tv, "method 'onViewClicked'");
    moneyDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baozhengjin_tv, "method 'onViewClicked'");
    baozhengjinTvView = view;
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
    // target is cleared before the views are, so any second call fails the check above.
    target = null;

    addressLlView.setOnClickListener(null);
    addressLlView = null;
    moneyDetailTvView.setOnClickListener(null);
    moneyDetailTvView = null;
    baozhengjinTvView.setOnClickListener(null);
    baozhengjinTvView = null;
  }
}
