/*
 * Binds login and location_iv to ModifySendAddressAty.onViewClicked. The parent constructor runs
 * first and sets a listener on login, which this one replaces. unbind detaches both views and then
 * runs the parent's unbind.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ModifySendAddressAty_ViewBinding extends ModifyAddressAty_ViewBinding {
  private ModifySendAddressAty target;

  private View view2131296728;

  /**
   * location_iv is bound only in this class.
   */
  private View view2131296727;

  public ModifySendAddressAty_ViewBinding(ModifySendAddressAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifySendAddressAty_ViewBinding(final ModifySendAddressAty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is the same view the parent bound, so the parent's listener is replaced.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    view2131296727 = view;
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

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;

    // Runs after this class's own views are detached.
    super.unbind();
  }
}
