/*
 * Connects the eleven clickable rows of SettingAty to its onViewClicked handler and later detaches
 * them. The constructor looks up each view by id under a root view, keeps it in a field and sets a
 * debouncing listener that forwards the clicked view, so onViewClicked can switch on its id.
 * unbind must run once, after binding, and releases the target and every view so the activity is
 * no longer held.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class SettingAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SettingAty target;

  private View view7f090061;

  private View view7f0901af;

  private View view7f09014b;

  private View view7f090093;

  private View view7f0903cb;

  private View view7f0900ed;

  private View view7f0903e6;

  private View view7f09009a;

  private View view7f09032d;

  private View view7f090417;

  private View view7f09041a;

  public SettingAty_ViewBinding(SettingAty target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the handler so the error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.app_agreement, "method 'onViewClicked'");
    view7f090061 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession across these
    // listeners, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_ll, "method 'onViewClicked'");
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // general_ll is bound like the other rows, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.general_ll, "method 'onViewClicked'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_ll, "method 'onViewClicked'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_login, "method 'onViewClicked'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_ll, "method 'onViewClicked'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_ll, "method 'onViewClicked'");
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_ll, "method 'onViewClicked'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skin_ll, "method 'onViewClicked'");
    view7f09032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xukefuwu_ll, "method 'onViewClicked'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yisi_ll, "method 'onViewClicked'");
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of reaching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the activity.
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
  }
}
