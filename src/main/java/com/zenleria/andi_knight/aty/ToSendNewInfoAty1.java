/*
 * 收件详情 variant that keeps the parent's control and ToSendNewInfoLogic but uses
 * ToSendNewInfoTextLogic1, leaving textLogic null for upProgress.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.logic.ToSendNewInfoLogic;
import com.zenleria.andi_knight.logic.ToSendNewInfoTextLogic1;

/**
 * 收件详情
 */
public class ToSendNewInfoAty1 extends ToSendNewInfoAty {

    @Override
    public void initView() {
        new InitTitle(this).setTitle("收件详情");
        logic = new ToSendNewInfoLogic(this, control);
        new ToSendNewInfoTextLogic1(this, control);

    }
}
