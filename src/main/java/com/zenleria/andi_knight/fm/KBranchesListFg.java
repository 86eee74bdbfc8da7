/*
 * Shows the list of dots under a titled header with the back button hidden. initViews builds the
 * list logic from the control that getLayoutId created, and initData starts the first load. The
 * inner logic replaces the base request with a POST to the dots URL that parses a LastLogBean. It
 * copies that bean's dots into list before handing it to the base response handler, and on failure
 * it steps the page number back and stops the refresh spinner.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.adapter.KBranchesFgAdapter;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.Response;

public class KBranchesListFg extends BaseFragment<MainActivity> {

    /**
     * 查询集合
     */
    public PatrolAbstractXRecycleyLogic xRecycleyLogic;
    /**
     * Created in getLayoutId, so it exists before initViews passes it to the list logic.
     */
    public RecycleyTitleControl control;

    @Override
    protected void initViews(View convertView) {
        new InitTitle<>(convertView).setTitle("车源")
                .backHidden(View.GONE);

        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this,control);
    }

    @Override
    public int getLayoutId() {
        control = new RecycleyTitleControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Override
    protected void onInvisible() {

    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyFgLogic2 {
        public PatrolAbstractXRecycleyLogic(BaseFragment layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            KBranchesFgAdapter favoriteContentsAdapter = new KBranchesFgAdapter(KBranchesListFg.this);
            return favoriteContentsAdapter.getRecyclerViewAdapter();
        }

        @Override
        protected void requestVolley(Object requestParams, boolean isQuestData) {

            // The response type is passed here as LastLogBean.class, so this request does not use
            // getEntity.
            RequestTTypeUtils.postParams(
                    KBranchesListFg.this.mAppCompat,UrlUtils.USER_COURIER_GET_DOTS,requestParams,LastLogBean.class,new RequestTUtils.RequestUtilsCallback<LastLogBean>(){

                @Override
                public void onSuccess(LastLogBean lastLogBean) {

                    // The base handler reads rows from list, but the server returns them in dots;
                    // without this copy the page would show no rows.
                    lastLogBean.list = lastLogBean.dots;

                    favoriteStationListResponse(lastLogBean);

                }

                @Override
                public void onError(Response<LastLogBean> response) {
                    super.onError(response);
                    // Steps back the page that failed so the next load-more asks for it again. For
                    // example, page 3 fails and pageNo becomes 2; page 1 stays at 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ((RecycleyControl) control).swipeRefreshLayout.setRefreshing(false);


                }
            });

        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_COURIER_GET_DOTS;
        }

        @Override
        public <T extends MessageInfo> Class<T> getEntity() {
            return null;
        }

    }



}
