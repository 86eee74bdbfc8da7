/*
 * Sends a verification code to a new phone number and runs a 120-second countdown on
 * verificationTv. sendRegCode gates each send on the stored send time and the isReceive flag, then
 * sendRegCodeVolley posts the request. A status 200 reply goes through the handler to
 * sendRegCodeResponse, which stores the send time and starts a thread running
 * effectiveVerificationCode. That thread posts one tick per second back to the handler, and
 * handleMessage updates the button text on the handler's thread. handler is created in initViews,
 * so sends must come after it.
 */
package com.zenleria.andi.home.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenleria.andi.home.aty.AmendPhoneAty;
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

public class AmendPhoneSecurityRequestLogic extends AmendPhoneDialoigLogic implements Runnable, Handler.Callback{

    //*****************************************************************************************************************发送验证码
    Handler handler;
    /**
     * False while a code request is out and set back to true in onResponse, so taps made during a
     * request are dropped.
     */
    private boolean isReceive = true;

    public AmendPhoneSecurityRequestLogic(AmendPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // A Handler built without a Looper uses the calling thread's, so countdown messages from
        // the worker thread are handled there.
        handler =new Handler(this);
    }

    public void sendRegCode() {//输入验证
        String phone = control.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if (!InputCheckUtil.isMobile(phone)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        //距上次发送超过120秒且没有进行中的请求时才发送
        long time = (long) SPDataUtils.get(layout, ((AmendPhoneAty)layout).timeTag, Long.parseLong("0"));
        if (System.currentTimeMillis() - time > 120000 && isReceive) {
            isReceive = false;
            sendRegCodeVolley();
        }
    }
    public void sendRegCodeVolley() {
        String phone = control.nameEt.getText().toString().trim();
        String verify = control.verify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if (!InputCheckUtil.isMobile(phone)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_SETTING_SEND_UPDATE_MOBILE_CODE, params, SendVerifyCodeBean.class, new RequestUtils.RequestUtilsCallback<SendVerifyCodeBean>() {
            @Override
            public void onSuccess(SendVerifyCodeBean bean) {
                // A non-200 status shows the server message in the dialog; success goes through
                // message 2 to sendRegCodeResponse.
                if (bean.status != 200) {
                    shoUpapp(bean.msg);
                } else {
                    handler.obtainMessage(2, bean).sendToTarget();
                }
            }

            @Override
            public void onResponse(SendVerifyCodeBean bean) {
                super.onResponse(bean);
                isReceive = true;
            }
        });
    }

    public void sendRegCodeResponse(MessageInfo info) {//验证码发送成功
        ToastUtils.showToast(info.msg, layout);
        // The send time is stored under a fixed key, which effectiveVerificationCode reads back on
        // its thread.
        Long time = Long.parseLong(String.valueOf(System.currentTimeMillis()));
        SPDataUtils.put(layout, "registration_verification_time", time);
        new Thread(this).start();
    }

    @Override
    public void run() {
        effectiveVerificationCode();
    }
    public void effectiveVerificationCode() {
//判断有效验证码时间
        long time = (long) SPDataUtils.get(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        // Remaining whole seconds: a send 30.5 s ago gives 120 - 30500/1000 = 90, so ticks 90 down
        // to 0 are posted, 91 in all, about one second apart, followed by message 1.
        int num = (int) (120 - (System.currentTimeMillis() - time) / 1000);
        while (num >= 0) {
            handler.obtainMessage(0, num).sendToTarget();
            num--;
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
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards; a plain Handler
        // does nothing there.
        return false;
    }
    public void functionCountDown(Object num) {
//改变按钮上的倒计时文本数字
        control.verificationTv.setText(num + "s");
    }

    public void countDownEnd() {
//执行倒计时完成后的操作
        control.verificationTv.setText("获取验证码");
    }
}
