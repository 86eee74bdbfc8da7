/*
 * Binds the order list fragment OrderItemFg to a RecycleyControl through the base ILogic, adding
 * no behaviour of its own.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.fm.OrderItemFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.control.RecycleyControl;

public class OrderItemLogic extends ILogic<OrderItemFg, RecycleyControl> {
    public OrderItemLogic(OrderItemFg fg, RecycleyControl control) {
        super(fg, control);
    }


}
