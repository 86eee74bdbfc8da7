/*
 * Paged list of the user's bank cards, built on AbstractRecycleyLogic with a BankListControl
 * layout. initData runs the first load with isNetWorkRequest(true). Each posted BankCardBean event
 * reloads with isNetWorkRequest(false). The inner logic class supplies the adapter and the
 * request. A success goes to favoriteStationListResponse; a failure steps pageNo back and stops
 * the refresh spinner. Tapping add_ll opens BankCardAty.
 */
package com.zenleria.andi.home.aty;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.adapter.BankListAdapter;
import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.andi.home.control.BankListControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行列表
 */
public class BankListAty extends BaseActivity {

    /**
     * Protected so BankListChooseAty can set up the same logic in its own initView.
     */
    protected RecycleyControl control;
    protected BankListXRecycleyLogic xRecycleyLogic;

    @Override
    public int getLayoutId() {
        control = new BankListControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("银行卡");

        xRecycleyLogic = new BankListXRecycleyLogic(this,control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(BankCardBean vo) {
        xRecycleyLogic.isNetWorkRequest(false);
    }

    @OnClick(R.id.add_ll)
    public void onViewClicked(View view) {
        goIntent(BankCardAty.class);
    }

    /**
     * An inner, non-static class, which lets getAdapter hand BankListAty.this to the adapter.
     */
    public class BankListXRecycleyLogic extends AbstractRecycleyLogic{

        protected BankListXRecycleyLogic(BankListAty layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new BankListAdapter(BankListAty.this).getRecyclerViewAdapter();
        }

        @Override
        protected void requestVolley(Object params1, boolean isFresh) {
            // layout is cast to Context because the request helper needs one; it holds the
            // activity passed to the constructor.
            RequestTTypeUtils.postParams((Context) layout, UrlUtils.USER_BANK_CARD_LIST, params1, BankCardBean.class, new RequestTUtils.RequestUtilsCallback<BankCardBean>() {

                @Override
                public void onSuccess(BankCardBean t) {
                    favoriteStationListResponse(t);
                }

                @Override
                public void onError(Response<BankCardBean> response) {
                    super.onError(response);
                    // Stepping back after a failed page leaves pageNo at the last page before it,
                    // for example 3 becomes 2. A failure on page 1 leaves pageNo at 1, since it is
                    // never decremented below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ((RecycleyControl) control).swipeRefreshLayout.setRefreshing(false);
                }

            });
        }
    }

}
