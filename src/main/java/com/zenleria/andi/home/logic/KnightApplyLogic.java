/*
 * Handles the payment side of the knight application screen, on top of KnightApplyRequestLogic,
 * which supplies courier_apply. initEvent limits the amount field with CashierInputFilter, and
 * initData makes the phone hint clickable. payType opens a dialog showing the stored wallet
 * balance and offering payment choices. Each choice dismisses the dialog, and all except yunzhifu
 * call courier_apply with the id and a callback that reads the entered amount and starts a
 * deposit. The wallet path goes through the shoUpapp confirmation dialog first. Both dialogs share
 * the utils field, which always holds the most recently built one.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.KnightApplyControl;
import com.zenleria.andi.home.utils.CashierInputFilter;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class KnightApplyLogic extends KnightApplyRequestLogic {
    /**
     * The dialog currently in use. payType and shoUpapp each replace it, and listeners read it
     * only when clicked.
     */
    DialogUtils utils;

    public KnightApplyLogic(KnightApplyAty aty, KnightApplyControl control) {
        super(aty, control);
    }

    @Override
    protected void initEvent() {
        InputFilter[] filters = new InputFilter[]{
                new CashierInputFilter()
        };
        // Only the place field gets this filter. The wallet path reads ed_place instead.
        control.place.setFilters(filters);
    }

    @Override
    protected void initData() {
        setSpannableString();
    }

    public void payType(final long id) {
        //骑士认证
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        TextView wallet_tv = view.findViewById(R.id.wallet_tv);
        // Shows the balance from stored user data. A missing user or an amount of 0 or less shows
        // 0.0, while 12.5, for example, shows as (余额12.5元).
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (null!=userBean){
            if (userBean.amount>0){
                wallet_tv.setText("(余额"+userBean.amount+"元)");
            }else {
                wallet_tv.setText("(余额0.0元)");
            }
        }else {
            wallet_tv.setText("(余额0.0元)");
        }
        view.findViewById(R.id.wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // On the wallet path, a non-empty amount goes to the shoUpapp confirmation dialog
                // rather than straight to payment. An empty amount shows a toast.
                courier_apply(id, new IOnClicke() {
                    @Override
                    public void onclick() {
                        String value = control.ed_place.getText().toString().trim();
                        if (TextUtils.isEmpty(value)){
                            ToastUtils.showToast("请输入支付金额。", layout);
                            return;
                        }
                        shoUpapp(value);
                    }
                });
            }
        });

        view.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                courier_apply(id, new IOnClicke() {
                    @Override
                    public void onclick() {
                        String value = control.place.getText().toString().trim();
                        if (TextUtils.isEmpty(value)){
                            ToastUtils.showToast("请输入支付金额。",layout);
                            return;
                        }
                        // Pays the amount from place with channel code "1". The WeChat choice
                        // passes "2", and the wallet confirmation passes "6".
                        PayCostRequestLogic.deposit_place(layout,"2",value,"1");
                    }
                });
            }
        });

        // The listeners above read utils only when clicked, so creating the dialog here, after
        // they are set, still gives them this dialog.
        utils = new DialogUtils(layout, view, true);

        view.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                courier_apply(id, new IOnClicke() {
                    @Override
                    public void onclick() {
                        String value = control.place.getText().toString().trim();
                        if (TextUtils.isEmpty(value)){
                            ToastUtils.showToast("请输入支付金额。",layout);
                            return;
                        }
                        PayCostRequestLogic.deposit_place(layout,"2",value,"2");
                    }
                });
            }
        });

        view.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // This choice skips courier_apply. It posts an empty UserBean and asks AppManager
                // to clear activities relative to MainActivity.
                EventBus.getDefault().post(new UserBean());
                AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity",false);
            }
        });

        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        // Shows the dialog only if it is not already visible.
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    public void shoUpapp(final String value) {
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        // Only emptiness was checked by the caller, so non-numeric text throws
        // NumberFormatException here. For example, "12.5" is shown as "12.50".
        double doubleTotalCost = Double.parseDouble(value);
        String totalCost = String.format("%.2f", doubleTotalCost);
        title_tv.setText(HtmlParser.buildSpannedText("余额支付<font color='#2899f9' size='20'>" + totalCost + "</font>元！", new CustomerTagHandler()));
        final TextView cancelTv = view.findViewById(R.id.quxiao);
        cancelTv.setText("取 消");
        final TextView confirmTv = view.findViewById(R.id.zhuce);
        confirmTv.setText("确 定");
        // Replaces the payType dialog, which is already dismissed, as the current utils.
        utils = new DialogUtils(layout, view, Gravity.CENTER);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // The full entered value is sent, not the two-decimal text shown in the dialog.
                PayCostRequestLogic.deposit_place(layout, "2", value, "6");
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * Callback handed to courier_apply. Each payment choice supplies its own version that reads
     * the amount and starts payment.
     */
    interface IOnClicke {
        void onclick();
    }

    public void setSpannableString() {
        // The phone number occupies characters 8 to 20 of this text.
        SpannableStringBuilder ssb = new SpannableStringBuilder("如修改金额请致电0555-01234567转3咨询");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ff6900"));
        // This span runs from 8 to 21 and covers exactly the number, so only the number is
        // clickable.
        ssb.setSpan(new ClickableSpan() {//只能对一个字符设置一个ClickSpan

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's color without the default underline.
                ds.setUnderlineText(false);//不设置下划线
            }

            @Override
            public void onClick(View widget) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "0555-01234567");
                intent.setData(data);
                layout.goIntent(intent);
            }
        }, 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span runs from 8 to 23, so it also colors the "转3" after the number.
        ssb.setSpan(fcs, 8, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan gets no clicks unless the TextView uses LinkMovementMethod.
        control.phone_tv.setMovementMethod(LinkMovementMethod.getInstance());
        control.phone_tv.setText(ssb);
    }
}
