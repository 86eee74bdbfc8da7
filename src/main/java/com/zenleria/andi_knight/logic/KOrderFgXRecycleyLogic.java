/*
 * Supplies the paged order-list request for the rider's order tabs, built on
 * AbstractRecycleyFgLogic2, which is given the URL, entity class, adapter and parameters. The
 * concrete fragment type in layout picks the status filter sent to ORDER_EXPRESS_LIST. After each
 * network request it resets the plain KOrderItemFg tab's refresh indicators and posts a
 * CanOneKeyBean on the default EventBus.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi_knight.adapter.KOrderFgAdapter;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg1;
import com.zenleria.andi_knight.fm.KOrderItemFg2;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class KOrderFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new KOrderFgAdapter((BaseFragment) layout).getRecyclerViewAdapter();
    }

    @Override
    public HashMap getParams() {
        HashMap params = super.getParams();
        String json_filter_params;
        // Filter by tab: KOrderItemFg2 asks for status 8, KOrderItemFg1 for status 3 or 5, and any
        // other fragment for status exactly 1.
        if (layout instanceof KOrderItemFg2) {
            json_filter_params = "[\"in\",\"status\",[8]]";
        } else if (layout instanceof KOrderItemFg1) {
            json_filter_params = "[\"in\",\"status\",[3,5]]";
        } else {
            json_filter_params = "[\"=\",\"status\",1]";
        }
        params.put("is_courier", "1");
        params.put("is_optimize_resp", "1");
        params.put("json_filter_params", json_filter_params);
        return params;
    }

    @Override
    public void isNetWorkRequest(boolean is) {
        super.isNetWorkRequest(is);
        // Only the plain KOrderItemFg tab has the refresh label and new-order markers. The casts
        // assume that tab sits inside a KMainAty whose kHomeFg is set.
        if (!(layout instanceof KOrderItemFg1) && !(layout instanceof KOrderItemFg2)) {
            KOrderItemFg layout = (KOrderItemFg) this.layout;
            layout.itemControl.shuaxin_tv.setText("刷 新");
            layout.itemControl.xin_dingdan_tv.setVisibility(View.GONE);
            KMainAty mAppCompat = (KMainAty) layout.mAppCompat;
            mAppCompat.kHomeFg.control.weidu_dating_tv.setVisibility(View.GONE);
        }
        // Posted after every request, whatever the tab, so subscribers can re-evaluate one-key
        // state against the reloaded list.
        EventBus.getDefault().post(new CanOneKeyBean());
    }

    @Override
    public String getUrl() {
        return UrlUtils.ORDER_EXPRESS_LIST;
    }


    @Override
    public Class getEntity() {
        return ExpressBean.class;
    }

    public KOrderFgXRecycleyLogic(T layout, RecycleyControl control) {
        super(layout, control);
    }
}
