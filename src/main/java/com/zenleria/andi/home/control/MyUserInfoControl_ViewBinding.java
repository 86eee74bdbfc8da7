/*
 * Fills and clears the three view fields of a MyUserInfoControl. The constructor looks up each id
 * under the given view and casts the result to the field's type. unbind then nulls the fields, and
 * it can succeed only once per binding.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MyUserInfoControl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MyUserInfoControl target;

  public MyUserInfoControl_ViewBinding(MyUserInfoControl target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when the id is absent or its view is
    // not an ImageView.
    target.userInfoPhotopath = Utils.findRequiredViewAsType(source, R.id.user_info_photopath, "field 'userInfoPhotopath'", ImageView.class);
    target.editInfoLl = Utils.findRequiredViewAsType(source, R.id.edit_info_ll, "field 'editInfoLl'", LinearLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    MyUserInfoControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoPhotopath = null;
    target.editInfoLl = null;
    target.myListView = null;
  }
}
