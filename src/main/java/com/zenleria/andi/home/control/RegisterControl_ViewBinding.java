/*
 * Assigns the twenty-five view fields of a RegisterControl from a source View and clears them
 * again on unbind. Two lookup forms are used. findRequiredViewAsType both finds the view and
 * checks its class. findRequiredView only finds it and is used for the fields declared as plain
 * View. The constructor keeps the control as target, and unbind uses that target once: it clears
 * it first and then nulls every field. Calling unbind a second time throws, so each binding object
 * can be unbound only once. Any failed lookup in the constructor aborts binding and leaves the
 * remaining fields unset.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class RegisterControl_ViewBinding implements Unbinder {
  private RegisterControl target;

  public RegisterControl_ViewBinding(RegisterControl target, View source) {
    this.target = target;

    // Throws IllegalStateException if name_et is missing or is not an EditText; the same rule
    // holds for every typed lookup below.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    // findRequiredView skips the type check because deleteLl is declared as View, but it still
    // throws if delete_ll is absent.
    target.deleteLl = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl'");
    target.novisibleLl = Utils.findRequiredView(source, R.id.novisible_ll, "field 'novisibleLl'");
    // The field name pass_imag differs from the id pass_image; the id is what is looked up, and
    // the view must be a Switch.
    target.pass_imag = Utils.findRequiredViewAsType(source, R.id.pass_image, "field 'pass_imag'", Switch.class);
    target.pass_imag1 = Utils.findRequiredViewAsType(source, R.id.pass_image1, "field 'pass_imag1'", Switch.class);
    // The three line views are fetched untyped, matching their View declarations.
    target.userLine = Utils.findRequiredView(source, R.id.user_line, "field 'userLine'");
    target.passLine = Utils.findRequiredView(source, R.id.pass_line, "field 'passLine'");
    target.passLine1 = Utils.findRequiredView(source, R.id.pass_line1, "field 'passLine1'");
    target.verify = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verify'", EditText.class);
    // verify_tv must be an ImageView, because the lookup checks against the field's declared type.
    target.verifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verifyTv'", ImageView.class);
    target.verificationTv = Utils.findRequiredViewAsType(source, R.id.verification_tv, "field 'verificationTv'", TextView.class);
    target.verifyLine = Utils.findRequiredView(source, R.id.verify_line, "field 'verifyLine'");
    target.instructions_tv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructions_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.xieyi_ll = Utils.findRequiredViewAsType(source, R.id.xieyi_ll, "field 'xieyi_ll'", LinearLayout.class);
    target.password_fl = Utils.findRequiredViewAsType(source, R.id.password_fl, "field 'password_fl'", FrameLayout.class);
    target.passKey_tv = Utils.findRequiredViewAsType(source, R.id.passKey_tv, "field 'passKey_tv'", TextView.class);
    target.phoneKey_tv = Utils.findRequiredViewAsType(source, R.id.phoneKey_tv, "field 'phoneKey_tv'", TextView.class);
    target.password_ll = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'password_ll'", LinearLayout.class);
    target.check_iv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'check_iv'", ImageView.class);
    // Last lookup; reaching the end of the constructor means all twenty-five ids were found with
    // matching types.
    target.iamge_delet = Utils.findRequiredViewAsType(source, R.id.iamge_delete, "field 'iamge_delet'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the views are cleared.
    RegisterControl target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above even if clearing the fields below
    // were to throw.
    this.target = null;

    // Every field set in the constructor is nulled here, so the control holds no views after
    // unbind; code reading them later must expect null.
    target.nameEt = null;
    target.password = null;
    target.password1 = null;
    target.login = null;
    target.registerTv = null;
    target.deleteLl = null;
    target.novisibleLl = null;
    target.pass_imag = null;
    target.pass_imag1 = null;
    target.userLine = null;
    target.passLine = null;
    target.passLine1 = null;
    target.verify = null;
    target.verifyTv = null;
    target.verificationTv = null;
    target.verifyLine = null;
    target.instructions_tv = null;
    target.title_tv = null;
    target.xieyi_ll = null;
    target.password_fl = null;
    target.passKey_tv = null;
    target.phoneKey_tv = null;
    target.password_ll = null;
    target.check_iv = null;
    target.iamge_delet = null;
  }
}
