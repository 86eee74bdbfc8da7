/*
 * Shows a paged list of month statistics for one source. The id from the launching intent is sent
 * as source_id to the dispatch month-statistics URL, and each row is parsed as MonthStatisticsVo
 * and shown through InSalesAdapter. getLayoutId creates the RecycleyTitleControl, initView then
 * builds the list logic with it, and initData starts the first request.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.adapter.InSalesAdapter;
import com.zenleria.andi_knight.bean.MonthStatisticsVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.control.RecycleyTitleControl;

import java.util.HashMap;

public class InSalesAty extends BaseActivity {
    /**
     * Read from the "Id" extra in initView and sent as text, so an id of 42 goes out as source_id
     * "42".
     */
    long id;

    @Override
    public int getLayoutId() {
        // Assigns control as a side effect, and initView relies on this having run first because
        // it builds the list logic with control.
        return (control = new RecycleyTitleControl()).getLayoutId();
    }

    @Override
    public void initView() {
        id = getIntent().getExtras().getLong("Id");

        new InitTitle(this).setTitle("月账单");

        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public RecycleyControl control;
    public PatrolAbstractXRecycleyLogic xRecycleyLogic;

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        @Override
        public HashMap getParams() {
            // Adds to the parent's parameter map instead of replacing it, so any keys the base
            // logic puts in are kept.
            HashMap params = super.getParams();
            params.put("source_id", id + "");
            return params;
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_MONTH_STATISTICS;
        }

        @Override
        public Class getEntity() {
            return MonthStatisticsVo.class;
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new InSalesAdapter(InSalesAty.this).getRecyclerViewAdapter();
        }
    }
}
