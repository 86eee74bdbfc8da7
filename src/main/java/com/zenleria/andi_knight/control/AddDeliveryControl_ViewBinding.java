/*
 * Fills and clears AddDeliveryControl's view fields. The constructor looks up each id in the
 * source view and assigns the result, and unbind sets the fields back to null so the control no
 * longer holds the views. The calls run in order: construct once, then unbind once.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.LoweLinearLayout;

public class AddDeliveryControl_ViewBinding implements Unbinder {
  private AddDeliveryControl target;

  public AddDeliveryControl_ViewBinding(AddDeliveryControl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted field name is used in that exception's
    // message.
    target.chooseChannelLl = Utils.findRequiredViewAsType(source, R.id.choose_channel_ll, "field 'chooseChannelLl'", LoweLinearLayout.class);
    target.unLogin = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'unLogin'", Button.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    // nameLine and phoneLine are typed as plain View, so findRequiredView is used without a cast.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'channelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeliveryControl target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseChannelLl = null;
    target.unLogin = null;
    target.nameEt = null;
    target.nameLine = null;
    target.phoneEt = null;
    target.phoneLine = null;
    target.channelTv = null;
  }
}
