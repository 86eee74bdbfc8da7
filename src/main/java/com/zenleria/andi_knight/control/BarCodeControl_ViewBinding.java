/*
 * Assigns BarCodeControl's recycler_view and swipeRefreshLayout from the source view and nulls
 * them on unbind. This work is layered on top of RecycleyControl_ViewBinding, which handles the
 * base class's views.
 */
package com.zenleria.andi_knight.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class BarCodeControl_ViewBinding extends RecycleyControl_ViewBinding {
  private BarCodeControl target;

  public BarCodeControl_ViewBinding(BarCodeControl target, View source) {
    // Java requires the super call to come first, so RecycleyControl's own views are bound before
    // these two.
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BarCodeControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;

    // These two fields are cleared before super.unbind, the reverse of the binding order. The null
    // check above makes a repeat call throw before it reaches the base.
    super.unbind();
  }
}
