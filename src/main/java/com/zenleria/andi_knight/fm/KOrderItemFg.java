/*
 * Shows one tab of the courier's order list and keeps it current. initData fetches cargo types
 * first, then filter parameters, and only then asks xRecycleyLogic to load the list, so each load
 * starts after both lookups return. An EventBus subscription, registered in initViews and dropped
 * in onDestroy, lets other screens trigger reloads, a new-order banner or a pick-up dialog, and
 * each event is accepted or ignored depending on whether this instance is a KOrderItemFg1 or
 * KOrderItemFg2. getLayoutId must run before initViews, because it creates the control that
 * initViews casts into itemControl.
 */
package com.zenleria.andi_knight.fm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.andi.request.Request;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.bean.QuJianVo;
import com.zenleria.andi_knight.control.KOrderItemControl;
import com.zenleria.andi_knight.logic.KOrderFgXRecycleyLogic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.control.RecycleyControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KOrderItemFg extends BaseFragment<KMainAty> implements Handler.Callback {
    protected RecycleyControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    public KOrderItemDialogLogic dialogLogic;
    public KOrderItemControl itemControl;
    /**
     * Set to -1 in initViews; upProgress(QuJianVo) uses it in place of a negative event id.
     */
    public long order_id;
    public boolean daojishi;
    /**
     * Created with this fragment as its callback, so the delayed message posted on a refresh tap
     * lands in handleMessage.
     */
    Handler handler;

    @Override
    protected void initViews(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        order_id=-1;
        handler = new Handler(this);
        // The cast holds because getLayoutId stored a KOrderItemControl in control; if initViews
        // ran before it, itemControl would be null.
        itemControl = (KOrderItemControl) control;
    }

    @Override
    public int getLayoutId() {
        control = new KOrderItemControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        dialogLogic = new KOrderItemDialogLogic(mAppCompat);
        xRecycleyLogic = new KOrderFgXRecycleyLogic(KOrderItemFg.this, control);
        // Only this base class shows the refresh row; the initData overrides in the subclasses
        // never touch it.
        itemControl.shuaxinLl.setVisibility(View.VISIBLE);
        Request.get_cargo_types(mAppCompat, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean event) {
                get_json_filter_params(true);
                // The listener is attached only once cargo types have returned, so a tap before
                // then does nothing.
                itemControl.shuaxinBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the button and posting an empty message 2000 ms later allows
                        // at most one manual reload every two seconds; handleMessage turns the
                        // button back on.
                        itemControl.shuaxinBt.setEnabled(false);
                        get_json_filter_params(true);
                        handler.sendMessageDelayed(new Message(), 2000);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ExpressBean bean) {//更新进度
        // Routes on shuaxin_type: -1 reloads every fragment except KOrderItemFg2, -2 reloads all,
        // 0 only KOrderItemFg1 and KOrderItemFg2, 1 only fragments that are neither, 2 only
        // KOrderItemFg1, 3 only KOrderItemFg2, and 4 shows a banner instead of reloading. Any
        // other value does nothing.
        switch (bean.shuaxin_type) {
            case -1:
                if (KOrderItemFg.this instanceof KOrderItemFg2) {

                } else {
                    get_cargo_types();
                }
                break;
            case -2:
                get_cargo_types();
                break;
            case 0:
                if (KOrderItemFg.this instanceof KOrderItemFg1 || KOrderItemFg.this instanceof KOrderItemFg2) {
                    get_cargo_types();
                } else {
                }
                break;
            case 1:
                if (KOrderItemFg.this instanceof KOrderItemFg1 || KOrderItemFg.this instanceof KOrderItemFg2) {
                } else {
                    get_cargo_types();
                }
                break;
            case 2:
                if (KOrderItemFg.this instanceof KOrderItemFg1) {
                    get_cargo_types();
                }
                break;
            case 3:
                if (KOrderItemFg.this instanceof KOrderItemFg2) {
                    get_cargo_types();
                }
                break;
            case 4:
                if (KOrderItemFg.this instanceof KOrderItemFg1 || KOrderItemFg.this instanceof KOrderItemFg2) {
                } else {
                    // Code 4 sets the new-order text and banner on this tab, then shows the unread
                    // badge on the home fragment, which relies on the host being a KMainAty whose
                    // kHomeFg is set.
                    itemControl.shuaxin_tv.setText("您有新订单了");
                    itemControl.xin_dingdan_tv.setVisibility(View.VISIBLE);
                    ((KMainAty) mAppCompat).kHomeFg.control.weidu_dating_tv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(KOrderItemFg evenbusbean) {//更新进度
        if (KOrderItemFg.this instanceof KOrderItemFg1 || KOrderItemFg.this instanceof KOrderItemFg2) {
        } else {
            get_cargo_types();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(QuJianVo bean) {//更新进度
        if (KOrderItemFg.this instanceof KOrderItemFg1) {
            if (((KMainAty) mAppCompat).bool) {
                if (bean.id < 0) {
                    dialogLogic.itemClick(order_id);
                } else {
                    dialogLogic.itemClick(bean.id);
                }
            } else {
                if (bean.id < 0) {
                    dialogLogic.express_pick_up(order_id);
                } else {
                    dialogLogic.express_pick_up(bean.id);
                }
            }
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

    @Override
    public boolean handleMessage(Message msg) {
        itemControl.shuaxinBt.setEnabled(true);
        return false;
    }

    private void get_cargo_types() {
        // Drops events that arrive before initData has built xRecycleyLogic. This path passes
        // false on to the list request, while initData and the refresh button pass true.
        if (xRecycleyLogic == null) return;
        Request.get_cargo_types(mAppCompat, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean event) {
                get_json_filter_params(false);
            }
        });
    }

    /**
     * Fetches filter parameters and, when they return, starts a list request with the given flag;
     * the FilterParamsBean itself is not read here.
     */
    protected void get_json_filter_params(final boolean bool) {
        Request.get_json_filter_params(mAppCompat, new Request.IRequestFilterParamsBeanEvent() {
            @Override
            public void onEvent(FilterParamsBean bean) {
                xRecycleyLogic.isNetWorkRequest(bool);
            }
        });
    }
}
