/*
 * Another MoneyDetailInfoAty variant that only sets a different title before building the same
 * MoneyDetailInfoLogic over the inherited control.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.logic.MoneyDetailInfoLogic;
import com.zenleria.andi.home.utils.InitTitle;

public class MoneyDetailInfoAty2 extends MoneyDetailInfoAty {

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("骑手保证金");
        mineFgLogic =new  MoneyDetailInfoLogic(this,control);
    }
}
