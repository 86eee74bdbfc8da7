/*
 * Shows the delivery source list with a header padded below the status bar. initViews builds two
 * helpers on the shared KDeliveryControl: logic for dispatch and statistics, and the list logic.
 * Each list reload also calls get_dispatch and statistics, so one reload refreshes all three. A
 * SourceBean event triggers that full reload, while a ChannelBean event refreshes only the
 * dispatch data. The page registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.adapter.KDeliveryAdapter;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.KDeliveryControl;
import com.zenleria.andi_knight.logic.KDeliveryFgLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.status.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KDeliveryFg extends BaseFragment<KMainAty> {

    protected KDeliveryControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    public KDeliveryFgLogic logic;

    public String site_address;
    public String mobile;

    public long order_id;


    @Override
    protected void initViews(View convertView) {

        /**
         * 注册消息(EventBus)
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both fields start as empty strings rather than null on each view setup.
        site_address = "";
        mobile = "";

        logic = new KDeliveryFgLogic(this,control);
        // The list logic's isNetWorkRequest calls logic, so logic is created first.
        xRecycleyLogic = new KDeliveryFgXRecycleyLogic(this,control);

        int Top = Utils.getStatusBarHeight(mAppCompat);
        // Top padding equal to the status-bar height keeps the header content out from under the
        // system bar.
        control.head_fl.setPadding(0,Top,0,0);

    }

    @Override
    public int getLayoutId() {
        control = new KDeliveryControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {

        xRecycleyLogic.isNetWorkRequest(true);


    }


    @Override
    protected void onInvisible() {

    }

    public class KDeliveryFgXRecycleyLogic extends AbstractRecycleyFgLogic2 {
        public KDeliveryFgXRecycleyLogic(KDeliveryFg layout, RecycleyControl control) {
            super(layout, control);

        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            KDeliveryAdapter kDeliveryAdapter = new KDeliveryAdapter(KDeliveryFg.this);
            return kDeliveryAdapter.getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_SOURCE_LIST;
        }

        @Override
        public Class getEntity() {
            return SourceBean.class;
        }

        @Override
        public void isNetWorkRequest(boolean is) {
            // The list request is issued first; get_dispatch and statistics then follow, both with
            // false.
            super.isNetWorkRequest(is);

            logic.get_dispatch(false);
            logic.statistics(false);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//让方法具备回调功能   ---》 EventBus
    public void upProgress(SourceBean sourceBean) {

        // Goes through the overridden isNetWorkRequest, so dispatch and statistics reload along
        // with the list.
        xRecycleyLogic.isNetWorkRequest(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//让方法具备回调功能   ---》 EventBus
    public void upProgress(ChannelBean sourceBean) {
        // Only the dispatch data is refreshed; the list and statistics keep their current
        // contents.
        logic.get_dispatch(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
