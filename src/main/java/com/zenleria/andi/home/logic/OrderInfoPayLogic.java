/*
 * Shows the order-detail dialogs for choosing a payment method, confirming a balance payment and
 * picking a cancel reason, and runs the order's countdown to automatic cancellation. Payment
 * choices hand the order number from bianhao[0] and a platform code ("1", "2" or "6") to the
 * inherited commintLogin. The countdown is a worker thread started from sendRegCodeResponse: it
 * reads the stored seconds back from SPDataUtils and posts one message per second to handler.
 * handleMessage then updates the control's state views on the handler's thread. initEvent must run
 * before a countdown starts, because the worker thread posts through handler.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi.request.Request;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderInfoPayLogic extends OrderInfoRequestLogic implements Runnable, Handler.Callback {
    /**
     * Created in initEvent with this class as its callback, so messages from the countdown thread
     * are handled on the thread that ran initEvent rather than on the worker.
     */
    Handler handler;//处理
    DialogUtils utils;
    /**
     * Order number slot read by each payment path; a payment request is only sent when index 0
     * holds non-empty text.
     */
    String[] bianhao = new String[2];

    public OrderInfoPayLogic(OrderInfoAty mContext, OrderInfoControl control) {
        super(mContext, control);
    }

    @Override
    protected void initEvent() {
        // Uses the current thread's Looper; the countdown thread posts through this field, so it
        // must be set before sendRegCodeResponse is called.
        handler = new Handler(this);
    }


    /**
     * mExpressBean supplies only the price shown in the balance confirmation; the balance check
     * itself uses the price text on screen.
     */
    public void payType(ExpressBean mExpressBean) {
        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        TextView wallet_tv = contentView.findViewById(R.id.wallet_tv);
        // A missing user and a zero or negative balance both display as "(余额0.0元)".
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (userBean != null) {
            if (userBean.amount > 0.0) {
                wallet_tv.setText("(余额" + userBean.amount + "元)");
            } else {
                wallet_tv.setText("(余额0.0元)");
            }
        } else {
            wallet_tv.setText("(余额0.0元)");
        }
        utils = new DialogUtils(layout, contentView, true);
        contentView.findViewById(R.id.wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //钱包支付
                double amount = userBean != null ? userBean.amount : 0.0;
                // Compares the displayed price with the stored balance; with price 12.5 and
                // balance 10 the toast appears and the dialog stays open.
                if (Double.parseDouble(control.price_tv.getText().toString().trim()) > amount) {
                    ToastUtils.showToast("余额费用不足", layout);
                    return;
                }
                utils.dismiss();
                shoUpapp(mExpressBean.price);
            }
        });
        contentView.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝支付

                utils.dismiss();
                // The dialog is already dismissed, so with no order number the tap closes the
                // dialog and sends nothing.
                if (bianhao == null || TextUtils.isEmpty(bianhao[0])) {
                    return;
                }
                commintLogin(bianhao[0], "1");
                // The same code string passed to commintLogin is posted on the EventBus for its
                // subscribers.
                EventBus.getDefault().post("1");
            }
        });
        contentView.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                utils.dismiss();
                if (bianhao == null || TextUtils.isEmpty(bianhao[0])) {
                    return;
                }
                commintLogin(bianhao[0], "2");
                EventBus.getDefault().post("2");
            }
        });
        contentView.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

                // Posts "1" without any payment request and then closes the order-detail activity.
                EventBus.getDefault().post("1");
                ((OrderInfoAty) layout).finish();
            }
        });
        contentView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        // The guard avoids calling show on a dialog that is already visible.
        if (!utils.isShowing()) {
            utils.show();
        }
    }


    public void cancelDialog() {
        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_cancel_dialog, null);
        // Reuses the shared utils field, so every later dismiss acts on whichever dialog was
        // created most recently.
        utils = new DialogUtils(layout, contentView, true);
        ListView listView = contentView.findViewById(R.id.listView);
        // The adapter is attached empty; rows appear only when the cancel-reason request calls
        // back.
        BaseListViewAdapter<CancelReasonBean> itemAdapter = new BaseListViewAdapter<>(layout, R.layout.item_text);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<CancelReasonBean>() {
            @Override
            public void adapter(ViewHoldItem holdItem, CancelReasonBean data) {
                holdItem.getViewText(R.id.text_tv, data.reason);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                utils.dismiss();
                // The reason id is turned into a string by concatenation and sent with its text to
                // express_cancel.
                express_cancel(itemAdapter.getItem(position).id + "", itemAdapter.getItem(position).reason);
            }
        });
        contentView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        listView.setAdapter(itemAdapter);
        Request.cancel_reason_list(layout, new Request.IRequestCancelReasonBeanEvent() {
            @Override
            public void onEvent(CancelReasonBean mCancelReasonBean) {
                // Fills the list from Constant.cancelReasonList, not from the bean passed to the
                // callback.
                itemAdapter.setData(Constant.cancelReasonList);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    //倒计时
    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 0 carries the remaining seconds for a tick, 1 ends the countdown, 2 carries the
        // seconds to store before starting the worker.
        switch (msg.what) {
            case 0:
                functionCountDown((Long) msg.obj);
                break;
            case 1:
                countDownEnd();
                break;
            case 2:
                sendRegCodeResponse((Long) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the Handler built here
        // has no subclass override.
        return false;
    }

    /**
     * 处理获取验证码响应
     */
    public void sendRegCodeResponse(Long leftTime) {
        //持久化过期时间
        SPDataUtils.put(layout, "registration_verification_time", leftTime);
        // The value is stored before the thread starts because run reads it back from storage
        // instead of getting it as an argument.
        new Thread(this).start();
    }

    /**
     * 结束倒计时
     */
    public void countDownEnd() {
        // Hides the countdown line and shows the cancel-order label in its place.
        control.stateTimeTv.setVisibility(View.GONE);
        control.stateTextTv.setText("取消订单");
        control.stateTextTv.setVisibility(View.VISIBLE);
    }

    /**
     * 函数倒计时
     */
    public void functionCountDown(long countDown) {
        // Whole minutes come from integer division, so 125 seconds shows 2 and anything under 60
        // shows 0.
        String des = "\t\t<font color='#ff6900'><small>" + (countDown / 60) + "</small></font>分钟内无骑手接单，系统将自动取消该订单";
        control.stateTimeTv.setText(Html.fromHtml(des));
    }

    @Override
    public void run() {
        effectiveVerificationCode();
    }

    public void effectiveVerificationCode() {
        //读取验证码到期时间
        long verificationCodeTime = (long) SPDataUtils.get(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        // A stored value of 3 posts ticks 3, 2, 1 and 0 about a second apart, then the end
        // message.
        while (verificationCodeTime >= 0) {
            handler.obtainMessage(0, verificationCodeTime).sendToTarget();
            verificationCodeTime--;
            try {
                // An interrupt is printed and the loop goes on, so the countdown cannot be stopped
                // through interruption.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * objBean is the price text, which must parse as a double to be formatted for the title.
     */
    public void shoUpapp(String objBean) {

        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("余额支付<font color='#2899f9' size='20'>");
        // Formats to two decimals, so "8" is shown as 8.00.
        stringBuilder.append(String.format("%.2f", Double.parseDouble(objBean)));
        stringBuilder.append("</font>元！");
        titleTv.setText(HtmlParser.buildSpannedText(stringBuilder.toString(), new CustomerTagHandler()));
        // The fields are named after the layout's view ids: quxiao becomes the cancel button and
        // zhuce the confirm button.
        TextView zhuce_tv = contentView.findViewById(R.id.quxiao);
        zhuce_tv.setText("取 消");
        TextView sure_tv = contentView.findViewById(R.id.zhuce);
        sure_tv.setText("确 定");

        utils = new DialogUtils(layout, contentView, Gravity.CENTER);
        zhuce_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                if (bianhao == null || TextUtils.isEmpty(bianhao[0])) {
                    return;
                }
                // Platform code "6" requests payment from the wallet balance.
                commintLogin(bianhao[0], "6");//余额支付
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }


}
