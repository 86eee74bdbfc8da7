/*
 * Configures a recycler list to load express orders from ORDER_EXPRESS_LIST as ExpressBean items,
 * with rows from OrderFgAdapter built for the fragment's status. getParams adds is_courier and a
 * JSON filter, both chosen from the hosting activity and the fragment type.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.adapter.OrderFgAdapter;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.fm.OrderItemFg1;
import com.zenleria.andi.home.fm.OrderItemFg2;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

public class OrderFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {
    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new OrderFgAdapter((BaseFragment) layout, ((BaseFragment) layout).status).getRecyclerViewAdapter();
    }

    @Override
    public HashMap getParams() {
        HashMap params = super.getParams();
        // is_courier is "1" only when the fragment's mAppCompat is a KOrderAty, and "0" otherwise.
        if (((BaseFragment) layout).mAppCompat instanceof KOrderAty) {
            params.put("is_courier", "1");
        } else {
            params.put("is_courier", "0");
        }
        // The default filter keeps status 5, 8, 11, 13 or 14 with status_trade 2; OrderItemFg2 is
        // tested before OrderItemFg1, so a fragment matching both gets the status -2 filter.
        String json_filter_params = "[\"and\",[\"in\",\"status\",[5,8,11,13,14]],[\"=\",\"status_trade\",2]]";
        if(layout instanceof OrderItemFg2){
            json_filter_params = "[\"=\",\"status\",-2]";
        }else if (layout instanceof OrderItemFg1){
            json_filter_params = "[\"in\",\"status\",[16]]";
        }
        params.put("json_filter_params", json_filter_params);
        return params;
    }

    @Override
    public String getUrl() {
        return UrlUtils.ORDER_EXPRESS_LIST;
    }

    @Override
    public Class getEntity() {
        return ExpressBean.class;
    }

    public OrderFgXRecycleyLogic(T layout, RecycleyControl control) {
        super(layout, control);
    }
}
