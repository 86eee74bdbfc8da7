/*
 * Lists area branch points. requestVolley posts the parameters to the courier dots URL itself
 * instead of using a generic URL and entity. It copies the returned dots into the bean's list
 * field and hands the bean to favoriteStationListResponse, which feeds KBranchesAdapter. initView
 * builds the logic after getLayoutId has created the control, and initData triggers the first
 * load.
 */
package com.zenleria.andi_knight.aty;

import android.content.Context;

import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.adapter.KBranchesAdapter;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.Response;

public class KBranchesListAty extends BaseActivity {
    public RecycleyTitleControl control;
    public PatrolAbstractXRecycleyLogic xRecycleyLogic;

    @Override
    public int getLayoutId() {
        return (control = new RecycleyTitleControl()).getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("区域网点");
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic {
        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new KBranchesAdapter(KBranchesListAty.this).getRecyclerViewAdapter();
        }

        @Override
        protected void requestVolley(Object params, boolean initiative) {
            // layout is cast to Context, and the activity passed to the constructor is one.
            RequestTTypeUtils.postParams((Context) layout, UrlUtils.USER_COURIER_GET_DOTS, params, LastLogBean.class, new RequestTUtils.RequestUtilsCallback<LastLogBean>() {
                @Override
                public void onSuccess(LastLogBean bean) {
                    // The response carries its rows in dots, while the shared handler is given the
                    // bean and reads list, so list is pointed at dots before the handoff.
                    bean.list = bean.dots;
                    favoriteStationListResponse(bean);
                }

                @Override
                public void onError(Response<LastLogBean> response) {
                    super.onError(response);
                    // On failure the page counter goes back by one, so 3 becomes 2, but 1 stays 1.
                    // The swipe refresh indicator is then stopped so it does not keep spinning.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ((RecycleyControl) PatrolAbstractXRecycleyLogic.this.control).swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity layout, RecycleyControl control) {
            super(layout, control);
        }
    }
}
