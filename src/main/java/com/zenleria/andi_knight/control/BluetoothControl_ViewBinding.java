/*
 * Looks up BluetoothControl's eight views by id in the source view and assigns them, then nulls
 * all eight in unbind. The target reference is kept only between those two calls and is cleared
 * first in unbind.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BluetoothControl_ViewBinding implements Unbinder {
  private BluetoothControl target;

  public BluetoothControl_ViewBinding(BluetoothControl target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has a different
    // class. A layout that lacks any of these ids therefore fails here at bind time instead of
    // leaving a null field behind.
    target.shuaxinTv = Utils.findRequiredViewAsType(source, R.id.shuaxin_tv, "field 'shuaxinTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.yipeiduiLl = Utils.findRequiredViewAsType(source, R.id.yipeidui_ll, "field 'yipeiduiLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.noneBg = Utils.findRequiredViewAsType(source, R.id.none_bg, "field 'noneBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothControl target = this.target;
    // Guards against a repeated unbind, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shuaxinTv = null;
    target.progressBar = null;
    target.listView = null;
    target.yipeiduiLl = null;
    target.nameTv = null;
    target.addressTv = null;
    target.stateTv = null;
    target.noneBg = null;
  }
}
