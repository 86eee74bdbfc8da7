/*
 * Order list that requests immediately in initData; event refreshes still go through filter
 * parameters.
 */
package com.zenleria.andi.home.fm;

import com.zenleria.andi.home.logic.OrderFgXRecycleyLogic;

public class OrderItemFg2 extends OrderItemFg {
    @Override
    public void initData() {
        xRecycleyLogic = new OrderFgXRecycleyLogic(this, control);
        xRecycleyLogic.isNetWorkRequest(true);
    }
}
