/*
 * Lists the dispatch orders of one source and sends SMS reminders to the recipients of the orders
 * the user has selected. getLayoutId builds the CompleteControl, and initView then reads the
 * source id from the launching intent and attaches a paging list logic whose request adds that id
 * and opt_status 1. The "select all" row moves the `type` flag between states and clears `setDay`
 * when deselecting, and then redraws the list. The send button checks that `setDay` has entries,
 * asks for confirmation, and posts the selected order numbers in one request. On a 200 status the
 * screen posts two EventBus events and closes.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.adapter.CompleteAdapter1;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.CompleteControl;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CompleteAty extends BaseActivity {
    /**
     * Source id from the "Id" extra; sent as source_id on every list request.
     */
    long id;
    /**
     * Select-all state: 0 is the initial state, 1 is set after a deselect (which clears setDay),
     * and 2 is set after a select-all; the adapter can read it through the activity it is given.
     */
    public int type;
    public HashMap<String, Set<String>> setMap;

    public AbstractRecycleyLogic1 xRecycleyLogic;
    public Set<String> set;
    /**
     * Order numbers chosen for sending; this file only reads, clears and counts it, and the send
     * button requires at least one entry.
     */
    public Set<String> setDay;

    DialogUtils utils;
    public RecycleyControl control;
    public CompleteControl completeControl;

    @Override
    public int getLayoutId() {
        // initView casts this same object to CompleteControl, so the layout must be requested
        // before initView runs.
        control = new CompleteControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        // Throws if the intent was started without extras.
        id = getIntent().getExtras().getLong("Id");
        new InitTitle(this).setTitle("短信通知");

        set = new HashSet<String>();
        setDay = new HashSet<String>();
        setMap = new HashMap<String, Set<String>>();
        type = 0;
        completeControl = (CompleteControl) control;
        // Uses this class's inner logic; CompleteAty1 declares its own inner class of the same
        // name and builds that one instead.
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @OnClick({R.id.quanbu_ll, R.id.shuaxin_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quanbu_ll:
                if (xRecycleyLogic==null) {
                    return;
                }
                // An empty list only shows a toast and leaves type unchanged.
                int count = xRecycleyLogic.recyclerViewAdapter.getCount();
                if (count < 1) {
                    showToast("暂无可选订单");
                    return;
                }
                if (type == 1) {
                    type = 2;
                    completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                } else if (type == 2) {
                    type = 1;
                    setDay.clear();
                    completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);

                } else {
                    // From the initial state, the count of chosen orders decides the move: with 5
                    // rows and 3 chosen it selects all (type 2); with 5 of 5 chosen it clears
                    // setDay (type 1).
                    int size = setDay.size();
                    if (size != count) {
                        type = 2;
                        completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                    } else {
                        type = 1;
                        completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                        setDay.clear();
                    }
                }
                // The rows are redrawn so they reflect the new type and the emptied setDay.
                xRecycleyLogic.recyclerViewAdapter.notifyDataSetChanged();

                break;
            case R.id.shuaxin_bt:
                int size = xRecycleyLogic.recyclerViewAdapter.getCount();
                if (size < 1) {
                    showToast("暂无可提交订单");
                    return;
                }
                // This guard keeps batch_send_sms_to_recipient from running with an empty set,
                // where cutting the trailing comma would fail.
                if (setDay.size() < 1) {
                    showToast("请选择要发送的订单");
                    return;
                }
                successItem();
                break;
        }
    }


    public void successItem() {
        // Any dialog still open is dismissed before the field is replaced, so only one dialog is
        // held at a time.
        if (utils != null)
            if (utils.isShowing()) {
                utils.dismiss();
            }
        utils = new DialogUtils(this, "温馨提示", "确定发送短信提醒用户吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                batch_send_sms_to_recipient();
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    /**
     * 点通知收件人
     */
    public void batch_send_sms_to_recipient() {
        // HashSet order is not defined, so the order numbers are sent in no fixed order.
        List<String> list = new ArrayList(setDay);
        String orders = "";
        for (int i = 0; i < list.size(); i++) {
            orders += "\"" + list.get(i) + "\",";
        }
        // Drops the trailing comma. For example, {A, B} becomes "A","B", and the value sent is
        // ["A","B"].
        orders = orders.substring(0, orders.length() - 1);
        HashMap map = new HashMap();
        map.put("express_ordernoes", "[" + orders + "]");

        RequestTTypeUtils.postParams(this, UrlUtils.DISPATCH_BATCH_SEND_SMS_TO_RECIPIENT, map, TextPayBean.class, new RequestTUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean bean) {
                showToast(bean.msg);
                // The server message is shown whatever the status. Only status 200 notifies
                // listeners and closes the screen.
                if (bean.status == 200) {
                    EventBus.getDefault().post(new SourceBean());
                    EventBus.getDefault().post(new DispatchOrderVo());
                    finish();
                }
            }

            @Override
            public void onError(Response<TextPayBean> response) {
                super.onError(response);
                // Stops the pull-to-refresh spinner so it does not keep turning after a failed
                // send.
                control.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {

        public PatrolAbstractXRecycleyLogic(BaseActivity mActivity, RecycleyControl recycleyControl) {
            super(mActivity, recycleyControl);
        }

        @Override
        public void isNetWorkRequest(boolean isDialogShow) {
            // Pages below 2 mean the list restarts from the top, so `set` is emptied before the
            // base class loads.
            if (pageNo < 2) {
                set.clear();
            }
            super.isNetWorkRequest(isDialogShow);
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            params.put("source_id", id + "");
            params.put("opt_status", "1");
            return params;
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new CompleteAdapter1(CompleteAty.this).getRecyclerViewAdapter();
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
