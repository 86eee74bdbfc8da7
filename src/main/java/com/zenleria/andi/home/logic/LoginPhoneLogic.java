/*
 * Handles the phone-number login screen. It colours the number field's underline by focus, tints
 * the login button by whether a number is typed, submits the code once PhoneCode reports a
 * complete entry, and runs the resend countdown. A message with what 2 sent to the Handler from
 * initViews starts a thread that runs effectiveVerificationCode. That thread posts one tick per
 * second back to the Handler, and handleMessage updates the views on the Handler's thread.
 * initViews must run before any message is sent.
 */
package com.zenleria.andi.home.logic;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginPhoneAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.LoginPhoneControl;
import com.zenleria.andi.home.view.PhoneCode;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.SPDataUtils;

/**
 * 类 | Class： 手机登录逻辑
 */

public class LoginPhoneLogic extends LoginPhoneRequestLogic implements Handler.Callback, Runnable {
    public LoginPhoneLogic(LoginPhoneAty layout, LoginPhoneControl control) {
        super(layout, control);
    }

    /**
     * Starts false and becomes true only when afterTextChanged sees an empty number field.
     */
    boolean nameBool;

    @Override
    protected void initViews() {
        handler = new Handler(this);
    }

    @Override
    protected void initEvent() {

        control.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean fol) {
                if (fol) {
                    control.passLine.setBackgroundColor(layout.getRColor(R.color.blue));
                } else {
                    control.passLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });

        control.pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // siteLogin2 receives the full code as soon as PhoneCode reports success. Nothing
                // here checks the phone number first.
                siteLogin2(code);
            }

            @Override
            public void onInput() {

            }
        });

        control.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control.layout_fl.setVisibility(View.GONE);
            }
        });

        control.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() < 1) {
                    nameBool = true;
                } else {
                    nameBool = false;
                }
                chufaanniu();
            }
        });

    }

    public void chufaanniu() {
        if (!nameBool) {
            control.login.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
        } else {
            control.login.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
        }

    }


    @Override
    protected void initData() {
        SPDataUtils.account_exit(layout);
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (userBean != null && !TextUtils.isEmpty(userBean.userName) && TextUtils.isEmpty(userBean.passWord)) {
        }
    }

    @Override
    public void run() {
        effectiveVerificationCode();
    }

    public void effectiveVerificationCode() {
        //控制验证码短信
        //(二分钟内不能重复发送)
        long registration_verification_time = (Long) SPDataUtils.get(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        // Seconds left of a 120 s window since the stored send time. For example, a send 30 s ago
        // gives 120 - 30 = 90, so ticks 90 down to 0 follow, 91 in all. With no stored time the
        // default is now, which gives 120. Past 120 s the value is negative and the end message is
        // sent at once.
        int Second_1 = (int) (120 - (System.currentTimeMillis() - registration_verification_time) / 1000);

        while_:
        while (true) {
            //通过使用封装的 handler 来进行控件更新UI
            while (Second_1 >= 0) {
                // This runs on the worker thread, so each tick is posted to the Handler rather
                // than touching views here. The sleep spaces ticks about one second apart.
                handler.obtainMessage(0, Second_1).sendToTarget();
                Second_1--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt does not stop the countdown; the loop simply continues with the
                    // next tick.
                    e.printStackTrace();
                }
            }
            break while_;
        }
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                //发送给主线程的回调方法
                functionCountDown(message.obj);
                break;
            case 1:
                // At the end of the countdown the code input area is hidden, the soft keyboard is
                // closed and the label is reset.
                control.layout_fl.setVisibility(View.GONE);
                AppUtil.closeSoftInput(layout);
                countDownEnd();
                break;
            case 2:
                new Thread(this).start();
                break;
        }
        return false;
    }


    public void functionCountDown(Object count) {
        // Each tick clears daojishi and writes the remaining seconds into the label.
        daojishi = false;
        control.verificationTv.setText(count + "秒后重新发送验证码");
    }

    public void countDownEnd() {
        control.verificationTv.setText("获取验证码");
    }
}
