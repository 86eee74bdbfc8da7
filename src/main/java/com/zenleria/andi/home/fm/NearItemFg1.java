/*
 * Variant of NearItemFg that requests the same DISPATCH_GET_YOUR_ORDERS list with opt_statuses
 * [10]. It inherits the layout, the set and the EventBus handling. It replaces initData so that
 * its own inner NearItemFgXRecycleyLogic, which hides the parent's class of the same name, is the
 * one created.
 */
package com.zenleria.andi.home.fm;

import com.zenleria.andi.home.adapter.NearItemFgAdapter;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NearItemFg1 extends NearItemFg {
    @Override
    public void initData() {
        // Inside this class the simple name resolves to NearItemFg1.NearItemFgXRecycleyLogic, so
        // the [10] params apply. The inherited upProgress then re-requests through this same
        // logic.
        xRecycleyLogic = new NearItemFgXRecycleyLogic(this, control);
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class NearItemFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {

        public NearItemFgXRecycleyLogic(T t, RecycleyControl obj) {
            super(t, obj);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new NearItemFgAdapter(NearItemFg1.this).getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_GET_YOUR_ORDERS;
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            params.put("opt_statuses", "[10]");
            return params;
        }

        @Override
        public void isNetWorkRequest(boolean bool) {
            // set is the field inherited from NearItemFg, so this clears the same set the parent's
            // logic would.
            if (pageNo < 2) {
                set.clear();
            }
            super.isNetWorkRequest(bool);
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }
    }
}
