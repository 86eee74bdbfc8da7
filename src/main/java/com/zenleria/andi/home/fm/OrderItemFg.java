/*
 * Base fragment for order lists that reload when an ExpressBean is posted on EventBus. initData
 * builds an OrderFgXRecycleyLogic; in this class it fetches filter parameters through
 * Request.get_json_filter_params before asking the logic for data. OrderItemFg1 and OrderItemFg2
 * override initData to request directly. The event's shuaxin_type decides which of the three
 * classes refreshes, and each refresh fetches filter parameters first and then requests with
 * false.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.andi.home.logic.OrderFgXRecycleyLogic;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.Request;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.control.RecycleyControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderItemFg extends BaseFragment<MainActivity> {
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    protected RecycleyControl control;

    @Override
    protected void initViews(View view) {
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
        xRecycleyLogic = new OrderFgXRecycleyLogic(this, control);
        get_json_filter_params(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ExpressBean vo) {
        // Events are ignored while isFirst is set.
        if (isFirst) {
            return;
        }
        // Example: -2 refreshes all three classes, -1 all but OrderItemFg2, and 0 only
        // OrderItemFg1 and OrderItemFg2. 1 refreshes only instances that are neither, 2 only
        // OrderItemFg1 and 3 only OrderItemFg2. Other values refresh nothing.
        switch (vo.shuaxin_type) {
            case -2:
                get_json_filter_params();
                break;
            case -1:
                if (!(this instanceof OrderItemFg2)) {
                    get_json_filter_params();
                }
                break;
            case 0:
                if (this instanceof OrderItemFg1 || this instanceof OrderItemFg2) {
                    get_json_filter_params();
                }
                break;
            case 1:
                if (!(this instanceof OrderItemFg1) && !(this instanceof OrderItemFg2)) {
                    get_json_filter_params();
                }
                break;
            case 2:
                if (this instanceof OrderItemFg1) {
                    get_json_filter_params();
                }
                break;
            case 3:
                if (this instanceof OrderItemFg2) {
                    get_json_filter_params();
                }
                break;
            default:
                break;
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

    // 获取过滤参数后刷新列表
    protected void get_json_filter_params() {
        get_json_filter_params(false);
    }

    protected void get_json_filter_params(final boolean bool) {
        // Calls made before initData creates the logic return without any request.
        if (xRecycleyLogic == null) return;
        Request.get_json_filter_params(mAppCompat, new Request.IRequestFilterParamsBeanEvent() {
            @Override
            public void onEvent(FilterParamsBean vo) {
                // bool is true for the first load from initData and false for every event-driven
                // refresh; it is final so the callback can read it.
                xRecycleyLogic.isNetWorkRequest(bool);
            }
        });

    }
}
