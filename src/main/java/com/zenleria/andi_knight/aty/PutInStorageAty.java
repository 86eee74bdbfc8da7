/*
 * Lists dispatch orders for one status, chosen by the "opt_status" extra, which sets both the
 * title and the query. Status 2 queries by an inventory flag instead of opt_status. Statuses 1, -1
 * and 2 also get a right-menu action that opens ShortNoteAty1 with the status as its "Id". A
 * DispatchOrderVo event on the main thread reloads the list, and any load while pageNo is below 2
 * empties the shared set first.
 */
package com.zenleria.andi_knight.aty;

import android.os.Bundle;
import android.view.View;

import com.zenleria.andi.home.adapter.ToSendNewAdapter1;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PutInStorageAty extends BaseActivity {
    public Set<String> set;
    String title = "";
    int id;

    @Override
    public int getLayoutId() {
        return (control = new RecycleyTitleControl()).getLayoutId();
    }

    @Override
    public void initView() {

        // Known values are -2, -1, 1, 2 and 10. Any other value leaves title at its initial value
        // and still loads the list with that opt_status.
        id = getIntent().getExtras().getInt("opt_status");
        set = new HashSet<>();
        switch (id) {
            case -2:
                title = "已退回";
                break;
            case -1:
                title = "滞留";
                break;
            case 1:
                title = "入库";
                break;
            case 2:
                title = "库存";
                break;
            case 10:
                title = "已出库";
                break;
        }

        InitTitle initTitle = new InitTitle(this).setTitle(title);
        if (id == 1 || id == -1 || id == 2) {
            initTitle.setRightMenu("通知").clickRightMenu(new InitTitle.IRightMenu() {
                @Override
                public void onClickRightMenu(View v) {
                    Bundle bundle = new Bundle();
                    // The int status is widened to long to match the getLong("Id") read in
                    // ShortNoteAty, so status -1 is sent as -1L.
                    bundle.putLong("Id", id);
                    goIntent(ShortNoteAty1.class, bundle);
                }
            });
        }
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public RecycleyControl control;
    public PatrolAbstractXRecycleyLogic xRecycleyLogic;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(DispatchOrderVo order) {
        // Event-driven reloads pass false, unlike the true passed on the first load.
        xRecycleyLogic.isNetWorkRequest(false);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // Status 2 sends inventory=1 with no opt_status. Every other status, such as -1, sends
            // opt_status="-1".
            if (id == 2) {
                params.put("inventory", "1");
            } else {
                params.put("opt_status", "" + id);
            }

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

        @Override
        public void isNetWorkRequest(boolean bool) {
            // A pageNo below 2 means a first-page load, so the set is cleared before the parent
            // starts the request. Loads of later pages keep its entries.
            if (pageNo < 2) {
                set.clear();
            }
            super.isNetWorkRequest(bool);
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new ToSendNewAdapter1(PutInStorageAty.this).getRecyclerViewAdapter();
        }
    }
}
