/*
 * Binds RecycleyTitleControl's own recycler and swipe-refresh fields after the parent binding has
 * filled the inherited ones, and unbinds them in the reverse order.
 */
package com.zenleria.base.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class RecycleyTitleControl_ViewBinding extends RecycleyControl_ViewBinding {
  private RecycleyTitleControl target;

  public RecycleyTitleControl_ViewBinding(RecycleyTitleControl target, View source) {
    // The parent constructor fills the hidden inherited fields and none_bg from the same ids
    // before this class assigns its own fields.
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecycleyTitleControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;

    // Clears the inherited fields last. The parent keeps its own target reference, so its check
    // still passes after this class's target is nulled.
    super.unbind();
  }
}
