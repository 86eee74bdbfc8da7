/*
 * Sends a WeChat phone-binding verification code and runs the 120-second resend countdown on the
 * verification button text. sendRegCode validates the number and throttles, then sendRegCodeVolley
 * posts the request. A successful reply goes through handler as message 2 to sendRegCodeResponse,
 * which stores the send time and starts a background thread. That thread posts message 0 each
 * second with the seconds left and message 1 at the end, and handleMessage applies them to
 * control.verificationTv on the handler's thread.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenleria.andi.home.aty.BindingPhoneAty;
import com.zenleria.andi.home.bean.SendVerifyCodeBean;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

public class BindingPhoneSecurityRequestLogic extends BindingPhoneDialoigLogic implements Runnable, Handler.Callback {
    Handler handler;
    /**
     * Cleared before a request is sent and set back in onResponse, so repeated taps while a
     * request is in flight send nothing.
     */
    private boolean isReceive = true;

    public BindingPhoneSecurityRequestLogic(BindingPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // Handler(Callback) binds to the looper of the thread running initViews, so messages
        // posted from the countdown thread are handled there, where the text view may be changed.
        handler = new Handler(this);
    }

    public void sendRegCode() {
        String trim = control.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请输入手机号", layout);
        } else if (!InputCheckUtil.isMobile(trim)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
        } else {
            // Defaults to 0 when nothing is stored, so the elapsed time is huge and the first
            // request always passes the 120000 ms check.
            long aLong = (long) SPDataUtils.get(layout, layout.timeTag, Long.parseLong("0"));
            if (System.currentTimeMillis() - aLong > 120000) { //判断间隔时间大于120秒可以重新获取验证码
                if (isReceive) {
                    isReceive = false;

                    sendRegCodeVolley();
                }
            }
        }
    }

    public void sendRegCodeVolley() {//发送短信

        final String trim = control.nameEt.getText().toString().trim();
        final String trim2 = control.password.getText().toString().trim();

        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        } else if (!InputCheckUtil.isMobile(trim)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        // getExtras() returns null when the intent carries no extras, so this needs the launching
        // intent to have them.
        Bundle extras = layout.getIntent().getExtras();
        String wechat_openid = extras.getString("wechat_openid");
        HttpParams params = new HttpParams();
        params.put("mobile", trim);
        params.put("wechat_openid", wechat_openid);

        RequestTypeUtils.postParams(layout,  UrlUtils.SITE_SEND_WECHAT_BIND_CODE, params, SendVerifyCodeBean.class, new RequestUtils.RequestUtilsCallback<SendVerifyCodeBean>() {
            @Override
            public void onSuccess(SendVerifyCodeBean bean) {
                // A non-200 status shows bean.msg through shoUpapp and does not start the
                // countdown.
                if (bean.status != 200) {
                    shoUpapp(bean.msg);
                } else {
                    // Hands the bean to handleMessage as message 2, which casts it to MessageInfo.
                    handler.obtainMessage(2, bean).sendToTarget();
                }
            }

            @Override
            public void onResponse(SendVerifyCodeBean response) {
                super.onResponse(response);
                isReceive = true;
            }
        });
    }

    //验证码请求成功后
    public void sendRegCodeResponse(MessageInfo messageInfo) {
        ToastUtils.showToast(messageInfo.msg, layout);
        // Stores the send time under the fixed key that effectiveVerificationCode reads back.
        SPDataUtils.put(layout, "binding_phone_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        new Thread(this).start();
    }

    @Override
    public void run() {
        effectiveVerificationCode();
    }

    public void effectiveVerificationCode() {
        // Defaults to now, which gives the full 120 seconds when no time is stored.
        long aLong = (long) SPDataUtils.get(layout, "binding_phone_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));

        int stop_time = 120;
        // Example: a send 5 s ago gives 120 - 5 = 115, so 115 down to 0 are posted one per second,
        // then message 1. A send more than 120 s old gives a negative value, skips the loop and
        // ends at once.
        int rest_time = (int) (stop_time - ((System.currentTimeMillis() - aLong) / 1000));//剩余时间
        while (rest_time >= 0) {
            handler.obtainMessage(0, rest_time).sendToTarget();
            rest_time--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                functionCountDown(msg.obj);
                break;
            case 1:
                countDownEnd();
                break;
            case 2:
                sendRegCodeResponse((MessageInfo) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public void functionCountDown(Object obj) {
        control.verificationTv.setText(obj + "s");
    }

    public void countDownEnd() {
        control.verificationTv.setText("获取验证码");
    }

}
