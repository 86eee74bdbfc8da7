/*
 * Lists orders waiting to be dispatched for one source. The "id" extra is sent as source_id
 * together with opt_status 1 to the dispatch order list URL, and rows are parsed as
 * DispatchOrderVo and shown through ToSendAdapter. The title's right menu opens CompleteAty with
 * the same id under "Id". ToSendLogic and the list logic share the ToSendControl created in
 * getLayoutId, and a DispatchOrderVo event reloads the list.
 */
package com.zenleria.andi_knight.aty;

import android.os.Bundle;
import android.view.View;

import com.zenleria.andi.home.adapter.ToSendAdapter;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ToSendControl;
import com.zenleria.andi_knight.logic.ToSendLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToSendAty extends BaseActivity {
    @Override
    public int getLayoutId() {
        return (control = new ToSendControl()).getLayoutId();
    }

    public ToSendControl control;
    public ToSendLogic logic;
    long id;

    @Override
    public void initView() {
        // Reads the lowercase "id" key, while the bundle for CompleteAty uses "Id", so callers
        // must use the lowercase key.
        id = getIntent().getExtras().getLong("id");
        new InitTitle(this).setTitle("待派件").setRightMenu("已完成").clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("Id", id);
                goIntent(CompleteAty.class, bundle);
            }
        });

        logic = new ToSendLogic(this, control);
        // control is passed where a RecycleyControl is expected, so ToSendControl must be one for
        // this call to compile.
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public PatrolAbstractXRecycleyLogic xRecycleyLogic;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(DispatchOrderVo order) {
        // Event-driven reloads pass false, unlike the true passed on the first load in initData.
        xRecycleyLogic.isNetWorkRequest(false);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            params.put("source_id", id + "");
            // opt_status is fixed at 1 here, unlike PutInStorageAty, which takes it from its
            // intent.
            params.put("opt_status", "1");
            return params;
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_ORDER_LIST;
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new ToSendAdapter(ToSendAty.this).getRecyclerViewAdapter();
        }
    }
}
