package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.WithdrawalInfoControl;
import com.zenleria.andi.home.logic.WithdrawalInfoLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

/**
 * 提现详情. Needs the withdrawal record id as a long extra "Id" (MoneyDetailAdapter); the logic
 * loads and draws it.
 */
public class WithdrawalInfoAty extends BaseActivity {
    WithdrawalInfoControl control;
    WithdrawalInfoLogic logic;

    @Override
    public int getLayoutId() {
        control = new WithdrawalInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("提现详情");
        logic = new WithdrawalInfoLogic(this, control);
    }

    @Override
    public void initData() {

    }
}
