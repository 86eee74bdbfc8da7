/*
 * Variant of ToSendNewItemFg that keeps the parent's control, EventBus subscription and shared set
 * but installs its own list logic. That logic uses ToSendNewAdapter2 and filters with a single
 * opt_status of "10". Unlike the parent, initData creates no ToSendNewItemLogic and leaves the
 * refresh layout's visibility alone. A posted DispatchOrderVo still reaches this logic through the
 * inherited upProgress.
 */
package com.zenleria.andi_knight.fm;

import com.zenleria.andi.home.adapter.ToSendNewAdapter2;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

public class ToSendNewItemFg1 extends ToSendNewItemFg{
    @Override
    public void initData() {
        // The simple name resolves to the nested class declared below, which shadows the parent's
        // class of the same name.
        xRecycleyLogic=new ToSendNewFgXRecycleyLogic(this,control);
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public class ToSendNewFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2{
        public ToSendNewFgXRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            ToSendNewAdapter2 adapter=new ToSendNewAdapter2(ToSendNewItemFg1.this);
            return adapter.getRecyclerViewAdapter();
        }

        @Override
        public HashMap getParams() {
            HashMap params1 = super.getParams();
            params1.put("source_id",""+((ToSendNewAty) mAppCompat).id);
            // The key is opt_status with a single value, whereas the parent sends opt_statuses
            // with a list.
            params1.put("opt_status","10");
            return params1;
        }

        @Override
        public void isNetWorkRequest(boolean isNetWorkRequest) {
            super.isNetWorkRequest(isNetWorkRequest);
            // set is the field inherited from ToSendNewItemFg and is created in its initViews.
            if (pageNo<2){
                set.clear();
            }
        }
        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_ORDER_LIST;
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }
    }
}
