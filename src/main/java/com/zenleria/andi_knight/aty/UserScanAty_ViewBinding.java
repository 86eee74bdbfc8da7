/*
 * Binds the nine annotated views of UserScanAty to its public fields by id and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the lookup
 * root.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class UserScanAty_ViewBinding implements Unbinder {
  private UserScanAty target;

  public UserScanAty_ViewBinding(UserScanAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserScanAty_ViewBinding(UserScanAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.fuzhi_tv = Utils.findRequiredViewAsType(source, R.id.fuzhi_tv, "field 'fuzhi_tv'", TextView.class);
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.receiveAddressCode = Utils.findRequiredViewAsType(source, R.id.receiveAddressCode, "field 'receiveAddressCode'", ImageView.class);
    target.mess_et = Utils.findRequiredViewAsType(source, R.id.mess_et, "field 'mess_et'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.base.R.id.icon, "field 'icon'", ImageView.class);
    target.text_tv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'text_tv'", TextView.class);
    target.zhuanshufei_ll = Utils.findRequiredViewAsType(source, R.id.zhuanshufei_ll, "field 'zhuanshufei_ll'", LinearLayout.class);
    target.baocun_ll = Utils.findRequiredViewAsType(source, R.id.baocun_ll, "field 'baocun_ll'", LinearLayout.class);
    target.fenxiang_ll = Utils.findRequiredViewAsType(source, R.id.fenxiang_ll, "field 'fenxiang_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserScanAty target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again, and the binding drops its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuzhi_tv = null;
    target.message_tv = null;
    target.receiveAddressCode = null;
    target.mess_et = null;
    target.icon = null;
    target.text_tv = null;
    target.zhuanshufei_ll = null;
    target.baocun_ll = null;
    target.fenxiang_ll = null;
  }
}
