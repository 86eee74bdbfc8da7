/*
 * Extends RegisterAty's binding for BindingPhoneAty. The parent constructor runs first, then this
 * class sets its own debounced listeners on five ids. Because a view keeps only one click
 * listener, these replace any the parent set on the same ids. Every listener calls
 * target.onViewClicked, and virtual dispatch routes that call to BindingPhoneAty's override, which
 * sends unhandled ids on to RegisterAty. unbind detaches these five listeners first and then hands
 * over to the parent's unbind, which clears its own fields.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BindingPhoneAty_ViewBinding extends RegisterAty_ViewBinding {
  private BindingPhoneAty target;

  private View loginView;

  private View registerTvView;

  private View deleteLlView;

  private View novisibleLlView;

  private View verificationTvView;

  public BindingPhoneAty_ViewBinding(BindingPhoneAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindingPhoneAty_ViewBinding(final BindingPhoneAty target, View source) {
    // The parent must bind first, so that the listeners set below are the ones left on views both
    // classes look up.
    super(target, source);

    this.target = target;

    View view;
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
    // This target field is separate from the parent's, so each class guards against a repeated
    // unbind on its own.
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

    // Runs last so the parent can release the fields and listeners it set up.
    super.unbind();
  }
}
