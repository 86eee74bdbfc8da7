/*
 * Holds the views of the aty_register screen: name, two password fields and a verification-code
 * field, each with a Switch or line view beside it. The fields are public so screen code can read
 * them, and RegisterControl_ViewBinding sets them when binding and nulls them on unbind. Field
 * names do not always match their ids, and the binding relies on each @BindView id, not on the
 * field name.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class RegisterControl extends IControl {

    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.password1)
    public EditText password1;
    @BindView(R.id.login)
    public TextView login;
    @BindView(R.id.register_tv)
    public TextView registerTv;
    /**
     * Typed as plain View, so the binding checks only that the id exists, not its widget class.
     */
    @BindView(R.id.delete_ll)
    public View deleteLl;
    @BindView(R.id.novisible_ll)
    public View novisibleLl;
    /**
     * Bound from id pass_image but typed Switch, so the layout must use a Switch or a subclass for
     * that id.
     */
    @BindView(R.id.pass_image)
    public Switch pass_imag;
    /**
     * Second Switch, bound from id pass_image1.
     */
    @BindView(R.id.pass_image1)
    public Switch pass_imag1;
    /**
     * userLine, passLine, passLine1 and verifyLine are plain Views, looked up without a type
     * check.
     */
    @BindView(R.id.user_line)
    public View userLine;
    @BindView(R.id.pass_line)
    public View passLine;
    @BindView(R.id.pass_line1)
    public View passLine1;
    @BindView(R.id.verify)
    public EditText verify;
    /**
     * An ImageView despite the Tv suffix.
     */
    @BindView(R.id.verify_tv)
    public ImageView verifyTv;
    @BindView(R.id.verification_tv)
    public TextView verificationTv;
    @BindView(R.id.verify_line)
    public View verifyLine;
    @BindView(R.id.instructions_tv)
    public TextView instructions_tv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.xieyi_ll)
    public LinearLayout xieyi_ll;
    @BindView(R.id.password_fl)
    public FrameLayout password_fl;
    @BindView(R.id.passKey_tv)
    public TextView passKey_tv;
    @BindView(R.id.phoneKey_tv)
    public TextView phoneKey_tv;
    @BindView(R.id.password_ll)
    public LinearLayout password_ll;
    @BindView(R.id.check_iv)
    public ImageView check_iv;
    /**
     * Bound from id iamge_delete; the field name iamge_delet differs from the id.
     */
    @BindView(R.id.iamge_delete)
    public ImageView iamge_delet;

    /**
     * The view tree passed to RegisterControl_ViewBinding must contain every id declared above, or
     * binding throws.
     */
    public int getLayoutId() {
        return R.layout.aty_register;
    }
}
