/*
 * Controls the registration form's visual state: an agreement tick flag, underlines for the
 * focused field, password visibility toggles and the colour of the submit button. Four flags
 * record whether the name, password, confirmation password and verification code fields are empty.
 * After each edit, a field's TextWatcher updates its own flag and calls chufaanniu, which
 * recolours the button from all four flags. Only text length is read here, never the content.
 */
package com.zenleria.andi.home.logic;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;

public class RegisterBgLogic extends ILogic<RegisterAty, RegisterControl> {

    /**
     * Each flag is true while its field is empty: nameBool for nameEt, passBool for password,
     * passBool1 for password1 and verifyBool for verify.
     */
    boolean nameBool, passBool, passBool1, verifyBool;

    public RegisterBgLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);
    }


    @Override
    protected void initViews() {
        // All fields start counted as empty and the agreement box unticked. The button background
        // is not recomputed here, only on the first text change.
        nameBool = passBool = passBool1 = verifyBool = true;
        layout.isCheck = false;
        control.check_iv.setImageResource(R.mipmap.check_off);
    }

    @Override
    protected void initEvent() {
        // Flips layout.isCheck on the activity and swaps between the check_on and check_off icons
        // to match.
        control.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.isCheck = !layout.isCheck;
                if (layout.isCheck) {
                    control.check_iv.setImageResource(R.mipmap.check_on);
                } else {
                    control.check_iv.setImageResource(R.mipmap.check_off);
                }
            }
        });


        // Each input's underline turns blue while it has focus and back to black when focus
        // leaves. The four listeners differ only in which field and line view they use.
        control.nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    control.userLine.setBackgroundResource(R.drawable.blue_line_bg);
                } else {
                    control.userLine.setBackgroundResource(R.drawable.black_line_bg);
                }
            }
        });
        control.verify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    control.verifyLine.setBackgroundResource(R.drawable.blue_line_bg);
                } else {
                    control.verifyLine.setBackgroundResource(R.drawable.black_line_bg);
                }
            }
        });
        control.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    control.passLine.setBackgroundResource(R.drawable.blue_line_bg);
                } else {
                    control.passLine.setBackgroundResource(R.drawable.black_line_bg);
                }
            }
        });
        control.password1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    control.passLine1.setBackgroundResource(R.drawable.blue_line_bg);
                } else {
                    control.passLine1.setBackgroundResource(R.drawable.black_line_bg);
                }
            }
        });
        // When checked, password1 shows plain text; when unchecked, it is masked again.
        control.pass_imag1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    control.password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {   //隐藏密码
                    control.password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                control.password1.setSelection(control.password1.length());
            }
        });
        // The same visibility toggle for the first password field.
        control.pass_imag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {   //隐藏密码
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                control.password.setSelection(control.password.length());
            }
        });

        // The clear icon iamge_delet is visible only while the name field has text.
        control.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    control.iamge_delet.setVisibility(View.GONE);
                } else {
                    control.iamge_delet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" sets nameBool to false, and deleting it sets it back to
                // true; either way the button is recomputed.
                if (s.length() < 1) nameBool = true;
                else nameBool = false;
                chufaanniu();
            }
        });

        control.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same empty check for the password field.
                if (s.length() < 1) passBool = true;
                else passBool = false;
                chufaanniu();
            }
        });


        control.verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same empty check for the verification code field.
                if (s.length() < 1) verifyBool = true;
                else verifyBool = false;
                chufaanniu();
            }
        });

        control.password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same empty check for the confirmation password field.
                if (s.length() < 1) passBool1 = true;
                else passBool1 = false;
                chufaanniu();
            }
        });

    }


    /**
     * The button is gray if any flag is true, that is, if any of the four fields is empty. It
     * turns blue only when all four hold at least one character; for example, with everything
     * filled except verify it stays gray. Only the background changes here; no click handling is
     * touched.
     */
    public void chufaanniu() {
        if (nameBool || passBool || passBool1 || verifyBool) {
            control.login.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
        } else {
            control.login.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
        }
    }
}
