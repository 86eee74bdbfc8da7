/*
 * 运单详情 variant that keeps the parent's control and ToSendNewInfoLogic but uses
 * ToSendNewInfoTextLogic2, leaving textLogic null for upProgress.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.logic.ToSendNewInfoLogic;
import com.zenleria.andi_knight.logic.ToSendNewInfoTextLogic2;

/**
 * 运单详情
 */
public class ToSendNewInfoAty2 extends ToSendNewInfoAty {

    @Override
    public void initView() {
        new InitTitle(this).setTitle("运单详情");
        logic = new ToSendNewInfoLogic(this, control);
        new ToSendNewInfoTextLogic2(this, control);

    }
}
