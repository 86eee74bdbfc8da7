/*
 * Binds the add_ll view of StorageAddressAty to onViewClicked with a debouncing listener, and in
 * unbind clears that listener and the target; a second unbind throws IllegalStateException.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class StorageAddressAty_ViewBinding implements Unbinder {
  private StorageAddressAty target;

  private View view7f090050;

  public StorageAddressAty_ViewBinding(StorageAddressAty target) {
    // Searches from the window's decor view, so add_ll must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public StorageAddressAty_ViewBinding(final StorageAddressAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_ll, "method 'onViewClicked'");
    view7f090050 = view;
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

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
