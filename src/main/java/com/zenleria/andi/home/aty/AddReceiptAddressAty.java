package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.utils.InitTitle;

/**
 * 添加收货地址, started for a result from the mail screen: AddAddressRequestLogic hands the saved
 * address back with result code 10.
 */
public class AddReceiptAddressAty extends AddAddressAty {

    @Override
    public void initView() {
        super.initView();
        new InitTitle(this).setTitle("添加收货地址");
    }
}
