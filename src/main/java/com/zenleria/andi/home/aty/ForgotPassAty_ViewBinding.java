/*
 * Butter Knife binding that connects the five click targets named in ForgotPassAty's @OnClick to
 * its onViewClicked, on top of whatever RegisterAty_ViewBinding binds. The constructor looks up
 * each view in the source, keeps it in a field and attaches a debouncing listener that forwards
 * the click. unbind detaches the same five listeners and then hands off to the parent.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ForgotPassAty_ViewBinding extends RegisterAty_ViewBinding {
  private ForgotPassAty target;

  private View loginView;
  private View registerTvView;
  private View deleteLlView;
  private View novisibleLlView;
  private View verificationTvView;

  public ForgotPassAty_ViewBinding(ForgotPassAty target) {
    // The one-argument form binds against the activity's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassAty_ViewBinding(final ForgotPassAty target, View source) {
    // The parent binding runs first, before this class attaches its own listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these five ids fails at bind time rather than on click.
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
    view = Utils.findRequiredView(source, R.id.delete_ll, "method 'onViewClicked'");
    deleteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novisible_ll, "method 'onViewClicked'");
    novisibleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_tv, "method 'onViewClicked'");
    verificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here; target is set to null right after the check, so every later
    // call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    deleteLlView.setOnClickListener(null);
    deleteLlView = null;
    novisibleLlView.setOnClickListener(null);
    novisibleLlView = null;
    verificationTvView.setOnClickListener(null);
    verificationTvView = null;

    // The parent is unbound last, after this class has released its own five views.
    super.unbind();
  }
}
