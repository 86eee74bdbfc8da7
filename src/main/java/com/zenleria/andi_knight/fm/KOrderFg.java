/*
 * Courier order list fragment whose server filter depends on its runtime class. KOrderFg2 requests
 * status -2, KOrderFg1 requests status 16, and the base class requests statuses 11, 13 and 14. The
 * inner OrderFgXRecycleyLogic supplies the URL, parameters, entity type and adapter to
 * AbstractRecycleyFgLogic2. Each load clears the shared set on the first page and posts a sticky
 * TobeIncomeBean.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.TobeIncomeBean;
import com.zenleria.andi_knight.adapter.KOrderFgAdapter1;
import com.zenleria.andi_knight.aty.KOrderAty;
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

public class KOrderFg extends BaseFragment<KOrderAty> {
    private RecycleyControl control;
    /**
     * Emptied whenever the first page loads again.
     */
    public Set<String> set;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        control = new RecycleyControl();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View v) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        set = new HashSet<>();
        xRecycleyLogic = new OrderFgXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        // The first load is requested with true, as are event-driven reloads.
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(KOrderFg fg) {
        // Every KOrderFg instance gets this event, but only the base class reloads; KOrderFg1 and
        // KOrderFg2 ignore it.
        if (!(KOrderFg.this instanceof KOrderFg1) && !(KOrderFg.this instanceof KOrderFg2)) {
            xRecycleyLogic.isNetWorkRequest(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class OrderFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {
        public OrderFgXRecycleyLogic(T fragment, RecycleyControl control) {
            super(fragment, control);
        }

        // 自定义适配器
        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            // The base class's layout is cast to a fragment here; the adapter is built around it
            // and its RecyclerView adapter is returned.
            KOrderFgAdapter1 kOrderFgAdapter=new KOrderFgAdapter1((BaseFragment) layout);
            return kOrderFgAdapter.getRecyclerViewAdapter();
        }

        // 请求数据的url
        @Override
        public String getUrl() {
            return UrlUtils.USER_COURIER_EXPRESS_LIST;
        }

        // 请求数据的参数
        @Override
        public HashMap getParams() {
            HashMap hashMap = super.getParams();
            hashMap.put("is_courier", "1");
            // Filter strings are chosen by layout's type, with KOrderFg2 checked first. For a
            // KOrderFg1 instance, the first test fails and the second picks ["=","status",16].
            hashMap.put("json_filter_params", layout instanceof KOrderFg2 ? "[\"=\",\"status\",-2]" : (layout instanceof KOrderFg1 ? "[\"=\",\"status\",16]" : "[\"in\",\"status\",[11,13,14]]"));
            return hashMap;
        }

        @Override
        public Class getEntity() {
            return ExpressBean.class;
        }

        @Override
        public void isNetWorkRequest(final boolean bool) {
            // A pageNo below 2 means the first page is loading, so earlier entries in set are
            // dropped before new ones arrive.
            if (pageNo < 2) {//加载第一页时清空
                set.clear();
            }
            super.isNetWorkRequest(bool);
            // Posted sticky after every request, so a subscriber that registers later still gets
            // the latest one.
            EventBus.getDefault().postSticky(new TobeIncomeBean());
        }
    }
}
