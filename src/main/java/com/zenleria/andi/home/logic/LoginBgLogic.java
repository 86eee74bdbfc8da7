/*
 * Drives the password login form: it colours each field's underline by focus, shows or hides the
 * password, opens the phone-code login screen and toggles the name field's clear icon. Two flags
 * record whether the name and password fields are empty. initViews seeds them from any text
 * already present, and the text watchers update them after every edit. chufaanniu turns the flags
 * into the login button's blue or gray background.
 */
package com.zenleria.andi.home.logic;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.LoginPhoneAty;
import com.zenleria.andi.home.control.LoginControl;
import com.zenleria.base.callback.ILogic;

public class LoginBgLogic extends ILogic<LoginAty, LoginControl> {
    public LoginBgLogic(LoginAty layout, LoginControl control) {
        super(layout, control);
    }

    /**
     * True while the name field is empty. It is set false in initViews when the field already
     * holds text, and updated after every edit.
     */
    boolean nameBool;
    /**
     * Follows the same rule as nameBool, for the password field.
     */
    boolean passBool;

    @Override
    protected void initViews() {
        nameBool = true;
        passBool = true;
        // Seeding from the current text matters when the fields already hold text on entry. The
        // button background is recomputed only by the watchers, so it changes on the first edit.
        if (TextUtils.isEmpty(control.nameEt.getText().toString())) {
            control.iamge_delet.setVisibility(View.GONE);
        } else {
            control.iamge_delet.setVisibility(View.VISIBLE);
            nameBool = false;
        }

        if (!TextUtils.isEmpty(control.password.getText().toString())) {
            passBool = false;
        }

    }

    @Override
    protected void initEvent() {
        control.nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean fol) {
                if (fol) {
                    control.userLine.setBackgroundColor(layout.getRColor(R.color.blue));
                } else {
                    control.userLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });

        control.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean fol) {
                if (fol) {
                    control.passLine.setBackgroundColor(layout.getRColor(R.color.blue));
                } else {
                    control.passLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });

        control.pass_imag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // Checked shows the password as plain text and unchecked masks it. Both keep
                    // TYPE_CLASS_TEXT, so only the variation changes.
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the cursor back to the end after the input type is replaced, so typing
                // continues after the existing characters.
                control.password.setSelection(control.password.length());
            }
        });

        control.code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.goIntent(LoginPhoneAty.class);
            }
        });

        control.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon follows the length as it changes: 0 characters hides it, and 1 or
                // more shows it.
                if (charSequence.length() == 0) {
                    control.iamge_delet.setVisibility(View.GONE);
                } else {
                    control.iamge_delet.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length below 1 means empty, so typing one character flips nameBool to false
                // and re-evaluates the button.
                if (editable.length() < 1) {
                    nameBool = true;
                } else {
                    nameBool = false;
                }
                chufaanniu();
            }
        });

        control.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() < 1) {
                    passBool = true;
                } else {
                    passBool = false;
                }
                chufaanniu();

            }
        });


    }

    /**
     * The button is blue only when both flags are false, that is, when both fields hold at least
     * one character. For example, name "a" with an empty password stays gray.
     */
    public void chufaanniu() {
        if (!nameBool && !passBool) {
            control.login.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
        } else {
            control.login.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
        }

    }


}
