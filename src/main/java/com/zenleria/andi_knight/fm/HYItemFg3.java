/*
 * Lists exclusive packages through an inner list logic that adds a fixed status filter to the base
 * request parameters. The list logic is built in initViews from the control that getLayoutId
 * created, then initData runs the first load. Each reload updates the reservation badge on the
 * host's home fragment: the badge is hidden when the view pager shows page 0. A posted HYItemFg3
 * event reloads the list and sets the badge again.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.GetExclusivePackageListBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.adapter.KOrderFgAdapte3;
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

public class HYItemFg3 extends BaseFragment<MainActivity> {

    protected RecycleyControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;



    public float MAX_SCALE = 1f;
    public float MIN_SCALE = MAX_SCALE;

    @Override
    protected void initViews(View convertView) {

        /**
         * 注册消息(EventBus)
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Needs control to be set already, because the logic holds the control it is given here.
        xRecycleyLogic = new KOrderItemFg3XRecycleyLogic<>(this, control);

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


    @Override
    protected void onInvisible() {

    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(HYItemFg3 hyItemFg) {

        // When the pager is not on page 0, the badge ends up visible. The overridden
        // isNetWorkRequest hides it only when page 0 is shown.
        xRecycleyLogic.isNetWorkRequest(false);

        ((MainActivity)mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.GONE);
        if (((MainActivity)mAppCompat).kHomeFg.control.view_pager.getCurrentItem()!=0){

            ((MainActivity)mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class KOrderItemFg3XRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {

            // The adapter is built for the fragment passed to this logic's constructor and
            // unwrapped to its RecyclerView adapter.
            KOrderFgAdapte3 kOrderFgAdapte = new KOrderFgAdapte3((BaseFragment) layout);
            return kOrderFgAdapte.getRecyclerViewAdapter();
        }


        @Override
        public HashMap getParams() {
            // Starts from the base parameters, then limits results to status 1, sent as the
            // JSON-style string "[1]".
            HashMap params = super.getParams();

            params.put("statuses","[1]");

            return params;
        }

        @Override
        public void isNetWorkRequest(boolean is) {

            // The base request runs first. The badge is then hidden only when the user is already
            // on page 0, where it would be redundant.
            super.isNetWorkRequest(is);

            if (((MainActivity)HYItemFg3.this.mAppCompat).kHomeFg.control.view_pager.getCurrentItem()==0){

                ((MainActivity)HYItemFg3.this.mAppCompat).kHomeFg.control.weidu_yuyue_tv.setVisibility(View.GONE);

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

        public KOrderItemFg3XRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }


    }

}
