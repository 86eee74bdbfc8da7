/*
 * Runs the two-step top-up payment: deposit_place posts the amount and, on a 200 status, passes
 * the returned order number to deposit_pay. deposit_pay posts the order number and platform, then
 * branches on the platform code to start an Alipay or WeChat payment through PayUtil or to finish
 * a balance payment. Both steps are static and carry the context through the callbacks, and
 * deposit_pay casts that context to BaseActivity.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.text.TextUtils;

import com.zenleria.andi.home.bean.DepositPayBean;
import com.zenleria.andi.home.bean.DepositPlaceBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.PayUtil;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class PayCostRequestLogic {

    /**
     * 余额充值下单
     */
    public static void deposit_place(Context context, String type, String amount, String platform) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        // With an empty amount the key is left out and only the type is sent.
        if (!TextUtils.isEmpty(amount)) {
            httpParams.put("amount", amount);
        }
        RequestTypeUtils.postParams(context, UrlUtils.ORDER_DEPOSIT_PLACE, httpParams, DepositPlaceBean.class, new RequestUtils.RequestUtilsCallback<DepositPlaceBean>() {
            @Override
            public void onSuccess(DepositPlaceBean objBean) {
                // Any status other than 200 ends the flow silently; no payment step starts.
                if (objBean.status == 200) {
                    // type and platform are passed through unchanged from the first call; only the
                    // order number comes from the response.
                    deposit_pay(context, type, objBean.order.orderno, platform);
                }
            }
        });
    }

    /**
     * 余额充值支付
     *
     * @param platform 1 支付宝 2 微信 6 余额
     */
    public static void deposit_pay(Context context, String type, String orderno, String platform) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("orderno", orderno);
        httpParams.put("platform", platform);
        RequestTypeUtils.postParams(context, UrlUtils.ORDER_DEPOSIT_PAY, httpParams, DepositPayBean.class, new RequestUtils.RequestUtilsCallback<DepositPayBean>() {
            @Override
            public void onSuccess(DepositPayBean objBean) {
                // Callers must pass a BaseActivity as context, or this cast throws
                // ClassCastException.
                BaseActivity baseActivity = (BaseActivity) context;

                // Only "1", "2" and "6" are handled; any other platform code does nothing after
                // the request.
                if (platform.equals("1")) {
                    //支付宝支付
                    PayUtil.payTask(baseActivity, objBean.pay_order_string);
                } else if (platform.equals("2")) {
                    //微信支付
                    PayUtil.wxPayTask(baseActivity, objBean.pay_order_string);
                } else if (platform.equals("6")) {
                    //钱包余额支付

                    baseActivity.showToast("余额支付成功,并退回首页。");
                    // Subscribers receive an empty UserBean, and the activity stack is then
                    // cleared toward the main activity.
                    EventBus.getDefault().post(new UserBean());
                    AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);

                }
            }
        });
    }


}
