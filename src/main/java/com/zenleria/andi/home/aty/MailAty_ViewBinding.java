/*
 * Attaches a debouncing click listener to the place_order view and forwards each click to
 * MailAty.onViewClicked. unbind clears the target first and then removes the listener, so a second
 * unbind throws.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MailAty_ViewBinding implements Unbinder {
  private MailAty target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View view2131296926;

  public MailAty_ViewBinding(MailAty target) {
    // Uses the activity window's decor view as the root to search for place_order.
    this(target, target.getWindow().getDecorView());
  }

  public MailAty_ViewBinding(final MailAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.place_order, "method 'onViewClicked'");
    view2131296926 = view;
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

    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
