/*
 * Binds RecycleyControl's three view fields from a source view and clears them on unbind.
 * RecycleyTitleControl_ViewBinding extends this class and calls this constructor and unbind for
 * the inherited fields.
 */
package com.zenleria.base.control;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class RecycleyControl_ViewBinding implements Unbinder {
  private RecycleyControl target;

  public RecycleyControl_ViewBinding(RecycleyControl target, View source) {
    this.target = target;

    // Each required lookup fails at construction if the id is absent from the source or the view
    // has another type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.none_bg = Utils.findRequiredViewAsType(source, R.id.none_bg, "field 'none_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecycleyControl target = this.target;
    // Only the first unbind passes, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;
    target.none_bg = null;
  }
}
