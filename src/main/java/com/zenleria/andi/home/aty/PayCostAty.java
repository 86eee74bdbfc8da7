/*
 * Sets the title, whose text has a tab between its two characters, and hands the screen to
 * PayCostLogic, built with the control created in getLayoutId.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.PayCostControl;
import com.zenleria.andi.home.logic.PayCostLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

public class PayCostAty extends BaseActivity {
    PayCostControl control;
    PayCostLogic logic;

    @Override
    public int getLayoutId() {
        control = new PayCostControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("缴\t费");
        logic = new PayCostLogic(this, control);
    }
}
