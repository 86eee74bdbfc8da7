/*
 * Declares the views of the aty_login layout: name and password inputs, several text actions, a
 * Switch, two images and four plain View containers or lines. Fields typed as View accept any view
 * with the matching id, while the others must match their declared widget class.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class LoginControl extends IControl {
    @BindView(R.id.code_tv)
    public TextView code_tv;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.login)
    public TextView login;
    @BindView(R.id.register_tv)
    public TextView registerTv;
    /**
     * Kept as a plain View, so its binding does no cast and any widget type with this id is
     * accepted.
     */
    @BindView(R.id.delete_ll)
    public View deleteLl;
    @BindView(R.id.novisible_ll)
    public View novisibleLl;
    /**
     * The field name pass_imag differs from the id pass_image. Binding relies on the annotation
     * id, not the name.
     */
    @BindView(R.id.pass_image)
    public Switch pass_imag;
    @BindView(R.id.iamge_delete)
    public ImageView iamge_delet;
    @BindView(R.id.user_line)
    public View userLine;
    @BindView(R.id.pass_line)
    public View passLine;
    @BindView(R.id.forgot_pass_tv)
    public TextView forgotPassTv;
    @BindView(R.id.wechat_iv)
    public ImageView wechat_iv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_login;
    }
}
