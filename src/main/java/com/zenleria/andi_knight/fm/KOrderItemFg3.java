/*
 * Lists the courier's exclusive packages in status 1 through its own recycler logic and keeps an
 * unread badge on the home fragment in step with it. Posting a KOrderItemFg3 on the EventBus
 * reloads the list. After each request the badge is hidden if the home view pager is on page 0,
 * and an event shows it again when the pager is elsewhere. getLayoutId must run before initViews,
 * which passes the control it created to the logic.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.GetExclusivePackageListBean;
import com.zenleria.andi_knight.adapter.KOrderFgAdapte3;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.KOrderItemControl;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的预约 包裹
 */
public class KOrderItemFg3 extends BaseFragment<KMainAty> {
    protected RecycleyControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    public float MAX_SCALE = 1f;
    public float MIN_SCALE = 1f;

    @Override
    protected void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Built here rather than in initData, which calls it straight away; it relies on control
        // already set by getLayoutId.
        xRecycleyLogic = new KOrderItemFg3XRecycleyLogic(KOrderItemFg3.this, control);
    }

    @Override
    public int getLayoutId() {
        control = new KOrderItemControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(KOrderItemFg3 evenbusbean) {//更新进度
        xRecycleyLogic.isNetWorkRequest(false);
        ((KMainAty) mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.GONE);
        if (((KMainAty) mAppCompat).kHomeFg.control.view_pager.getCurrentItem() != 0) {
            ((KMainAty) mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.VISIBLE);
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

    //自定义的实现类
    public class KOrderItemFg3XRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {

        public KOrderItemFg3XRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new KOrderFgAdapte3(layout).getRecyclerViewAdapter();
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // Restricts the list to status 1, sent as the text "[1]"; a statuses key from the base
            // params is replaced.
            params.put("statuses", "[1]");
            return params;
        }

        @Override
        public void isNetWorkRequest(boolean isLoadMore) {
            super.isNetWorkRequest(isLoadMore);
            // Runs after every load, so a user already on pager page 0 has the badge cleared.
            if (((KMainAty) mAppCompat).kHomeFg.control.view_pager.getCurrentItem() == 0) {
                ((KMainAty) mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.GONE);
            }
        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_COURIER_GET_EXCLUSIVE_PACKAGE_LIST;
        }

        @Override
        public Class getEntity() {
            return GetExclusivePackageListBean.class;
        }
    }
}
