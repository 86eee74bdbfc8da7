/*
 * Starts Alipay and WeChat payments for an activity and reacts to the Alipay result. payTask runs
 * the blocking PayTask.payV2 call on a new thread, then hands the result map and an optional Id to
 * mHandler in one message. On success, the handler posts EventBus events chosen by the class of
 * the activity held in the static field, then plays a success sound. wxPayTask parses a JSON
 * payment string into a PayReq and sends it through the application's WeChat API object.
 */
package com.zenleria.andi.home.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.aty.MarginAty1;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.aty.PayCostAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.PayBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.pay.AuthResult;
import com.zenleria.andi.pay.PayResult;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.bean.QuJianInfoVo;
import com.zenleria.andi_knight.bean.QuJianVo;
import com.zenleria.andi_knight.fm.KOrderFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.GsonUtil;
import com.zenleria.base.utils.MediaPlayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayUtil {

    /**
     * Message.what codes that tell mHandler whether msg.obj holds a payment result map or an
     * authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new AmountBean());
                        // AmountBean has already been posted for every success. The extra steps
                        // depend only on the class of the stored activity, and an activity
                        // matching none of these branches gets only that event and the sound.
                        if (activity instanceof MarginAty1 || activity instanceof KnightApplyAty || activity instanceof PayCostAty) {
                            AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                        } else if (activity instanceof OrderInfoAty || activity instanceof MainActivity) {
                            // Order screens also get an ExpressBean(2) event before the same
                            // clearActivity call that the margin, apply and cost screens use.
                            EventBus.getDefault().post(new ExpressBean(2));
                            AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                         } else if (activity instanceof KMainAty || activity instanceof KOrderInfoAty) {
                            // Knight screens get an event carrying the Id from the message Bundle:
                            // a QuJianVo for KMainAty and a QuJianInfoVo for KOrderInfoAty. Calls
                            // made through the two-argument payTask carry -1 here.
                            if (activity instanceof KMainAty) {

                                Bundle data = msg.getData();
                                long Id = data.getLong("Id");
                                QuJianVo mWayBillVo = new QuJianVo();
                                mWayBillVo.id = Id;
                                EventBus.getDefault().post(mWayBillVo);
                             } else {
                                Bundle data = msg.getData();
                                long Id = data.getLong("Id");
                                QuJianInfoVo mWayBillVo = new QuJianInfoVo();
                                mWayBillVo.id = Id;
                                EventBus.getDefault().post(mWayBillVo);
                             }
                        } else if (activity instanceof KOrderAty)   {
                            // A new KOrderFg instance is posted as the event object itself.
                            EventBus.getDefault().post(new KOrderFg());
                         }


                        // The sound plays for every 9000 result, whichever branch ran, and uses
                        // the stored activity as the Context.
                        MediaPlayUtils.playSound(activity, R.raw.zhi_fu_cheng_gong);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Holds the activity of the latest payTask call. It is set on the worker thread just before
     * payV2 and read by mHandler when the result arrives.
     */
    private static BaseActivity activity;

    /**
     * 用于支付宝支付业务的入口
     */
    public static void payTask(BaseActivity activity, String orderInfo) {
        // Delegates with Id -1, which is the value the handler then reads from the Bundle.
        payTask(activity, orderInfo, -1L);
    }

    /**
     * 用于支付宝支付业务的入口
     */
    public static void payTask(BaseActivity activity, String orderInfo, long Id) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Stored before the blocking payV2 call, so it is in place by the time the result
                // message is handled.
                PayUtil.activity = activity;
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map travels in msg.obj and the Id in the data Bundle, so the handler
                // gets both from one message.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Bundle b = new Bundle();
                b.putLong("Id", Id);
                msg.setData(b);
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 用于微信支付业务的入口
     */
    public static void wxPayTask(BaseActivity activity, String result) {
        // Removes every backslash, so an escaped string such as {\"appid\":\"x\"} becomes
        // {"appid":"x"} before Gson parses it; backslashes inside values are removed as well.
        result = result.replace("\\", "");
        PayBean payBean = GsonUtil.GsonToBean(result, PayBean.class);
        // Fields are copied one for one from the parsed PayBean, except packageValue, which is a
        // fixed literal.
        PayReq request = new PayReq();
        request.appId = payBean.appid;
        request.partnerId = payBean.partnerid;
        request.prepayId = payBean.prepayid;
        request.nonceStr = payBean.noncestr;
        request.timeStamp = payBean.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = payBean.sign;
        Log.d("jim", "check args " + request.checkArgs());
        Log.d("jim", "send return :" + HomeApplication.newInstance().api.sendReq(request));
        HomeApplication.newInstance().api.sendReq(request);
    }

    /**
     * Shows a message dialog with a confirm button and no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * The positive button has a null click listener, so pressing it only closes the dialog;
     * onDismiss, if given, then runs.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }
}
