/*
 * Fills the ListView and TextView fields of MoneyDetailInfoControl from a root view, and nulls
 * both in unbind. Both ids must be present with matching types. A second unbind throws
 * IllegalStateException.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MoneyDetailInfoControl_ViewBinding implements Unbinder {
  private MoneyDetailInfoControl target;

  public MoneyDetailInfoControl_ViewBinding(MoneyDetailInfoControl target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyDetailInfoControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.name_tv = null;
  }
}
