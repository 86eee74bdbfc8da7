/*
 * Fills ListControl's three view fields from a source view and clears them again on unbind. Each
 * lookup is required, so a missing id or a view of the wrong type fails while this binding is
 * being constructed.
 */
package com.zenleria.base.control;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.MyListView;

public class ListControl_ViewBinding implements Unbinder {
  private ListControl target;

  public ListControl_ViewBinding(ListControl target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.none_bg = Utils.findRequiredViewAsType(source, R.id.none_bg, "field 'none_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListControl target = this.target;
    // A second unbind is rejected because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
    target.none_bg = null;
  }
}
