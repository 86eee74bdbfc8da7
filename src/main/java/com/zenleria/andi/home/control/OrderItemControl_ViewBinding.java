/*
 * Binds an OrderItemControl to a view tree. The constructor first lets RecycleyControl_ViewBinding
 * do its setup, then looks up recycler_view and stores it on the control. unbind reverses this: it
 * clears the field, then hands off to the parent's unbind.
 */
package com.zenleria.andi.home.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class OrderItemControl_ViewBinding extends RecycleyControl_ViewBinding {
  private OrderItemControl target;

  public OrderItemControl_ViewBinding(OrderItemControl target, View source) {
    // The parent constructor must run first in Java, so its setup is done before this class
    // records the target.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if recycler_view is missing from source or is not a
    // RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderItemControl target = this.target;
    // A second unbind fails here before super.unbind() is reached, so the parent is never unbound
    // twice by this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
