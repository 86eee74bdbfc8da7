/*
 * Handles the confirm-then-act flows for a single order on the order detail screen: outbound,
 * return, and an SMS to the recipient. The one utils field holds the current dialog, and each
 * dialog method dismisses a showing one before replacing it. Confirming a dialog calls a
 * dispatch_* or SMS request with the order_id. On status 200 that request posts SourceBean and
 * DispatchOrderVo events so other subscribers refresh. The SMS flow has two steps:
 * send_sms_to_recipient_ fetches the message text, send_duanxin shows it, and confirming calls
 * send_sms_to_recipient.
 */
package com.zenleria.andi_knight.logic;

import android.content.Context;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi.home.bean.SendMsgBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class ToSendNewInfoMenuLogic extends ILogic<ToSendNewInfoAty, ToSendNewInfoControl> {
    /**
     * The OK callbacks cancel whatever dialog this field holds when clicked. That is their own
     * dialog unless a newer one has replaced it.
     */
    DialogUtils utils;

    public ToSendNewInfoMenuLogic(ToSendNewInfoAty layout, ToSendNewInfoControl control) {
        super(layout, control);
    }

    public void successItem(final long id, String name) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        // The order name is quoted and tinted inside HTML markup, so a name "A12" appears as "A12"
        // in colour within the question.
        String content = "确定要出库<font color='#02CA8E'>" + "\"" + name + "\"" + "</font>订单吗？";
        utils = new DialogUtils(layout, "温馨提示", content, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                // Closing the dialog before the request keeps it from outliving the activity,
                // which the success path finishes.
                utils.cancel();
                dispatch_success(id);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    public void backItem(final long id, String name) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        // Same dialog as successItem, but with a different colour and wording, and confirmation
        // leads to dispatch_back.
        String content = "确定要退库<font color='#ff0000'>" + "\"" + name + "\"" + "</font>订单吗？";
        utils = new DialogUtils(layout, "温馨提示", content, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_back(id);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }


    public void dispatch_back(long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_BACK, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean getCompanyInfoBean) {
                // Every response shows the server's msg, including failures; only status 200
                // triggers the events and the finish.
                ToastUtils.showToast(getCompanyInfoBean.msg, (Context) layout);
                if (getCompanyInfoBean.status == 200) {
                    // The events are posted before finish() so list screens subscribed to them
                    // refresh while this screen closes.
                    EventBus.getDefault().post(new SourceBean());
                    EventBus.getDefault().post(new DispatchOrderVo());
                    layout.finish();
                }
            }

        });
    }


    public void dispatch_success(long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_SUCCESS, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean getCompanyInfoBean) {
                ToastUtils.showToast(getCompanyInfoBean.msg, (Context) layout);
                if (getCompanyInfoBean.status == 200) {
                    EventBus.getDefault().post(new SourceBean());
                    EventBus.getDefault().post(new DispatchOrderVo());
                    // Unlike dispatch_back, the outbound success path also plays a completion
                    // sound before finishing.
                    MediaPlayUtils.playSound((Context) layout, R.raw.qu_jian_wan_cheng);
                    layout.finish();
                }
            }

        });
    }

    /**
     * Unlike the two dispatch calls, this one leaves the activity open after success.
     */
    public void send_sms_to_recipient(long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_SEND_SMS_TO_RECIPIENT, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean getCompanyInfoBean) {
                ToastUtils.showToast(getCompanyInfoBean.msg, (Context) layout);
                if (getCompanyInfoBean.status == 200) {
                    EventBus.getDefault().post(new SourceBean());
                    EventBus.getDefault().post(new DispatchOrderVo());
                }
            }

        });
    }

    public void send_sms_to_recipient_(final long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        // Uses the same endpoint as send_sms_to_recipient, differing only by onlyShowSendMsg=1.
        // The plain call is made only after the user confirms the text.
        params.put("onlyShowSendMsg", "1");
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_SEND_SMS_TO_RECIPIENT, params, SendMsgBean.class, new RequestUtils.RequestUtilsCallback<SendMsgBean>() {
            @Override
            public void onSuccess(SendMsgBean getCompanyInfoBean) {
                // No status check is made: whatever sendMsg holds, even null, becomes the dialog
                // body.
                send_duanxin(order_id, getCompanyInfoBean.sendMsg);
            }
        });
    }

    /**
     * The name parameter carries the SMS text, which is shown as the dialog content under the "SMS
     * content" title.
     */
    public void send_duanxin(final long id, String name) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(layout, "短信内容", name, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                send_sms_to_recipient(id);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }
}
