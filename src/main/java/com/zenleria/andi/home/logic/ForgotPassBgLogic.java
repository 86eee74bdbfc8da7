/*
 * Drives the look of the forgot-password form without sending anything. Each of four input fields
 * switches its underline drawable on focus. Two toggles show or hide password and password1. A
 * clear icon appears while the phone field has text. Three flags record whether nameEt, verify and
 * password1 are empty, and each field's watcher updates its flag and then calls chufaanniu.
 * chufaanniu shows the login button in grey if any of the three is empty and in blue otherwise;
 * password is not tracked.
 */
package com.zenleria.andi.home.logic;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ForgotPassAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;

public class ForgotPassBgLogic extends ILogic<ForgotPassAty, RegisterControl> {

    public ForgotPassBgLogic(ForgotPassAty layout, RegisterControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // All three fields count as empty at first. chufaanniu is not called here, so the button
        // keeps its layout background until the first edit.
        nameBool = true;
        passBool1 = true;
        verifyBool = true;

    }

    @Override
    protected void initEvent() {
        // Focus gives a blue underline and losing focus gives a black one. The same pattern
        // repeats for verify, password and password1, each with its own line view.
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
        // Checked shows password1 as visible text, unchecked masks it.
        control.pass_imag1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Both cases combine the text class with the matching password
                    // variation.
                    control.password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    control.password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                control.password1.setSelection(control.password1.length());
            }
        });
        // Same toggle for the password field. That field's text does not affect the button colour.
        control.pass_imag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    control.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                control.password.setSelection(control.password.length());
            }
        });
        control.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the phone field holds at least one character.
                if (s.length() == 0) {
                    control.iamge_delet.setVisibility(View.GONE);
                } else {
                    control.iamge_delet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets the flag; any character clears it. The button colour is then
                // recomputed.
                if (s.length() < 1) {
                    nameBool = true;
                } else {
                    nameBool = false;
                }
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
                // Tracks the verification code field the same way as the phone field.
                if (s.length() < 1) {
                    verifyBool = true;
                } else {
                    verifyBool = false;
                }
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
                // Tracks password1 the same way. It is the third input that the button colour
                // depends on.
                if (s.length() < 1) {
                    passBool1 = true;
                } else {
                    passBool1 = false;
                }
                chufaanniu();
            }
        });

    }

    /**
     * Each flag is true while its field is empty. They are shared by all three watchers and
     * chufaanniu.
     */
    boolean nameBool;
    boolean passBool1;
    boolean verifyBool;

    /**
     * Example: phone and code filled but password1 empty leaves passBool1 true, so the button is
     * grey. Once all three hold text it turns blue. Only the background changes here.
     */
    public void chufaanniu() {
        if (nameBool || passBool1 || verifyBool) {
            control.login.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
        } else {
            control.login.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
        }
    }

}
