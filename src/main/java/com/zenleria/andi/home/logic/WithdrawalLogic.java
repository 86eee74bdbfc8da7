/*
 * Drives the withdrawal application form. View init requests the fee rate and the user's bank
 * cards; data init reads the balance from local storage. Only the fee-rate response attaches the
 * submit, "all" and amount listeners, so those controls do nothing from this class until it
 * arrives. The card response stores the first card's id in hashMap, which submission requires.
 * Submission checks the amount against a 10 minimum and the balance, posts the request, then posts
 * a sticky UserBean event and closes the screen.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.aty.BankListChooseAty;
import com.zenleria.andi.home.aty.WithdrawalAty;
import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.andi.home.bean.CalcParamsBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.WithdrawalControl;
import com.zenleria.andi.home.utils.CashierInputFilter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:  提现申请
 */
public class WithdrawalLogic extends ILogic<WithdrawalAty, WithdrawalControl> {
    /**
     * Holds the selected card id under "bank_card_id"; wallet_tx_apply refuses to submit when that
     * key is absent.
     */
    HashMap<String, String> hashMap;
    /**
     * Stored user whose amount field is the balance used by the "all" button, the fee cap and the
     * submission check.
     */
    UserBean bean;

    public WithdrawalLogic(WithdrawalAty layout, WithdrawalControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        hashMap = new HashMap<>();
        InputFilter[] filter = {new CashierInputFilter(100000)};
        control.textTv2.setFilters(filter);

        //获取提现费比例
        get_calc_params();
        // Both requests start together and their callbacks run independently, in whatever order
        // the responses arrive.
        bank_card_list();
    }

    @Override
    protected void initData() {
        bean = SPDataUtils.getUserBean(layout);
        control.amountTv.setText(bean.amount + "元");
    }

