/*
 * Paged list logic for a fragment's RecyclerView of express orders. getParams builds each page
 * request (25 items, fixed JSON filter). requestVolley posts it to ORDER_EXPRESS_LIST, regroups
 * the returned orders by status into up to three group beans, and passes the result to
 * favoriteStationListResponse from the base class. On failure it stops the pull-to-refresh
 * spinner.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.adapter.SendFgAdapter;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.base.callback.AbstractRecycleyFgLogic3;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic3 {
    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // The adapter is built with the fragment's status, and its wrapped RecyclerView adapter is
        // what the base class gets.
        SendFgAdapter homeFgFgAdapter = new SendFgAdapter(((BaseFragment) layout).mAppCompat,((BaseFragment) layout).status);
        return homeFgFgAdapter.getRecyclerViewAdapter();
    }

    @Override
    public HashMap getParams() {
        HashMap hashMap = new HashMap();
        // pageNo comes from the base class and is sent as a string.
        hashMap.put("page", String.valueOf(pageNo));
        hashMap.put("page_size", String.valueOf(25));
        // Sent as one literal JSON string: an "and" of "status in [1,3,5,8,11,13,14]" and
        // "status_trade = 1".
        hashMap.put("json_filter_params",  "[\"and\",[\"in\",\"status\",[1,3,5,8,11,13,14]],[\"=\",\"status_trade\",1]]");
        return hashMap;
    }

    @Override
    protected void requestVolley(Object params, boolean isPullRefresh) {
        RequestTTypeUtils.postParams(((BaseFragment) layout).mAppCompat, UrlUtils.ORDER_EXPRESS_LIST, params, ExpressBean.class, new RequestTUtils.RequestUtilsCallback<ExpressBean>() {
            @Override
            public void onSuccess(ExpressBean o) {
                // Copies then clears o.list so the same response object can carry the group beans
                // instead of the raw orders.
                List<ExpressBean> list=new ArrayList<>();
                list.addAll(o.list);
                o.list.clear();
                ExpressBean expressBean=new ExpressBean();
                ExpressBean expressBean1=new ExpressBean();
                ExpressBean expressBean2=new ExpressBean();
                expressBean.list=new ArrayList<>();
                expressBean1.list=new ArrayList<>();
                expressBean2.list=new ArrayList<>();
                // Status 1 goes to the first group, status 3 to the second, and every other status
                // to the third.
                for (ExpressBean express : list) {
                    if (express.status==1){
                        expressBean.list.add(express);
                    }else if (express.status==3){
                        expressBean1.list.add(express);
                    }else{
                        expressBean2.list.add(express);
                    }
                }
                // Groups are appended as status 1, other statuses, then status 3, skipping empty
                // ones; e.g. statuses [3,1,5] give o.list = [group{1}, group{5}, group{3}].
                if (expressBean.list.size()>0){
                    o.list.add(expressBean);
                }
                if (expressBean2.list.size()>0){
                    o.list.add(expressBean2);
                }
                if (expressBean1.list.size()>0){
                    o.list.add(expressBean1);
                }
                favoriteStationListResponse(o);
            }

            @Override
            public void onError(Response<ExpressBean> response) {
                super.onError(response);
                ((RecycleyControl) control).swipeRefreshLayout.setRefreshing(false);
            }
        }, isPullRefresh);
    }

    public SendFgXRecycleyLogic(T layout, RecycleyControl control) {
        super(layout, control);
    }
}
