/*
 * Supplies the request for AbstractRecycleyLogic by posting the page parameters to getUrl and
 * parsing the reply as getEntity. A successful reply goes to favoriteStationListResponse, and
 * isFresh is passed through to postParams.
 */
package com.zenleria.base.callback;

import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.Response;

public abstract class AbstractRecycleyLogic1<T extends MessageInfo> extends
        AbstractRecycleyLogic {

    protected AbstractRecycleyLogic1(BaseActivity layout, RecycleyControl control) {
        super(layout, control);
    }

    @Override
    protected void requestVolley(Object params, boolean isFresh) {
        // When called through isNetWorkRequest, params is the map built by getParams.
        RequestTTypeUtils.postParams(layout, getUrl(), params, getEntity(), new RequestTUtils.RequestUtilsCallback<T>() {

            @Override
            public void onSuccess(T result) {
                // T extends MessageInfo, so the parsed reply can go straight to the base response
                // handler.
                favoriteStationListResponse(result);
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                // The spinner is stopped and a failed load-more steps pageNo back. The shown rows
                // are left as they are.
                if (pageNo > 1) {
                    pageNo--;
                }
                control.swipeRefreshLayout.setRefreshing(false);
            }
        }, isFresh);
    }

    public abstract String getUrl();

    public abstract Class<T> getEntity();
}
