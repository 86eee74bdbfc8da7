/*
 * Wires UpdataDeliveryAty's un_login view to onViewClicked on top of the AddDeliveryAty bindings,
 * keeping the view so unbind can detach the listener and then clear the parent's bindings.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class UpdataDeliveryAty_ViewBinding extends AddDeliveryAty_ViewBinding {
  private UpdataDeliveryAty target;

  private View view7f0903cb;

  public UpdataDeliveryAty_ViewBinding(UpdataDeliveryAty target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataDeliveryAty_ViewBinding(final UpdataDeliveryAty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.un_login, "method 'onViewClicked'");
    view7f0903cb = view;
    // This listener type ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is nulled the first time.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;

    super.unbind();
  }
}
