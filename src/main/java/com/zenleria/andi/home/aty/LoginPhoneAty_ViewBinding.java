/*
 * Butter Knife binding for LoginPhoneAty: it finds the three clickable views from its @OnClick,
 * stores them and routes their clicks through debouncing listeners to onViewClicked. unbind clears
 * them once.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class LoginPhoneAty_ViewBinding implements Unbinder {
  private LoginPhoneAty target;

  private View loginView;
  private View registerTvView;
  private View loginPassTvView;

  public LoginPhoneAty_ViewBinding(LoginPhoneAty target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneAty_ViewBinding(final LoginPhoneAty target, View source) {
    this.target = target;

    View view;
    // If any of the three ids is missing from the layout, findRequiredView throws during binding.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pass_tv, "method 'onViewClicked'");
    loginPassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    loginPassTvView.setOnClickListener(null);
    loginPassTvView = null;
  }
}
