/*
 * Valuation screen that creates ValuationControl for its layout, sets the title and hands the
 * control to a new ValuationLogic.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.ValuationControl;
import com.zenleria.andi.home.logic.ValuationLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

/**
 * 保价
 */
public class ValuationAty extends BaseActivity {
    ValuationControl control;
    ValuationLogic logic;

    @Override
    public int getLayoutId() {
        control = new ValuationControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("保	价");
        logic = new ValuationLogic(this, control);
    }
}
