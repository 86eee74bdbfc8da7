/*
 * Wires place_order, xieyi_tv and xuanzhong_iv in MyWebsiteEditAty's layout to its single
 * onViewClicked, which switches on the view id. findRequiredView fails if any of the three is
 * missing. Each listener is a debouncing one that drops rapid repeat clicks, and unbind detaches
 * all three and may run only once.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MyWebsiteEditAty_ViewBinding implements Unbinder {
  private MyWebsiteEditAty target;

  private View placeOrderView;

  private View xieyiTvView;

  private View xuanzhongIvView;

  /**
   * Binds against the activity window's decor view, so it must be called after the content view is
   * set or the required views are not found.
   */
  public MyWebsiteEditAty_ViewBinding(MyWebsiteEditAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebsiteEditAty_ViewBinding(final MyWebsiteEditAty target, View source) {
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
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "method 'onViewClicked'");
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanzhong_iv, "method 'onViewClicked'");
    xuanzhongIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWebsiteEditAty target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    xuanzhongIvView.setOnClickListener(null);
    xuanzhongIvView = null;
  }
}
