/*
 * Adds network loading to MineFgLogic. initData and the pull-to-refresh gesture both call myInfo,
 * which posts to the user-info endpoint and passes the reply to fillData. validateRealname fetches
 * the realname status, caches it in SPDataUtils and then reloads the whole profile through myInfo.
 */
package com.zenleria.andi.home.logic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MineFgControl;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;

public class MineFgRequestLogic extends MineFgLogic {

    public MineFgRequestLogic(MineFg layout, MineFgControl contro) {
        super(layout, contro);
    }

    @Override
    protected void initEvent() {
        // Replaces any refresh listener set earlier, so a swipe only reloads the profile.
        control.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myInfo();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // super.initData() runs first so anything the parent sets up exists before the request's
        // reply calls fillData.
        myInfo();
    }

    public void myInfo() {
        // When post returns false, the refresh spinner is stopped here at once. Otherwise it is
        // stopped in onSuccess.
        if (!RequestTypeUtils.post(layout.mAppCompat, UrlUtils.USER_INFO_INDEX, UserBean.class, new RequestUtils.RequestUtilsCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                control.swipe.setRefreshing(false);

                fillData(response);
            }
        })) control.swipe.setRefreshing(false);
    }

    public void validateRealname() {
        // Uses the same false-return handling of the spinner as myInfo.
        if (!RequestTypeUtils.post(layout.mAppCompat, UrlUtils.USER_VALIDATE_GET_STATUS_REALNAME, StatusRealnameBean.class, new RequestUtils.RequestUtilsCallback<StatusRealnameBean>() {
            @Override
            public void onSuccess(StatusRealnameBean response) {
                SPDataUtils.setStatusRealname(layout.mAppCompat, response);
                // Chains a full profile reload, so fillData later overwrites the realname status
                // just cached with the profile's own copy.
                myInfo();
            }
        })) control.swipe.setRefreshing(false);
    }

}
