/*
 * Posts to getUrl and parses the reply into getEntity, here taking okgo HttpParams. Success goes
 * to favoriteStationListResponse, and an error only stops the refresh spinner.
 */
package com.zenleria.base.callback;

import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public abstract class AbstractRecycleyLogic2<T extends MessageInfo> extends
        AbstractRecycleyLogic {

    protected AbstractRecycleyLogic2(BaseActivity layout, RecycleyControl control) {
        super(layout, control);
    }


    /**
     * The parameter type differs from the abstract requestVolley(Object, boolean), so this
     * overloads rather than overrides it; subclasses still implement that one, and
     * isNetWorkRequest calls that one with a HashMap.
     */
    protected void requestVolley(HttpParams params, boolean isFresh) {
        RequestTTypeUtils.postParams(layout, getUrl(), params, getEntity(), new RequestTUtils.RequestUtilsCallback<T>() {

            @Override
            public void onSuccess(T result) {
                favoriteStationListResponse(result);
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                // pageNo keeps any load-more increment on this error path.
                control.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public abstract String getUrl();

    public abstract Class<T> getEntity();
}
