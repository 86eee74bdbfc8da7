/*
 * Binds the six MyWebsiteControl fields from a view tree and releases them. Lookups run one field
 * at a time in order. If one fails, the constructor throws and the fields already assigned keep
 * their views. unbind clears all six fields and leaves the binding unusable.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MyWebsiteControl_ViewBinding implements Unbinder {
  private MyWebsiteControl target;

  public MyWebsiteControl_ViewBinding(MyWebsiteControl target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to be of the stated class; otherwise
    // it throws IllegalStateException citing the quoted field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // The cast is checked here, so the place_order view must be a Button or a subclass of it.
    target.place_order = Utils.findRequiredViewAsType(source, R.id.place_order, "field 'place_order'", Button.class);
    target.xieyi_ll = Utils.findRequiredViewAsType(source, R.id.xieyi_ll, "field 'xieyi_ll'", LinearLayout.class);
    target.xuanzhong_iv = Utils.findRequiredViewAsType(source, R.id.xuanzhong_iv, "field 'xuanzhong_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWebsiteControl target = this.target;
    // A second unbind on the same binding stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.listView1 = null;
    target.back = null;
    target.place_order = null;
    target.xieyi_ll = null;
    target.xuanzhong_iv = null;
  }
}
