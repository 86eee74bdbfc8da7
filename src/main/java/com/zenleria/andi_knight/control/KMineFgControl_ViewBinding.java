/*
 * Connects a KMineFgControl to its inflated view: the constructor looks up eleven ids under source
 * and stores each widget in the control's public field, and unbind sets all eleven back to null.
 * It implements Unbinder on its own, with no superclass binding, and holds the control in target
 * only between construction and unbind.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class KMineFgControl_ViewBinding implements Unbinder {
  private KMineFgControl target;

  public KMineFgControl_ViewBinding(KMineFgControl target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field if its id is missing or the view has
    // another class. Fields assigned before that point stay set.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    // The id is swipeRefreshLayout while the field is swipe, so the quoted text in any error names
    // the field, not the id.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipe'", SwipeRefreshLayout.class);
    target.my_user_ll = Utils.findRequiredViewAsType(source, R.id.my_user_ll, "field 'my_user_ll'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.createdTv = Utils.findRequiredViewAsType(source, R.id.created_tv, "field 'createdTv'", TextView.class);
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circleIv'", ImageView.class);
    target.head_fl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'head_fl'", FrameLayout.class);
    target.gonggaoLl = Utils.findRequiredViewAsType(source, R.id.gonggao_ll, "field 'gonggaoLl'", LinearLayout.class);
    target.peixunLl = Utils.findRequiredViewAsType(source, R.id.peixun_ll, "field 'peixunLl'", LinearLayout.class);
    target.baoxianLl = Utils.findRequiredViewAsType(source, R.id.baoxian_ll, "field 'baoxianLl'", LinearLayout.class);
    target.erweima_iv = Utils.findRequiredViewAsType(source, R.id.erweima_iv, "field 'erweima_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    KMineFgControl target = this.target;
    // A repeated unbind throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the eleven fields set in the constructor is cleared, so none keeps a view after
    // unbind.
    target.myListView = null;
    target.swipe = null;
    target.my_user_ll = null;
    target.phoneTv = null;
    target.createdTv = null;
    target.circleIv = null;
    target.head_fl = null;
    target.gonggaoLl = null;
    target.peixunLl = null;
    target.baoxianLl = null;
    target.erweima_iv = null;
  }
}
