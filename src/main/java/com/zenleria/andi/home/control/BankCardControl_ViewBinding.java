/*
 * Binds the eleven views of a BankCardControl by id from the source view in the constructor, and
 * nulls them in unbind. The stored target is cleared on unbind, so binding and unbinding happen
 * once per instance.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.BankNumEditText;
import com.zenleria.base.widget.wheelview.view.WheelView;

public class BankCardControl_ViewBinding implements Unbinder {
  private BankCardControl target;

  public BankCardControl_ViewBinding(BankCardControl target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // findRequiredView returns an uncast View, which suits the fields declared only as View, such
    // as nameLine, phoneLine and view.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", BankNumEditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.wheel_fl = Utils.findRequiredViewAsType(source, R.id.wheel_fl, "field 'wheel_fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BankCardControl target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the control's references to the views, so they are not held after
    // the layout is gone.
    target.userName = null;
    target.nameLine = null;
    target.phoneEt = null;
    target.phoneLine = null;
    target.edit1 = null;
    target.login = null;
    target.view = null;
    target.wheelview = null;
    target.cancel = null;
    target.confirm = null;
    target.wheel_fl = null;
  }
}
