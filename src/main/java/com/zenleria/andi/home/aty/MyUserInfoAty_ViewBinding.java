/*
 * Connects the edit_info_ll view in MyUserInfoAty's layout to its onViewClicked and disconnects it
 * in unbind. The one-argument constructor searches the window's decor view. findRequiredView fails
 * if the id is missing, and the debouncing listener drops rapid repeat clicks.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MyUserInfoAty_ViewBinding implements Unbinder {
  private MyUserInfoAty target;

  private View editInfoLlView;

  public MyUserInfoAty_ViewBinding(MyUserInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoAty_ViewBinding(final MyUserInfoAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_info_ll, "method 'onViewClicked'");
    editInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyUserInfoAty target = this.target;
    // A second unbind is rejected, since target and the view were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    editInfoLlView.setOnClickListener(null);
    editInfoLlView = null;
  }
}
