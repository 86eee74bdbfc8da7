/*
 * Drives the step of a password reset that sends a verification code. It checks the phone number
 * in control.nameEt and posts it to the reset-code endpoint. On a status 200 reply it shows the
 * message, stores the send time under layout.timeTag and starts a countdown thread. The thread and
 * the network callback never touch views directly: they post messages to handler, and
 * handleMessage updates control.verificationTv on the handler's thread. The stored timestamp ties
 * the calls together, since sendRegCode refuses to resend within 120 seconds of it and the
 * countdown works out its remaining seconds from it.
 */
package com.zenleria.andi.home.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenleria.andi.home.aty.ForgotPassAty;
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

public class ForgotPassSecurityRequestLogic extends ForgotPassDialoigLogic implements Runnable,Handler.Callback {
    public ForgotPassSecurityRequestLogic(ForgotPassAty homeAty, RegisterControl control) {
        super(homeAty, control);
    }
    /**
     * Created in initViews, so initViews must run before any send or countdown; it delivers
     * messages on the thread that created it, which is how the background countdown reaches the
     * TextView.
     */
    Handler handler;

    @Override
    protected void initViews() {
   handler = new Handler(this);
    }

    /**
     * True while no send request is outstanding; it is cleared just before the request and set
     * again in onResponse, so repeated taps during a request send nothing.
     */
    private boolean isReceive = true;
    public void sendRegCode()
    {
        String firstname = control.nameEt.getText().toString().trim();
        if(TextUtils.isEmpty(firstname))
        {
            ToastUtils.showToast("请输入手机号", layout);

            return;
        }
        if(!InputCheckUtil.isMobile(firstname))
        {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        // The default of 0 makes the very first send pass the time check; for example, a value
        // stored 100000 ms ago is under 120000, so nothing is sent.
        long s =  (long)SPDataUtils.get(layout,layout.timeTag, Long.parseLong("0"));
        if ((System.currentTimeMillis() - s) > (120 * 1000) && isReceive)
        {
            isReceive = false;
            sendRegCodeVolley();
        }
    }

    //发送验证码网络操作
    public void sendRegCodeVolley()
    {
        // The validation is repeated because this method is public and can be called directly
        // without sendRegCode.
        String firstname = control.nameEt.getText().toString().trim();
        String paw = control.password.getText().toString().trim();
        if(TextUtils.isEmpty(firstname))
        {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if(!InputCheckUtil.isMobile(firstname))
        {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", firstname);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_SEND_RESET_PASSWORD_CODE,httpParams,SendVerifyCodeBean.class, new RequestUtils.RequestUtilsCallback<SendVerifyCodeBean>() {
            @Override
            public void onSuccess(SendVerifyCodeBean messageInfo) {
                // A non-200 status goes to shoUpapp with the server msg; only status 200 moves on,
                // as message 2, to sendRegCodeResponse on the handler thread.
                if(messageInfo.status != 200) shoUpapp(messageInfo.msg);
                else handler.obtainMessage(2,messageInfo).sendToTarget();
            }

            @Override
            public void onResponse(SendVerifyCodeBean messageInfo) {
                super.onResponse(messageInfo);
                isReceive = true;
            }
        });

    }

    //发送验证码的网络返回处理
    public void sendRegCodeResponse(MessageInfo messageInfo)
    {
        ToastUtils.showToast(messageInfo.msg,layout);
        // The stored time is the moment of the successful reply, not of the tap, so both the
        // 120-second resend gate and the countdown start from here.
        SPDataUtils.put(layout,layout.timeTag,Long.parseLong(String.valueOf(System.currentTimeMillis())));
        new Thread(this).start();
    }





    //倒计时的开启
    @Override
    public void run() {
        effectiveVerificationCode();
    }

    //倒计时功能实现
    public void effectiveVerificationCode()
    {
        // Defaulting to the current time makes a missing value count as a fresh send, which gives
        // the full 120 seconds.
        long s = (long)SPDataUtils.get(layout,layout.timeTag, Long.parseLong(String.valueOf(System.currentTimeMillis())));

        // Example: a send 30 s ago gives 120 - 30 = 90, so messages count 90 down to 0 (91 ticks,
        // one per second) before message 1 restores the label.
        int time = (int) (120 - (System.currentTimeMillis() - s) / 1000);
        int i = time;
        while (i >= 0)
        {
            handler.obtainMessage(0,i).sendToTarget();
            i--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what)
        {
            case 0:
                functionCountDown(message.obj);

                break;
            case 1:
                countDownEnd();

                break;
            case 2:
                sendRegCodeResponse((MessageInfo)message.obj);

                break;
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    //倒计时数据

    public void  functionCountDown(Object o)
    {
        control .verificationTv.setText(o+"s");
    }

    //倒计时结束
    public void  countDownEnd()
    {
        control .verificationTv.setText("获取验证码");
    }
}
