/*
 * Binds the thirteen LoginControl fields from a source view tree and nulls them again on unbind.
 * Typed fields go through findRequiredViewAsType, which also checks the class. The four plain View
 * fields go through findRequiredView, which only checks that the id exists.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class LoginControl_ViewBinding implements Unbinder {
  private LoginControl target;

  public LoginControl_ViewBinding(LoginControl target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    // No type argument here because deleteLl is declared as View, so only the view's presence is
    // required.
    target.deleteLl = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl'");
    target.novisibleLl = Utils.findRequiredView(source, R.id.novisible_ll, "field 'novisibleLl'");
    // The lookup uses the id pass_image, but the message names the field pass_imag, so that name
    // is what a failure reports.
    target.pass_imag = Utils.findRequiredViewAsType(source, R.id.pass_image, "field 'pass_imag'", Switch.class);
    target.iamge_delet = Utils.findRequiredViewAsType(source, R.id.iamge_delete, "field 'iamge_delet'", ImageView.class);
    target.userLine = Utils.findRequiredView(source, R.id.user_line, "field 'userLine'");
    target.passLine = Utils.findRequiredView(source, R.id.pass_line, "field 'passLine'");
    target.forgotPassTv = Utils.findRequiredViewAsType(source, R.id.forgot_pass_tv, "field 'forgotPassTv'", TextView.class);
    // code_tv is bound last although it is declared first. Each lookup stands alone, so this order
    // has no effect.
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.wechat_iv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechat_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginControl target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.password = null;
    target.login = null;
    target.registerTv = null;
    target.deleteLl = null;
    target.novisibleLl = null;
    target.pass_imag = null;
    target.iamge_delet = null;
    target.userLine = null;
    target.passLine = null;
    target.forgotPassTv = null;
    target.code_tv = null;
    target.wechat_iv = null;
  }
}
