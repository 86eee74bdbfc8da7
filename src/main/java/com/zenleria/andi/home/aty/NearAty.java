/*
 * Shows a titled recycler list through PatrolAbstractXRecycleyLogic, an AbstractRecycleyLogic1
 * that supplies a NearAdapter, a request URL, GwListBean as the response type and
 * token-plus-timestamp parameters. initData fills the list directly with a ListBean of two GwBean
 * entries. A GwBean event on the main thread asks the logic for a network request.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.adapter.NearAdapter;
import com.zenleria.andi.home.bean.GwBean;
import com.zenleria.andi.home.bean.GwListBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.ListBean;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearAty extends BaseActivity {
    private RecycleyControl control;

    @Override
    public int getLayoutId() {
        // A RecycleyTitleControl is kept through its RecycleyControl type; it is created here
        // because initView passes it to the list logic.
        control = new RecycleyTitleControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("附近骑手");
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    /**
     * Runs on the main thread for each GwBean posted while this activity is registered with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(GwBean bean) {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Override
    public void initData() {
        // Both entries are newly constructed GwBean objects carrying only their default field
        // values.
        ListBean listBean = new ListBean<>();
        listBean.list = new ArrayList<>();
        listBean.list.add(new GwBean());
        listBean.list.add(new GwBean());
        xRecycleyLogic.favoriteStationListResponse(listBean);
    }

    PatrolAbstractXRecycleyLogic xRecycleyLogic;

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {

        protected PatrolAbstractXRecycleyLogic(BaseActivity activity, RecycleyControl control) {
            super(activity, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new NearAdapter(NearAty.this).getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.MAIN_APP_SMS_TEMPLATE_LIST;
        }

        @Override
        public Class getEntity() {
            return GwListBean.class;
        }

        @Override
        public HashMap getParams() {
            UserBean userBean = SPDataUtils.getUserBean(NearAty.this);
            Date date = new Date();
            Long timesTamp = TimestampUtils.getSecondTimestamp(date);
            HashMap params = new HashMap();
            params.put("token", userBean.token);
            params.put("timestamp", timesTamp);
            return params;
        }

    }
}
