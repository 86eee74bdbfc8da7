/*
 * Sets the title and hands the layout's OrderHistoryControl to an OrderHistoryLogic, which
 * subclasses reach through the protected logic field; control comes from getLayoutId, which must
 * therefore run before initView.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.OrderHistoryControl;
import com.zenleria.andi.home.logic.OrderHistoryLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

public class OrderHistoryAty extends BaseActivity {

    InitTitle initTitle;
    public OrderHistoryControl control;

    @Override
    public int getLayoutId() {
        control=new OrderHistoryControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        initTitle=new InitTitle<>(this).setTitle("历史订单");
        logic=new OrderHistoryLogic(this,control);
    }

    protected OrderHistoryLogic logic;


}
