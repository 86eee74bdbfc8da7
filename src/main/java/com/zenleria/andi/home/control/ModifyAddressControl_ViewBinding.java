/*
 * Assigns the fifteen annotated fields of ModifyAddressControl from views under a root view, and
 * nulls them in unbind. Typed fields go through a lookup that casts, and the three line fields go
 * through the untyped lookup. Construction throws on the first id that is missing or of the wrong
 * type, leaving later fields unset. unbind may be called only once after construction.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.PasteEditText;

public class ModifyAddressControl_ViewBinding implements Unbinder {
  private ModifyAddressControl target;

  public ModifyAddressControl_ViewBinding(ModifyAddressControl target, View source) {
    this.target = target;

    // Here the id login is cast to Button, so the view at that id in aty_modify_address must be a
    // Button or a subclass of it.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    // The plain lookup returns the View without a cast, so only the id's presence is checked.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressLine = Utils.findRequiredView(source, R.id.address_line, "field 'addressLine'");
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfo'", EditText.class);
    // The view at pass_image must be a Switch for this cast to succeed.
    target.passImage = Utils.findRequiredViewAsType(source, R.id.pass_image, "field 'passImage'", Switch.class);
    // The view at smart_address must be a PasteEditText for this cast to succeed.
    target.smartAddress = Utils.findRequiredViewAsType(source, R.id.smart_address, "field 'smartAddress'", PasteEditText.class);
    target.discern_ll = Utils.findRequiredViewAsType(source, R.id.discern_ll, "field 'discern_ll'", LinearLayout.class);
    target.address_key = Utils.findRequiredViewAsType(source, R.id.address_key, "field 'address_key'", TextView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.jiaobiao_iv = Utils.findRequiredViewAsType(source, R.id.jiaobiao_iv, "field 'jiaobiao_iv'", ImageView.class);
    target.moren_ll = Utils.findRequiredViewAsType(source, R.id.moren_ll, "field 'moren_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyAddressControl target = this.target;
    // Guards against a repeat call: the first unbind sets target to null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.userName = null;
    target.nameLine = null;
    target.phoneEt = null;
    target.phoneLine = null;
    target.address = null;
    target.addressLine = null;
    target.addressInfo = null;
    target.passImage = null;
    target.smartAddress = null;
    target.discern_ll = null;
    target.address_key = null;
    target.location_iv = null;
    target.jiaobiao_iv = null;
    target.moren_ll = null;
  }
}
