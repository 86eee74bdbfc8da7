/*
 * Butter Knife binding that finds the five views listed in LoginAty's @OnClick and sends their
 * clicks to onViewClicked through debouncing listeners. It keeps each view in a field so unbind
 * can detach it later. The one-argument constructor only supplies the decor view as the source and
 * then takes the same path.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  private View loginView;
  private View registerTvView;
  private View forgotPassTvView;
  private View deleteLlView;
  private View wechatIvView;

  public LoginAty_ViewBinding(LoginAty target) {
    // Requires the content view to be set, since every lookup runs against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so all five ids must exist in the login
    // layout.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener ignores repeat clicks that land in quick succession, so a fast
    // double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "method 'onViewClicked'");
    forgotPassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_ll, "method 'onViewClicked'");
    deleteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_iv, "method 'onViewClicked'");
    wechatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; clearing target right after the check is what makes the next call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    forgotPassTvView.setOnClickListener(null);
    forgotPassTvView = null;
    deleteLlView.setOnClickListener(null);
    deleteLlView = null;
    wechatIvView.setOnClickListener(null);
    wechatIvView = null;
  }
}
