/*
 * Requests the SMS verification code for sign-up and runs a 120-second countdown on the
 * verification text. The class serves as its own Runnable and Handler.Callback. A successful
 * request posts message 2, which stores the send time and starts a thread that calls run. That
 * thread posts message 0 with the seconds left once a second and then message 1, and handleMessage
 * applies each one on the handler's thread. handler is created in initViews, so initViews must run
 * before any request succeeds.
 */
package com.zenleria.andi.home.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenleria.andi.home.aty.RegisterAty;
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

public class RegisterSecurityRequestLogic extends RegisterDialoigLogic implements Runnable, Handler.Callback{

    /**
     * Stays false while a code request is in flight, so repeated taps send only one request.
     */
    private boolean isReceive = true;

    Handler handler;
    public RegisterSecurityRequestLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);

    }

    @Override
    protected void initViews() {
        handler = new Handler(this);
    }

    /* 获取验证码*/

    public void sendRegCode() {
        String phone = control.nameEt.getText().toString().trim();



        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast("请输入手机号",layout);
            return;
        }

        if (!InputCheckUtil.isMobile(phone)){
            ToastUtils.showToast("请输入正确的手机号",layout);
            return;
        }

        // A missing saved send time defaults to 0, which makes the elapsed time very large and
        // lets the first request through.
        long timestamp = (long) SPDataUtils.get(layout, ((RegisterAty)layout).timeTag, Long.parseLong("0"));

        // A request goes out only if more than 120000 ms have passed since the stored time and no
        // request is in flight; otherwise the tap does nothing.
        if ((System.currentTimeMillis() - timestamp) > (1000 * 120) && isReceive){
            isReceive = false;
            sendRegCodeVolley();
        }
    }











    /* 获取验证码*/

    public void sendRegCodeVolley() {

        String phone = control.nameEt.getText().toString().trim();
        control.password.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }

        if (!InputCheckUtil.isMobile(phone)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mobile",phone);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_SEND_SIGNUP_CODE, params, SendVerifyCodeBean.class, new RequestUtils.RequestUtilsCallback<SendVerifyCodeBean>() {
            @Override
            public void onSuccess(SendVerifyCodeBean sendVerifyCodeBean) {
                // Any status other than 200 only shows msg in a dialog and starts no countdown.
                // Success goes to message 2.
                if (sendVerifyCodeBean.status != 200) {

                    shoUpapp(sendVerifyCodeBean.msg);
                    return;
                }
                Message message = handler.obtainMessage(2, sendVerifyCodeBean);
                message.sendToTarget();
            }

            @Override
            public void onResponse(SendVerifyCodeBean t) {
                super.onResponse(t);
                // The in-flight flag is cleared here, not in onSuccess, so the next tap can send a
                // request once this response has been handled.
                isReceive = true;
            }
        });
    }


    // 提示结果，记录发送时间并开始倒计时
    public void sendRegCodeResponse(MessageInfo messageInfo){
        ToastUtils.showToast(messageInfo.msg, layout);
        // Stores the current time in milliseconds so effectiveVerificationCode can work out the
        // seconds left.
        SPDataUtils.put(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        // The countdown sleeps between ticks, so it runs on its own thread and reaches the view
        // only through handler messages.
        new Thread(this).start();
    }

    @Override
    public void run() {
        effectiveVerificationCode();
    }

    // 验证码有效期
    public void effectiveVerificationCode(){

        // With no stored time, the default is the current time, which gives the full 120 seconds.
        long timestamp = (long) SPDataUtils.get(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));

        // Counts the seconds left from the stored time: a code sent 30500 ms ago gives 120 - 30 =
        // 90.
        int time = (int) (120 - ((System.currentTimeMillis() - timestamp)/1000));

        // i and time fall together each pass. For time 90 this posts 90, 89, ..., 0 (91 messages
        // one second apart) and then message 1, while a negative time skips straight to message 1.
        for (int i = time; i >= 0; i--) {

            Message message = handler.obtainMessage(0, time);
            message.sendToTarget();

            time --;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Message message = handler.obtainMessage(1);
        message.sendToTarget();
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
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }

    public void functionCountDown(Object o){
        control.verificationTv.setText(o + "s");
    }

    public void countDownEnd(){
        control.verificationTv.setText("获取验证码");
    }
}
