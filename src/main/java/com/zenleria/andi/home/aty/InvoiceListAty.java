/*
 * Shows the user's invoice headers in a list whose loading is driven by AbstractRecycleyLogic1. An
 * inner class supplies the adapter, URL and bean type. initData starts a request with
 * isNetWorkRequest(true), and any InvoiceBean posted on EventBus calls it again with false.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.adapter.InvoiceListAdapter;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.InvoiceListControl;
import com.zenleria.andi.home.logic.InvoiceListLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceListAty extends BaseActivity {

    InvoiceListLogic logic;
    RecycleyControl control;

    @Override
    public int getLayoutId() {
        // control is created here because the layout id comes from it; initView then casts the
        // same object, so initView depends on getLayoutId having run first.
        control = new InvoiceListControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<InvoiceListAty>(this).setTitle("发票抬头");
        logic = new InvoiceListLogic(this, (InvoiceListControl) control);
        xRecycleyLogic = new InvoiceAbstractXRecycleyLogic(this,control);
    }

    /**
     * <p>============获取列表信息配置项，开始====================</p>
     */
    InvoiceAbstractXRecycleyLogic xRecycleyLogic;

    /**
     * Inner, non-static class, so getAdapter can pass the enclosing activity to
     * InvoiceListAdapter.
     */
    public class InvoiceAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        protected InvoiceAbstractXRecycleyLogic(BaseActivity activity, RecycleyControl control) {
            super(activity, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new InvoiceListAdapter(InvoiceListAty.this).getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_INVOICE_LIST;
        }

        @Override
        public Class getEntity() {
            return InvoiceBean.class;
        }
    }

    /**
     * <p>============获取列表信息配置项，结束====================</p>
     */
    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    /**
     * Runs on the main thread and ignores the event's contents; only the arrival of an InvoiceBean
     * matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(InvoiceBean bean) {
        xRecycleyLogic.isNetWorkRequest(false);
    }

}
