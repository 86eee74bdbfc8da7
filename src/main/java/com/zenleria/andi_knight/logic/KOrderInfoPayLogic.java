/*
 * Drives the dialogs and the countdown on a rider's order-detail screen: a payment-method picker,
 * a pickup confirmation, a weight entry with step buttons, and a list of cancel reasons. Each
 * dialog ends by handing user input to request methods of the parent logic class. The dialog
 * methods share the single utils field, and each replaces it. A countdown runs on a background
 * thread that posts messages to a Handler. handleMessage then updates the order status views on
 * the thread that created that Handler. initEvent must run before sendRegCodeResponse, because the
 * worker thread posts through handler.
 */
package com.zenleria.andi_knight.logic;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi.request.Request;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.IntInputFilter;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class KOrderInfoPayLogic extends KOrderInfoRequestLogic implements Runnable, Handler.Callback {

    /**
     * Holds whichever dialog was built last; every listener calls dismiss on this field, not on
     * the dialog it was created with.
     */
    DialogUtils utils;//窗口工具类

    public KOrderInfoPayLogic(KOrderInfoAty aty, OrderInfoControl control) {
        super(aty, control);
    }

    /**
     * Created in initEvent with this class as its callback, so the countdown messages land in
     * handleMessage.
     */
    Handler handler;//传递消息用的

    @Override
    protected void initEvent() {
        handler = new Handler(this);
        ((OrderInfoControl) control).pay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType();
            }
        });

    }

    /*----------------窗口--------------*/

    /**
     * 支付方式
     */
    public void payType() {
        // The balance label falls back to 0.0 both when no user is stored and when the stored
        // amount is zero or negative.
        View viewPayType = layout.getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        TextView wallet_tv = (TextView) viewPayType.findViewById(R.id.wallet_tv);
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (userBean != null) {
            if (userBean.amount > 0) {
                wallet_tv.setText("(余额" + userBean.amount + "元)");
            } else {
                wallet_tv.setText("(余额0.0元)");
            }
        } else {
            wallet_tv.setText("(余额0.0元)");
        }
        utils = new DialogUtils(layout, viewPayType, true);

        //余额支付
        viewPayType.findViewById(R.id.wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price_tv must hold a plain number, otherwise Double.parseDouble throws. For
                // example, with a balance of 30 and a price of "25.5", 25.5 > 30 is false, so the
                // wallet payment proceeds.
                String price = ((OrderInfoControl) control).price_tv.getText().toString().trim();
                // 没有用户信息时按余额为0处理
                if (userBean == null || Double.parseDouble(price) > userBean.amount) {
                    ToastUtils.showToast("余额费用不足", layout);
                } else {
                    // The dialog is dismissed before the deposit request is sent; the "1" event is
                    // posted right after that call returns.
                    utils.dismiss();
                    deposit_place(price);
                    EventBus.getDefault().post("1");
                }
            }
        });
        // The pay, WeChat and UnionPay rows only dismiss the dialog here.
        viewPayType.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        //微信支付
        viewPayType.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

            }
        });

        //银联支付
        viewPayType.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

            }
        });

        //取消
        viewPayType.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

    /*取件提示框*/
    public void qujianDialog(String orderNo) {
        View viewQujian = layout.getLayoutInflater().inflate(R.layout.dialog_qujian, null);
        utils = new DialogUtils(layout, viewQujian, Gravity.CENTER);
        TextView title_tv = (TextView) viewQujian.findViewById(R.id.title_tv);
        // The order number is shown inline as small orange HTML text.
        title_tv.setText(Html.fromHtml("您正在对订单" + "<font color='#ff6900'><small>" + orderNo + "</small></font>" + "进行收取"));
        //取消
        viewQujian.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        //取件
        viewQujian.findViewById(R.id.qujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // The confirmation dialog is closed first, then the pickup request is sent.
                express_pick_up();
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

    /*输入重量提示框*/
    public void shoUpapp( ExpressBean expressBean) {
        View viewQaunZhong = layout.getLayoutInflater().inflate(R.layout.dialog_edit_weight, null);
        utils = new DialogUtils(layout, viewQaunZhong, Gravity.CENTER);
        final EditText input_et = (EditText) viewQaunZhong.findViewById(R.id.input_et);
        input_et.setFilters(new InputFilter[]{new IntInputFilter()});
        // The field starts with the order's single_weight value.
        input_et.setText("" + expressBean.single_weight);
        viewQaunZhong.findViewById(R.id.jian_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = input_et.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    // An empty field counts as 2, so a minus press on it gives 1; values of 1 or
                    // less are left unchanged, which keeps 1 as the floor.
                    num = "2";
                }
                int numInt = Integer.parseInt(num);
                if (numInt > 1) {
                    numInt = numInt - 1;

                    input_et.setText(String.valueOf(numInt));
                }
            }
        });
        viewQaunZhong.findViewById(R.id.jia_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = input_et.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    // An empty field counts as 1, so a plus press gives 2; at 99 or above nothing
                    // changes, so 99 is the ceiling.
                    num = "1";
                }
                int numInt = Integer.parseInt(num);
                if (numInt < 99) {
                    numInt = numInt + 1;
                    input_et.setText(String.valueOf(numInt));
                }

            }
        });
        viewQaunZhong.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                utils.dismiss();
            }
        });
        //注册(送出)
        viewQaunZhong.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the trimmed text is passed as-is to the price
                // calculation.
                String num = input_et.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast("请输入重量！", layout);
                } else {
                    utils.dismiss();
                    express_calc_price(expressBean, num);
                }
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

    /**
     * what=0 carries the remaining seconds, what=1 marks the end of the countdown, and what=2
     * carries a new start value. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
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
        return false;
    }

    /**
     * 请求验证码接收验证码数据处理
     */
    public void sendRegCodeResponse(Long data) {
        // Stores the start value under the key that effectiveVerificationCode reads, then starts a
        // worker thread. Each call starts another thread, with its own loop.
        SPDataUtils.put(layout, "registration_verification_time", data);
        new Thread(this).start();
    }

    /**
     * 倒计时结束时执行
     */
    public void countDownEnd() {
        ((OrderInfoControl) control).stateTimeTv.setVisibility(View.GONE);
        ((OrderInfoControl) control).stateTextTv.setText("取消订单");
        ((OrderInfoControl) control).stateTextTv.setVisibility(View.VISIBLE);


    }

    /**
     * 倒计时
     *
     * @param count 剩余秒数
     */
    public void functionCountDown(long count) {

        // Integer division gives whole minutes and drops the remainder; for example, 125 seconds
        // shows as 2 and 59 seconds shows as 0.
        String time = "\t\t" + "<font color='#ff6900'><small>" + (count / 60) + "</small></font>" + "分钟内无骑手接单，系统将自动取消该订单";
        ((OrderInfoControl) control).stateTimeTv.setText(Html.fromHtml(time));
    }


    /**
     * 线程：
     * 发送消息通知倒计时
     */
    @Override
    public void run() {
        // Runs on the worker thread, so it must not touch views directly; everything goes through
        // handler.
        effectiveVerificationCode();
    }

    /**
     * 发消息去倒计时
     */
    public void effectiveVerificationCode() {
        // Reads the stored start value, falling back to the current time in milliseconds when
        // nothing is stored.
        long value = (long) SPDataUtils.get(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
        // For a stored value of 3, this posts 3, 2, 1 and 0, about a second apart, and then posts
        // what=1. A negative value skips straight to the end message.
        while (value >= 0) {
            handler.obtainMessage(0, value).sendToTarget();
            value--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the loop keeps counting.
                e.printStackTrace();
            }
        }
        handler.obtainMessage(1).sendToTarget();
    }


    public void cancelDialog() {
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_cancel_dialog1, null);
        // Builds the cancel-reason picker; each row shows the fine in red, or the text "no
        // penalty" in a different colour when the fine is zero or less.
        utils = new DialogUtils(layout, view, true);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        BaseListViewAdapter<CancelReasonBean> itemAdapter = new BaseListViewAdapter<>(layout, R.layout.item_cancel);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<CancelReasonBean>() {
            @Override
            public void adapter(ViewHoldItem holdItem, CancelReasonBean bean) {
                holdItem.getViewText(R.id.text_tv, bean.reason);
                TextView text_tv1 = (TextView) holdItem.getView(R.id.text_tv1);
                // The colour is reset on every bind because rows are reused and the no-fine branch
                // changes it.
                text_tv1.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color3));
                if (bean.fine > 0) {
                    text_tv1.setText(HtmlParser.buildSpannedText("处罚" + "<font color='#ff0000' size='15'>" + bean.fine + "</font>" + "元",
                            new CustomerTagHandler()));
                } else {
                    text_tv1.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color2));
                    text_tv1.setText("不处罚");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                utils.dismiss();
                // Sends the chosen reason's id as a string, along with its text, after closing the
                // dialog.
                express_cancel("" + itemAdapter.getItem(position).id, itemAdapter.getItem(position).reason);
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        listView.setAdapter(itemAdapter);

        Request.K_cancel_reason_list(layout, new Request.IRequestCancelReasonBeanEvent() {
            @Override
            public void onEvent(CancelReasonBean data) {
                // Rows come from the shared Constant.qishou_cancelReasonList, not from the
                // callback argument; until this runs, the list is empty.
                itemAdapter.setData(Constant.qishou_cancelReasonList);
            }
        });
        // The dialog is shown right away, without waiting for the reason list request to finish.
        if (!utils.isShowing())
            utils.show();
    }

}
