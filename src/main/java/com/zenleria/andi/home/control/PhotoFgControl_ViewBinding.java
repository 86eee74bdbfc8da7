/*
 * Copies eight views from a source View into the public fields of a PhotoFgControl. The
 * constructor sets the target and then runs one lookup per field. unbind checks that the target is
 * still set, drops it, and nulls the same eight fields. The binding is single-use, because its
 * target never comes back after unbind.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class PhotoFgControl_ViewBinding implements Unbinder {
  private PhotoFgControl target;

  public PhotoFgControl_ViewBinding(PhotoFgControl target, View source) {
    this.target = target;

    // Lookups run in field order. A missing id or a wrong type throws IllegalStateException at
    // that line, and the fields after it stay unassigned.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    // phone_iv must resolve to a LinearLayout here, matching the field type in PhotoFgControl.
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", LinearLayout.class);
    target.idcard_iv = Utils.findRequiredViewAsType(source, R.id.idcard_iv, "field 'idcard_iv'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.textLl = Utils.findRequiredViewAsType(source, R.id.text_ll, "field 'textLl'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.circle_tv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circle_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFgControl target = this.target;
    // Calling unbind twice on the same binding throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the control holds no view references after unbind, so any later
    // read of these fields gets null.
    target.login = null;
    target.phoneIv = null;
    target.idcard_iv = null;
    target.messageTv = null;
    target.textLl = null;
    target.back = null;
    target.backIv = null;
    target.circle_tv = null;
  }
}
