/*
 * Assigns the ListView and confirm TextView of a BranchesApplyControl from the source view and
 * clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BranchesApplyControl_ViewBinding implements Unbinder {
  private BranchesApplyControl target;

  public BranchesApplyControl_ViewBinding(BranchesApplyControl target, View source) {
    this.target = target;

    // The field name and id differ here: listView comes from R.id.myListView, and the error
    // message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'listView'", ListView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BranchesApplyControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.confirm_tv = null;
  }
}
