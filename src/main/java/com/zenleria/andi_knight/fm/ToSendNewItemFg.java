/*
 * Lists dispatch orders for the source whose id is held by the hosting ToSendNewAty, through a
 * paging list logic whose request adds source_id and opt_statuses to the base parameters.
 * getLayoutId creates the control, and initViews then casts it to ToSendNewItemControl, so the
 * layout id must be requested before views are set up. The fragment subscribes to EventBus while
 * alive, and any posted DispatchOrderVo makes it call isNetWorkRequest(false) on the current list
 * logic. The shared set is cleared whenever a request runs while pageNo is below 2.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.adapter.ToSendNewAdapter1;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ToSendNewItemControl;
import com.zenleria.andi_knight.logic.ToSendNewItemLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToSendNewItemFg extends BaseFragment<ToSendNewAty> {
    protected RecycleyControl control;
    protected ToSendNewItemControl itemControl;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;

    /**
     * String set created in initViews and cleared by the inner list logic; the subclasses share
     * this same field.
     */
    public Set<String> set;
    @Override
    protected void onInvisible() {
    }
    @Override
    protected void initViews(View view) {
        // EventBus throws if one subscriber is registered twice, so registration is guarded for
        // when views are set up again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only valid because getLayoutId has already put a ToSendNewItemControl into control;
        // subclasses inherit that method, so the cast holds for them too.
        itemControl = (ToSendNewItemControl) control;
        set = new HashSet<>();
    }

    @Override
    public int getLayoutId() {
        control = new ToSendNewItemControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        // The ToSendNewItemLogic on the next line is built only for its constructor's effects; no
        // reference to it is kept.
        xRecycleyLogic=new ToSendNewFgXRecycleyLogic(this,control);
        new ToSendNewItemLogic(this,itemControl);
        itemControl.shuaxinLl.setVisibility(View.VISIBLE);
        xRecycleyLogic.isNetWorkRequest(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(DispatchOrderVo bean) {
        // An event may arrive after registration in initViews but before initData has assigned the
        // list logic.
        if(xRecycleyLogic!=null) {
            xRecycleyLogic.isNetWorkRequest(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class ToSendNewFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2{
        public ToSendNewFgXRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            ToSendNewAdapter1 adapter=new ToSendNewAdapter1(ToSendNewItemFg.this);
            return adapter.getRecyclerViewAdapter();
        }

        @Override
        public HashMap getParams() {
            HashMap params1 = super.getParams();
            // The cast assumes the host activity is a ToSendNewAty; its id field is turned into a
            // string with string concatenation.
            params1.put("source_id",""+((ToSendNewAty) mAppCompat).id);
            // Statuses are sent as one string shaped like a JSON array, not as repeated keys.
            params1.put("opt_statuses","[-1,1]");
            return params1;
        }

        @Override
        public void isNetWorkRequest(boolean isNetWorkRequest) {
            super.isNetWorkRequest(isNetWorkRequest);
            // a reload from the first page drops the previous selection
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
