/*
 * Assigns the seven annotated fields of MineFgControl from views under a root view, and nulls them
 * in unbind. Lookups run in field order and the first missing or mistyped id throws, so later
 * fields stay unset. unbind depends on target being non-null and may run only once.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MineFgControl_ViewBinding implements Unbinder {
  private MineFgControl target;

  public MineFgControl_ViewBinding(MineFgControl target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    // The id swipeRefreshLayout fills the field swipe, and the view must be the androidx
    // SwipeRefreshLayout class for the cast to hold.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipe'", SwipeRefreshLayout.class);
    target.my_user_ll = Utils.findRequiredViewAsType(source, R.id.my_user_ll, "field 'my_user_ll'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.createdTv = Utils.findRequiredViewAsType(source, R.id.created_tv, "field 'createdTv'", TextView.class);
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circleIv'", ImageView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFgControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding holds no reference to the MineFgControl, and the fields below no
    // longer reference its views.
    this.target = null;

    target.myListView = null;
    target.swipe = null;
    target.my_user_ll = null;
    target.phoneTv = null;
    target.createdTv = null;
    target.circleIv = null;
    target.count_tv = null;
  }
}
