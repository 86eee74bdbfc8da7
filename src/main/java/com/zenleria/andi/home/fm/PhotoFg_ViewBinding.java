/*
 * Binds the login view of a PhotoFg to its onViewClicked handler and releases that binding on
 * unbind.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class PhotoFg_ViewBinding implements Unbinder {
  private PhotoFg target;

  private View view7f0901d8;

  @UiThread
  public PhotoFg_ViewBinding(final PhotoFg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view7f0901d8 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFg target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops later taps from calling into the detached fragment.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
