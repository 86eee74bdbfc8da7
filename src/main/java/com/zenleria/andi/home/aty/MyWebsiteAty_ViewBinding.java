/*
 * Adds MyWebsiteAty's own place_order binding on top of the parent binding, which already binds
 * place_order, xieyi_tv and xuanzhong_iv.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MyWebsiteAty_ViewBinding extends MyWebsiteEditAty_ViewBinding {
  private MyWebsiteAty target;

  private View placeOrderView;

  public MyWebsiteAty_ViewBinding(MyWebsiteAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebsiteAty_ViewBinding(final MyWebsiteAty target, View source) {
    // The parent binds first; setting place_order's listener again replaces the parent's, and both
    // route to the overriding onViewClicked anyway.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.place_order, "method 'onViewClicked'");
    placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWebsiteAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    placeOrderView.setOnClickListener(null);
    placeOrderView = null;

    // This class's listener is cleared before the parent releases its three views.
    super.unbind();
  }
}
