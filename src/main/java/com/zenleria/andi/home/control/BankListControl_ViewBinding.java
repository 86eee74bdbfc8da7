/*
 * Binds the two fields declared in BankListControl after the superclass binding has run on the
 * same source view. On unbind it clears them before delegating to the superclass.
 */
package com.zenleria.andi.home.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class BankListControl_ViewBinding extends RecycleyControl_ViewBinding {
  private BankListControl target;

  public BankListControl_ViewBinding(BankListControl target, View source) {
    // Java requires super first, and it binds the inherited fields from the same source view.
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankListControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;

    // The parent clears its own fields only after this class has cleared its two.
    super.unbind();
  }
}
