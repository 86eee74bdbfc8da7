/*
 * Assigns CourierInfoControl's three views from the source view and nulls them on unbind. The
 * target is held only until unbind runs.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class CourierInfoControl_ViewBinding implements Unbinder {
  private CourierInfoControl target;

  public CourierInfoControl_ViewBinding(CourierInfoControl target, View source) {
    this.target = target;

    // The id is myListView while the field is listView; the quoted string names the field, so a
    // lookup failure message points at listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'listView'", ListView.class);
    target.text_ll = Utils.findRequiredViewAsType(source, R.id.text_ll, "field 'text_ll'", LinearLayout.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourierInfoControl target = this.target;
    // A repeated unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.text_ll = null;
    target.confirm_tv = null;
  }
}
