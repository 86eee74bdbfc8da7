/*
 * Shows a paged list of fund details. The inner class gives AbstractRecycleyLogic1 the adapter,
 * the USER_WALLET_GET_ORDERS URL and DepositBean as the entity type. initData starts the first
 * load with isNetWorkRequest(true), and any GwBean posted on EventBus loads the list again on the
 * main thread.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.adapter.MoneyDetailAdapter;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.andi.home.bean.GwBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyDetailAty extends BaseActivity {
    /**
     * Declared as RecycleyControl but created as RecycleyTitleControl in getLayoutId.
     */
    private RecycleyControl control;

    PatrolAbstractXRecycleyLogic xRecycleyLogic;

    @Override
    public int getLayoutId() {
        // Creates the control before initView passes it to the list logic.
        return (control = new RecycleyTitleControl()).getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("资金明细");
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }
    /**
     * The payload is ignored; only the event's arrival triggers the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(GwBean str) {
        xRecycleyLogic.isNetWorkRequest(true);
    }
    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    /**
     * An inner, non-static class, so getAdapter can use MoneyDetailAty.this as the context.
     */
    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            // Builds a new MoneyDetailAdapter on every call and returns its RecyclerView adapter.
            return new MoneyDetailAdapter(MoneyDetailAty.this).getRecyclerViewAdapter();
        }

        protected PatrolAbstractXRecycleyLogic(BaseActivity context, RecycleyControl control) {
            super(context, control);
        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_WALLET_GET_ORDERS;
        }

        @Override
        public Class getEntity() {
            // DepositBean is the entity type returned to the base class.
            return DepositBean.class;
        }
    }
}
