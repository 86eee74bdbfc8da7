/*
 * Binds each view field of LoginPhoneControl to the view with the matching id under a root view,
 * and clears those fields again in unbind. The constructor does every lookup in one pass against
 * source, so all fourteen ids must exist in that hierarchy or construction fails part way. unbind
 * may run at most once; after it the target holds no view references.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.PhoneCode;

public class LoginPhoneControl_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private LoginPhoneControl target;

  public LoginPhoneControl_ViewBinding(LoginPhoneControl target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a wrong type throws, and the quoted field name is what shows in that error message.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.iamgeDelete = Utils.findRequiredViewAsType(source, R.id.iamge_delete, "field 'iamgeDelete'", ImageView.class);
    // deleteLl, userLine, novisibleLl and passLine use the plain View lookup with no cast, so a
    // view of any type with these ids fits.
    target.deleteLl = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl'");
    target.userLine = Utils.findRequiredView(source, R.id.user_line, "field 'userLine'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.novisibleLl = Utils.findRequiredView(source, R.id.novisible_ll, "field 'novisibleLl'");
    target.passLine = Utils.findRequiredView(source, R.id.pass_line, "field 'passLine'");
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.login_pass_tv = Utils.findRequiredViewAsType(source, R.id.login_pass_tv, "field 'login_pass_tv'", TextView.class);
    target.pc_1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc_1'", PhoneCode.class);
    target.layout_fl = Utils.findRequiredViewAsType(source, R.id.layout_fl, "field 'layout_fl'", FrameLayout.class);
    target.verificationTv = Utils.findRequiredViewAsType(source, R.id.verificationTv, "field 'verificationTv'", TextView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginPhoneControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.iamgeDelete = null;
    target.deleteLl = null;
    target.userLine = null;
    target.phoneEt = null;
    target.novisibleLl = null;
    target.passLine = null;
    target.login = null;
    target.registerTv = null;
    target.login_pass_tv = null;
    target.pc_1 = null;
    target.layout_fl = null;
    target.verificationTv = null;
    target.delete_iv = null;
  }
}
