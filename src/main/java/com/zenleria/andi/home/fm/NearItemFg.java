/*
 * Shows a paged recycler list of dispatch orders fetched from DISPATCH_GET_YOUR_ORDERS with
 * opt_statuses [1,-1], parsed as DispatchOrderVo and drawn by NearItemFgAdapter. getLayoutId
 * creates the RecycleyControl, initViews creates the shared set and registers on EventBus, and
 * initData builds the inner list logic and fires the first request. Each OrderBean posted to the
 * bus triggers another request on the main thread. Whenever pageNo is below 2, the set is emptied
 * first, so entries from an earlier load are dropped.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import com.zenleria.andi.home.adapter.NearItemFgAdapter;
import com.zenleria.andi.home.bean.OrderBean;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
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

public class NearItemFg extends BaseFragment {
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    protected RecycleyControl control;
    public Set<String> set;

    @Override
    protected void initViews(View view) {
        set = new HashSet<>();
        // The guard keeps a repeated initViews, including in the subclass NearItemFg1, from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEnvent() {
    }

    @Override
    public int getLayoutId() {
        control = new RecycleyControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        xRecycleyLogic = new NearItemFgXRecycleyLogic(this, control);
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(OrderBean vo) {
        // An event can arrive between registration in initViews and initData creating the logic;
        // the null check skips it.
        if (xRecycleyLogic != null) {
            xRecycleyLogic.isNetWorkRequest(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onInvisible() {
    }

    /**
     * Being a non-static inner class lets it reach set and NearItemFg.this. T bounds the fragment
     * handed to the base logic.
     */
    public class NearItemFgXRecycleyLogic <T extends BaseFragment> extends AbstractRecycleyFgLogic2 {

        public NearItemFgXRecycleyLogic(T t, RecycleyControl obj) {
            super(t, obj);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new NearItemFgAdapter(NearItemFg.this).getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_GET_YOUR_ORDERS;
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // The statuses go as one string holding a JSON array, not as separate values.
            params.put("opt_statuses", "[1,-1]");
            return params;
        }

        @Override
        public void isNetWorkRequest(boolean bool) {
            // Example: pageNo 1 clears the set before loading, while pageNo 3 keeps what earlier
            // pages added.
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