    //获取提现费比例
    public void get_calc_params() {
        RequestTypeUtils.post(layout, UrlUtils.PUBLIC_GET_CALC_PARAMS, CalcParamsBean.class, new RequestUtils.RequestUtilsCallback<CalcParamsBean>() {
            @Override
            public void onSuccess(CalcParamsBean bean) {
                fillData(bean);
            }
        });
    }
    //获取用户的银行卡
    public void bank_card_list() {
        RequestTypeUtils.post(layout, UrlUtils.USER_BANK_CARD_LIST, BankCardBean.class, new RequestUtils.RequestUtilsCallback<BankCardBean>() {

            @Override
            public void onSuccess(BankCardBean bean) {
                // A non-200 reply shows the server message and leaves no card id stored by this
                // call.
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, layout);
                    return;
                }
                // A missing or empty list shows the add-card prompt; otherwise only the first card
                // is preselected.
                if (bean.list == null || bean.list.size() < 1) {
                    bankData(null);
                } else {
                    bankData(bean.list.get(0));
                }
            }
        });
    }

    public void fillData(CalcParamsBean paramsBean) {
        // The rate is a fraction, and the raw double product is concatenated with no rounding.
        control.txServiceRate.setText("提现费率" + (paramsBean.txServiceRate * 100.0) + "%");
        control.unLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallet_tx_apply();
            }
        });
        //全部
        control.quanbu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filling the field with the full balance fires the amount watcher below, so the
                // fee and the net amount update too.
                control.textTv2.setText(bean.amount + "");
            }
        });

        //金额
        control.textTv2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strEt = s.toString();
                if (!TextUtils.isEmpty(strEt)) {
                    double num = Double.parseDouble(strEt);
                    double TxServiceRatePrice;
                    // Above 10, the fee is min(input, balance) × rate rounded to two decimals; at
                    // 10 or below, it is a fixed 0.10. Example: input 200, balance 150, rate 0.01
                    // caps num at 150, giving a fee of 1.50 and a net of 148.50.
                    if (num > 10) {
                        if (num > bean.amount) {
                            num = bean.amount;
                        }
                        // Locale.US forces a '.' decimal separator so parseDouble can read the
                        // formatted fee back.
                        TxServiceRatePrice = Double.parseDouble(String.format(Locale.US, "%.2f", num * paramsBean.txServiceRate));
                        control.txServiceRatePrice.setText(String.format("%.2f", num * paramsBean.txServiceRate) + "元");
                    } else {
                        TxServiceRatePrice = 0.1;
                        control.txServiceRatePrice.setText("0.10元");
                    }
                    double sjsr = num - TxServiceRatePrice;

                    // Reachable only on the fixed-fee path, for example with balance 5 and input
                    // 8: sjsr 7.90 exceeds 5, so the net shows 5 − 0.10 = 4.90.
                    if (sjsr > bean.amount) {
                        control.priceTv.setText(String.format("%.2f", bean.amount - TxServiceRatePrice));
                    } else {
                        control.priceTv.setText(String.format("%.2f", sjsr));
                    }
                } else {
                    // Clearing the field resets only the net amount; the fee text keeps its last
                    // value.
                    control.priceTv.setText("0.0");
                }
            }
        });

    }

    public void wallet_tx_apply() {
        // Checks run in order: card present, amount non-empty, at least 10, not above the balance;
        // the first failure shows a toast and stops.
        if (!hashMap.containsKey("bank_card_id")) {
            ToastUtils.showToast("请添加需要提现的银行卡！", layout);
            return;
        }
        String amount = control.textTv2.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入提现金额！", layout);
            return;
        }
        double parseDouble = Double.parseDouble(amount);
        if (parseDouble < 10) {
            ToastUtils.showToast("最低提现金额10元起,谢谢理解！", layout);
            return;
        }
        if (parseDouble>bean.amount){
            ToastUtils.showToast("提现金额不能大于当前余额！", layout);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("bank_card_id", hashMap.get("bank_card_id"));
        // The typed string is sent as entered, not the balance-capped value used in the fee
        // preview.
        params.put("amount", amount);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_WALLET_PLACE_TX_APPLY, params, BankCardBean.class, new RequestUtils.RequestUtilsCallback<BankCardBean>() {

            @Override
            public void onSuccess(BankCardBean bean) {
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, layout);
                } else {
                    ToastUtils.showToast("提现申请提交成功。", layout);
                    // A sticky post lets subscribers that register after this screen closes still
                    // receive the empty UserBean event.
                    EventBus.getDefault().postSticky(new UserBean());
                    layout.finish();
                }
            }
        });
    }

    /**
     * Hides both the card panel and the add prompt, then shows one of them. A null card or a blank
     * bank name clears the stored id and makes the row open BankCardAty. Otherwise it stores the
     * id, sets the bank icon, shows a masked number and makes the row open the card chooser.
     */
    public void bankData(BankCardBean list) {
        String bankName;
        String cardNumber;
        control.bankLl.setVisibility(View.INVISIBLE);
        control.addLl.setVisibility(View.GONE);
        if (list == null || TextUtils.isEmpty(list.opened_bank)) {
            hashMap.remove("bank_card_id");
            control.addLl.setVisibility(View.VISIBLE);
            control.itemFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(BankCardAty.class);
                }
            });
        } else {
            hashMap.put("bank_card_id", list.id + "");
            bankName = list.opened_bank;
            // Only these five exact bank names set an icon; any other name leaves the icon
            // background unchanged.
            switch (bankName) {
                case "中国银行":
                    control.iconIv.setBackgroundResource(R.mipmap.zgyh);
                    break;
                case "中国农业银行":
                    control.iconIv.setBackgroundResource(R.mipmap.nongye);
                    break;

                case "中国工商银行":
                    control.iconIv.setBackgroundResource(R.mipmap.gongshang);
                    break;
                case "中国建设银行":
                    control.iconIv.setBackgroundResource(R.mipmap.jianshe);
                    break;
                case "中国招商银行":
                    control.iconIv.setBackgroundResource(R.mipmap.zhaoshang);
                    break;
            }
            control.nameTv.setText(list.opened_bank);

            // Numbers longer than 15 characters keep the first six and last four digits;
            // "6222021234567890123" shows as "622202******0123".
            if (list.number.length() > 15) {
                cardNumber = list.number.substring(0, 6) + "******" + list.number.substring(list.number.length() - 4, list.number.length());
                control.numberTv.setText(cardNumber);
            } else {
                control.numberTv.setText(list.number);
            }
            control.bankLl.setVisibility(View.VISIBLE);

            control.itemFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(layout, BankListChooseAty.class);
                    // Opens the card chooser for a result with request code 10.
                    layout.startActivityForResult(intent, 10);
                }
            });
        }
    }

}
