/*
 * Same bank-card list as BankListAty with an identical initView. Layout, data loading, event
 * reloads and the add click are inherited unchanged.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.utils.InitTitle;

/**
 * 银行列表
 */
public class BankListChooseAty extends BankListAty {

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("银行卡");

        xRecycleyLogic = new BankListAty.BankListXRecycleyLogic(this,control);
    }
}
