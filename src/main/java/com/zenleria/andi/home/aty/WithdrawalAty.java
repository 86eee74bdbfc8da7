/*
 * Balance withdrawal screen: it builds WithdrawalControl and WithdrawalLogic, and refreshes bank
 * card data when a BankCardBean event arrives or a started activity returns a card.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;

import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.andi.home.control.WithdrawalControl;
import com.zenleria.andi.home.logic.WithdrawalLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额提现
 */
public class WithdrawalAty extends BaseActivity {
    WithdrawalControl control;
    WithdrawalLogic logic;

    @Override
    public int getLayoutId() {
        control = new WithdrawalControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("余额提现");
        logic = new WithdrawalLogic(this, control);
    }

    //刷新银行卡信息通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(BankCardBean bankCardBean) {
        // The event's card is not used; it only signals the logic to reload the card list.
        logic.bank_card_list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 with non-null data is handled; the card stored under
        // "bankCardListBean" is passed to the logic, and other results are ignored.
        if (resultCode == 10 && data != null) {// 刷新数据结果
            BankCardBean bankCardBean = (BankCardBean) data.getSerializableExtra("bankCardListBean");
            logic.bankData(bankCardBean);
        }
    }
}
