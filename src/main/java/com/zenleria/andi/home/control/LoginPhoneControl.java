/*
 * Declares the views of the aty_login_phone layout: a PhoneCode view, phone and name inputs,
 * login, register and verification texts, a frame container, two delete images and four plain View
 * containers or lines. Each field gets its value only when a binding is made over the inflated
 * layout.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.PhoneCode;
import com.zenleria.base.callback.IControl;

public class LoginPhoneControl extends IControl {

    /**
     * Typed as the app's own PhoneCode view, so the view with id pc_1 must be of that class for
     * binding to succeed.
     */
    @BindView(R.id.pc_1)
    public PhoneCode pc_1;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.login_pass_tv)
    public TextView login_pass_tv;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.login)
    public TextView login;
    @BindView(R.id.register_tv)
    public TextView registerTv;
    /**
     * A plain View, so any widget type with this id satisfies the binding.
     */
    @BindView(R.id.delete_ll)
    public View deleteLl;
    @BindView(R.id.layout_fl)
    public FrameLayout layout_fl;
    @BindView(R.id.novisible_ll)
    public View novisibleLl;
    @BindView(R.id.user_line)
    public View userLine;
    @BindView(R.id.pass_line)
    public View passLine;
    @BindView(R.id.verificationTv)
    public TextView verificationTv;
    @BindView(R.id.iamge_delete)
    public ImageView iamgeDelete;
    @BindView(R.id.delete_iv)
    public ImageView delete_iv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_login_phone;
    }
}
