/*
 * Shows the progress of one withdrawal order. On data init it reads the order id from the intent
 * extras and posts it to the withdrawal-info endpoint. fillData then fills a timeline from the
 * returned order. Timestamps arrive in seconds, and a null or a value below 1000 means that stage
 * has not been reached. The timeline has a creation time and a first verification ("processing"),
 * then either a second verification (success) or a refusal (failure with a reason).
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.WithdrawalInfoAty;
import com.zenleria.andi.home.bean.WalletTxInfoBean;
import com.zenleria.andi.home.control.WithdrawalInfoControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 类描述: 提现详情
 */
public class WithdrawalInfoLogic extends ILogic<WithdrawalInfoAty, WithdrawalInfoControl> {
    public WithdrawalInfoLogic(WithdrawalInfoAty layout, WithdrawalInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // Requires the launching intent to carry an extras bundle; if the "Id" key is absent,
        // getLong returns 0 and that id is still requested.
        long id=layout.getIntent().getExtras().getLong("Id");
        wallet_tx_info(id);
    }

    //获取提现详情
    public void wallet_tx_info(long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Only a success callback is supplied; the response wraps the order in its txOrder field,
        // which is what gets rendered.
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_WALLET_TX_INFO, params, WalletTxInfoBean.class, new RequestUtils.RequestUtilsCallback<WalletTxInfoBean>() {
            @Override
            public void onSuccess(WalletTxInfoBean bean) {
                fillData(bean.txOrder);
            }
        });
    }

    private void fillData(WalletTxInfoBean bean) {
        control.name_tv.setText(bean.amount);
        // Card line is bank name, the last four digits of the number in brackets, a tab, then the
        // holder; number "6222000011112222" shows as "(2222)".
        control.valueTv.setText(bean.bankCard.opened_bank+"(" + bean.bankCard.number.substring(bean.bankCard.number.length() - 4) + ")\t "+bean.bankCard.card_holder);
        // The first five characters of today's formatted date are removed from each timeline time
        // below, so times that share that prefix display shorter; valueTv1 keeps the full date.
        String stampToDate = TimestampUtils.stampToDate(System.currentTimeMillis(), false).substring(0, 5);
        // Seconds are multiplied by 1000 for the millisecond formatter; a stored 0 fails the 1000
        // threshold and leaves the creation time blank.
        if (bean.created_at != null && bean.created_at >= 1000) {
            String date = DateFormatUtils.long2Str_s(bean.created_at * 1000);
            control.timeTv.setText(date.replace(stampToDate, ""));
            control.valueTv1.setText(date);
        }
        // Reaching first verification turns both connector lines blue and sets the status text to
        // processing; the outcome branches below may overwrite that text.
        if (bean.tx_first_verify_at != null && bean.tx_first_verify_at >= 1000) {
            control.stateTv11.setVisibility(View.VISIBLE);
            control.line11.setBackgroundResource(R.color.blue);
            control.line2.setBackgroundResource(R.color.blue);
            String date1 = DateFormatUtils.long2Str_s(bean.tx_first_verify_at * 1000).replace(stampToDate, "");
            control.phoneTv.setText("处理中");
            control.timeTv1.setText(date1);
        } else {
            control.stateTv11.setVisibility(View.INVISIBLE);
        }

        // The processing row is shown by default and is hidden only in the refusal branch.
        control.chulizhong_ll.setVisibility(View.VISIBLE);

        // Success is checked before refusal, so an order carrying both timestamps renders as
        // successful.
        if (bean.tx_second_verify_at != null && bean.tx_second_verify_at >= 1000) {
            control.stateTv21.setVisibility(View.VISIBLE);
            control.phoneTv.setText("提现成功");
            control.phoneTv.setTextColor(layout.getRColor(R.color.green));
            String date = DateFormatUtils.long2Str_s(bean.tx_second_verify_at * 1000);
            String date2 = date.replace(stampToDate, "");
            control.timeTv2.setText(date2);
            control.tixianFl.setVisibility(View.VISIBLE);
            control.txTv.setText("提现成功");
            control.valueTv1.setText(date);
            control.valueTv1.setTextColor(layout.getRColor(R.color.black));
        } else if (bean.tx_refuse_at != null && bean.tx_refuse_at >= 1000) {
            control.stateTv21.setImageResource(R.mipmap.cuo);
            control.stateTv21.setVisibility(View.VISIBLE);
            control.chulizhong_ll.setVisibility(View.GONE);
            control.line2.setBackgroundResource(R.color.blue);
            control.txjg_tv.setText("拒绝提现");
            control.phoneTv.setText("提现失败");
            control.phoneTv.setTextColor(layout.getRColor(R.color.red));
            control.tixianFl.setVisibility(View.VISIBLE);
            control.txTv.setText("拒绝理由");
            control.valueTv1.setText(bean.tx_refuse_msg);
            control.valueTv1.setTextColor(layout.getRColor(R.color.red));
            String date = DateFormatUtils.long2Str_s(bean.tx_refuse_at * 1000).replace(stampToDate, "");
            control.timeTv2.setText(date);
        } else {
            control.stateTv21.setVisibility(View.INVISIBLE);
        }
    }
}
