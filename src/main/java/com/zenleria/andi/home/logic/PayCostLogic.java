/*
 * Runs the balance top-up screen: the user types an amount, picks a payment method in a dialog,
 * and the amount is sent to PayCostRequestLogic.deposit_place. That request chains to the actual
 * payment for the chosen platform. initEvent sets up the amount filter, the button listeners and a
 * tappable phone number in the hint text. Wallet payment adds a balance check and a confirmation
 * dialog before the request. The dialogs share the utils field, so a dismiss always closes the
 * most recently created dialog.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.PayCostAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.PayCostControl;
import com.zenleria.andi.home.utils.CashierInputFilter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

//支付费用
public class PayCostLogic extends ILogic<PayCostAty, PayCostControl> {

    public PayCostLogic(PayCostAty payCostAty, PayCostControl control) {
        super(payCostAty, control);
    }

    @Override
    protected void initEvent() {

        // CashierInputFilter governs what can be typed into the amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        control.place.setFilters(filters);


        control.un_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before the payment dialog appears over the form.
                AppUtil.closeSoftInput(layout);
                payType();
            }
        });
        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the main activity's class name to AppManager.clearActivity to leave this
                // screen.
                AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
            }
        });

        control.wangdianxieyeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebAty receives the page address and the screen title through these two Bundle
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.vendor.example/others/agreement/隐私保护条例.html");
                bundle.putString("title", "网点协议");
                layout.goIntent(WebAty.class, bundle);
            }
        });

        setSpannableString();
    }


    DialogUtils utils;

    /**
     * 支付方式
     */
    public void payType() {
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

                String place = control.place.getText().toString().trim();
                // Unlike the other two paths, the empty-amount check here runs before dismissing,
                // so the dialog stays open with the toast.
                if (TextUtils.isEmpty(place)) {
                    ToastUtils.showToast("请输入支付金额。", layout);
                    return;
                }
                double amount = userBean != null ? userBean.amount : 0.0;
                // An amount of 50 against a balance of 30 shows the shortage toast and keeps the
                // dialog open.
                if (Double.parseDouble(place) > amount) {
                    ToastUtils.showToast("余额费用不足", layout);
                    return;
                }
                utils.dismiss();
                shoUpapp(place);
            }
        });
        contentView.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝支付

                utils.dismiss();

                String place = control.place.getText().toString().trim();
                if (TextUtils.isEmpty(place)) {
                    ToastUtils.showToast("请输入支付金额。", layout);
                    return;
                }
                // Arguments are type "1", the typed amount and platform "1"; the request logic
                // decides how to pay from the platform code.
                PayCostRequestLogic.deposit_place(layout, "1", place, "1");

            }
        });
        contentView.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                utils.dismiss();

                String place = control.place.getText().toString().trim();
                if (TextUtils.isEmpty(place)) {
                    ToastUtils.showToast("请输入支付金额。", layout);
                    return;
                }
                // Same flow as above with platform "2".
                PayCostRequestLogic.deposit_place(layout, "1", place, "2");
            }
        });
        contentView.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

                // Skips payment: posts an empty UserBean on the EventBus and returns toward the
                // main activity.
                EventBus.getDefault().post(new UserBean());
                AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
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

    /**
     * Returns the first run of 11 digits that starts with 1 and whose second digit is 3, 5, 7, 8
     * or 9, or an empty string when there is none; "call 13912345678 now" gives "13912345678".
     */
    public static String getPhoneNum(String str) {
        String reg = "1[35789]\\d{9}";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    /**
     * Index 8 is where the number begins, since the eight characters before it form the lead-in
     * text.
     */
    public void setSpannableString() {
        SpannableStringBuilder builder = new SpannableStringBuilder("如修改金额请致电0100-55501234转3咨询");
        String str = "0100-55501234转3";
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6900"));
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline so only the colour marks the number.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0100-55501234"));
                layout.goIntent(intent);
            }
        };
        // The clickable span covers indices 8 to 21, while the colour span below runs for the
        // length of str from index 8.
        builder.setSpan(span1, 8, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, 8, 8 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        control.phone_tv.setMovementMethod(LinkMovementMethod.getInstance());
        control.phone_tv.setText(builder);
    }


    public void place_order() {
        HttpParams httpParams = new HttpParams();
        RequestTypeUtils.postParams(layout, UrlUtils.USER_WALLET_PLACE_ORDERS, httpParams, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean objBean) {
            }
        });
    }


    /**
     * place is the amount already checked as non-empty and within balance by the wallet path of
     * payType.
     */
    public void shoUpapp(String place) {
        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("余额支付<font color='#2899f9' size='20'>");
        // Formats to two decimals, so "8" is shown as 8.00.
        stringBuilder.append(String.format("%.2f", Double.parseDouble(place)));
        stringBuilder.append("</font>元！");
        titleTv.setText(HtmlParser.buildSpannedText(stringBuilder.toString(), new CustomerTagHandler()));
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
                // Platform "6" makes deposit_pay treat the result as a wallet-balance payment.
                PayCostRequestLogic.deposit_place(layout, "1", place, "6");
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }
}
