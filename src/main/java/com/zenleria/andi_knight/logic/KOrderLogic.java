/*
 * Handles payment and label printing for the KOrderAty screen. payType stores the order number and
 * its formatted creation time in bianhao, then shows a payment-method dialog with the wallet
 * balance. The wallet row leads to the shoUpapp confirmation, which pays with platform "6"; the
 * Alipay and WeChat rows call commintLogin with "1" and "2". express_calc_price asks the server
 * for a price and then shows the same wallet confirmation. The single field utils holds whichever
 * dialog is current, and each new dialog dismisses the showing one first.
 */
package com.zenleria.andi_knight.logic;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.OneKeyPrintBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.PayUtil;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.control.KOrderControl;
import com.zenleria.andi_knight.fm.KOrderFg;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class KOrderLogic extends ILogic<KOrderAty, KOrderControl> {

    DialogUtils utils;

    /**
     * Slot 0 holds the order number and slot 1 the creation time text, both set by payType. The
     * pay rows and shoUpapp send a payment only when slot 0 is non-empty.
     */
    String bianhao[] = new String[2];

    public KOrderLogic(KOrderAty layout, KOrderControl control) {
        super(layout, control);
    }

    public void payType(ExpressBean bean) {
        bianhao[0] = bean.orderno;
        // created_at is in seconds. It is cast to long before multiplying so the milliseconds
        // cannot overflow an int; for example 1,600,000,000 s becomes 1,600,000,000,000 ms.
        String time = DateFormatUtils.long2Str_s((long) bean.created_at * 1000);
        bianhao[1] = time;

        View view = layout.getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        TextView wallet_tv = (TextView) view.findViewById(R.id.wallet_tv);
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (null != userBean) {
            // Shows the balance as "(余额X元)"; a missing user or a balance of zero or less shows
            // 0.0.
            if (userBean.amount > 0) {
                wallet_tv.setText("(余额" + userBean.amount + "元)");
            } else
                wallet_tv.setText("(余额0.0元)");
        } else
            wallet_tv.setText("(余额0.0元)");

        if (null != utils && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(layout, view, true);
        view.findViewById(R.id.wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean.price is parsed as a double, and a non-numeric price throws. With price
                // "12.5" and balance 10.0 the toast appears and the dialog stays open.
                if (null == userBean || Double.parseDouble(bean.price) > userBean.amount) {
                    ToastUtils.showToast("余额费用不足", layout);
                    return;
                }
                utils.dismiss();
                shoUpapp(bean.id, bean.price);
            }
        });
        view.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // Pays with platform "1" and posts the String "1" on EventBus right after the
                // request starts, before any response arrives.
                if (null != bianhao && !TextUtils.isEmpty(bianhao[0])) {
                    commintLogin(bean.id, bianhao[0], "1");
                    EventBus.getDefault().post("1");
                }
            }
        });
        view.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                if (null != bianhao && !TextUtils.isEmpty(bianhao[0])) {
                    commintLogin(bean.id, bianhao[0], "2");
                    EventBus.getDefault().post("2");
                }
            }
        });
        view.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row closes the dialog and finishes the activity without sending any
                // request.
                utils.dismiss();
                layout.finish();
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });

        if (!utils.isShowing())
            utils.show();
    }

    public void express_calc_price(ExpressBean loginBean) {
        HttpParams params = new HttpParams();
        // detail and both of its addresses must be non-null. insured_price is sent only when it is
        // positive.
        params.put("from_address", loginBean.detail._from_address.id);
        params.put("to_address", loginBean.detail._to_address.id);
        params.put("weight", loginBean.single_weight);

        if (loginBean.insured_price > 0)
            params.put("insured_price", loginBean.insured_price);

        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_CALC_PRICE, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean result) {
                // The server price becomes a string for shoUpapp, which parses and formats it
                // again.
                shoUpapp(loginBean.id, result.price + "");
            }
        });

    }

    /**
     * 其它支付方式
     */
    public void commintLogin(long id, String orderNo, String pay_platform) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);
        params.put("pay_platform", pay_platform);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PAY, params, TextPayBean.class, new RequestUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean result) {
                // For "6", a successful payment posts AmountBean twice: once here and once in the
                // completion branch.
                if (pay_platform.equals("6")) {
                    EventBus.getDefault().post(new AmountBean());
                }
                if (result.status == 200) {
                    //支付成功
                    if (pay_platform.equals("1")) {
                        PayUtil.payTask(layout, result.pay_order_string);
                    } else if (pay_platform.equals("2")) {
                        PayUtil.wxPayTask(layout, result.pay_order_string);
                    } else {
                        // A completed non-SDK payment toasts and posts an AmountBean and a new
                        // KOrderFg instance. Status 2 stays silent, and any other status shows
                        // result.msg.
                        layout.showToast("订单支付成功。");
                        EventBus.getDefault().post(new AmountBean());
                        EventBus.getDefault().post(new KOrderFg());
                    }
                } else if (result.status != 2)
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * 余额支付确认弹窗
     */
    public void shoUpapp(long id, String price) {
        View view1 = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView tv0 = (TextView) view1.findViewById(R.id.title_tv);
        // The price is formatted to two decimals, so "12.5" shows as "12.50", and wrapped in a
        // font tag. HtmlParser then renders it with CustomerTagHandler.
        tv0.setText(HtmlParser.buildSpannedText("余额支付<font color='#2899f9' size='20'>" + String.format("%.2f", Double.parseDouble(price)) + "</font>元！", new CustomerTagHandler()));

        TextView quxiao = (TextView) view1.findViewById(R.id.quxiao);
        quxiao.setText("取 消");
        TextView zhuce = (TextView) view1.findViewById(R.id.zhuce);
        zhuce.setText("确 定");
        if (null != utils && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(layout, view1, Gravity.CENTER);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends a wallet payment, platform "6", for the order number held in
                // bianhao[0].
                utils.dismiss();
                if (null != bianhao && !TextUtils.isEmpty(bianhao[0]))
                    commintLogin(id, bianhao[0], "6");
            }
        });

        if (!utils.isShowing())
            utils.show();
    }

    /**
     * 一键打印
     */
    public void one_key_print(long id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // A "KM-" printer name selects TSPL and anything else CPCL; Constant.bluetooth_name must
        // be non-null.
        if (Constant.bluetooth_name.startsWith("KM-")) {
            map.put("command_type", "tspl");
        } else {
            map.put("command_type", "cpcl");
        }
        RequestTTypeUtils.postParams(layout, UrlUtils.ORDEUR_EXPRESS_ONE_KEY_PRINT, map, OneKeyPrintBean.class, new RequestTUtils.RequestUtilsCallback<OneKeyPrintBean>() {
            @Override
            public void onSuccess(OneKeyPrintBean result) {
                if (result.status == 200)
                    ZTexpress(result.printCommand, id);
                else
                    layout.showToast(result.msg);
            }
        });
    }

    /**
     * 显示打印进度
     */
    private void ZTexpress(String result, long id) {
        // Runs the same 1500 ms plus 1000 ms progress timeline, but just dismisses the dialog at
        // the end with no confirmation or report to the server. A failed write shows "打印异常" and
        // closes after 1500 ms.
        final ProgressDialog progressDialog = new ProgressDialog(layout);
        progressDialog.setMessage("正在打印中...");
        progressDialog.show();
        try {
            // 指令以 GBK 写入已连接的打印机；未连接或连接断开时进入打印异常
            HomeApplication.newInstance().mmSocket.getOutputStream().write(result.getBytes("GBK"));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.setMessage("打印完成");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                        }
                    }, 1000);
                }
            }, 1500);
        } catch (Exception e) {
            progressDialog.setMessage("打印异常");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                }
            }, 1500);
        }
    }

}
