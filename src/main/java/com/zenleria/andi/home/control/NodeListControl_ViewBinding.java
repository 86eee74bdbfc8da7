/*
 * Binds NodeListControl's two views after the parent binding has bound its own. In unbind it
 * clears them before delegating upward. A second unbind throws IllegalStateException from the null
 * check here.
 */
package com.zenleria.andi.home.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class NodeListControl_ViewBinding extends RecycleyControl_ViewBinding {
  private NodeListControl target;

  public NodeListControl_ViewBinding(NodeListControl target, View source) {
    super(target, source);

    this.target = target;

    // The lookup order differs from the field order. Each lookup is independent, so the order only
    // decides which missing id is reported first.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NodeListControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;

    // Runs last, so the parent's fields are released only after these two.
    super.unbind();
  }
}
