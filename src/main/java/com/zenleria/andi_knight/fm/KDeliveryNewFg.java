/*
 * Hosts the delivery home screen. It creates the view control, builds two logic objects over it in
 * initViews, and asks the main logic for the pickup site and the statistics when data loads. It
 * listens on the default EventBus for ChannelBean and SourceBean posts, registering in initViews
 * and unregistering in onDestroy. The logic writes the pickup address and mobile kept here after a
 * fetch, and the edit dialog reads them back to prefill its fields.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.KDeliveryNewControl;
import com.zenleria.andi_knight.logic.KDeliveryNewLogic;
import com.zenleria.andi_knight.logic.KDeliveryNewVP2Logic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.utils.status.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KDeliveryNewFg extends BaseFragment<KMainAty> {

    protected KDeliveryNewControl control;
    public KDeliveryNewLogic logic;
    public KDeliveryNewVP2Logic vp2Logic;
    public String site_address;//取件地址
    public String mobile;
    public long order_id;
    public KOrderItemDialogLogic dialogLogic;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;


    /**
     * initViews passes control to both logic classes, so this method must have run before
     * initViews.
     */
    @Override
    public int getLayoutId() {
        control = new KDeliveryNewControl();
        return control.getLayoutId();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(SourceBean sourceBean) {
        //EventBus更新
        xRecycleyLogic.isNetWorkRequest(false);
    }
    /**
     * Delivered on the main thread because the handler updates views; any posted ChannelBean
     * re-fetches the pickup site.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ChannelBean bean) {
        //EventBus更新
        logic.get_dispatch(false);
    }

    @Override
    protected void initViews(View view) {
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // These start empty rather than null, so the dialog's isEmpty checks leave its fields
        // blank until a fetch succeeds.
        site_address = "";
        mobile="";
        logic = new KDeliveryNewLogic(this, control);
        vp2Logic = new KDeliveryNewVP2Logic(this, control);
        int statusBarHeight = Utils.getStatusBarHeight(mAppCompat);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        control.head_fl.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void initData() {
        logic.get_dispatch(false);
        logic.statistics(false);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
