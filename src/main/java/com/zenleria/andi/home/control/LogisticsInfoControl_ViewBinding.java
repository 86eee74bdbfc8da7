/*
 * Fills the three annotated fields of LogisticsInfoControl from a root view, and clears them again
 * in unbind. All three ids must be found under source for construction to finish. unbind may be
 * called only once.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class LogisticsInfoControl_ViewBinding implements Unbinder {
  private LogisticsInfoControl target;

  public LogisticsInfoControl_ViewBinding(LogisticsInfoControl target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsInfoControl target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.listView1 = null;
    target.frameLayout = null;
  }
}
