/*
 * Shows the same SMS order list as CompleteAty, but the list is filtered by the "Id" extra. An id
 * of 2 requests inventory orders, and any other id is sent as opt_status. The layout, select-all
 * and send handling are inherited, and initView repeats the parent setup so that it can attach
 * this class's own list logic.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.adapter.CompleteAdapter1;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.CompleteControl;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CompleteAty1 extends CompleteAty {

    @Override
    public void initView() {
        id = getIntent().getExtras().getLong("Id");
        new InitTitle(this).setTitle("短信通知");

        set = new HashSet<String>();
        setDay = new HashSet<String>();
        setMap = new HashMap<String, Set<String>>();
        type = 0;
        completeControl = (CompleteControl) control;
        // This inner class name hides the parent's inner class, so this instance sends the filter
        // below instead of source_id.
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    @Override
    public void initData() {
        xRecycleyLogic.isNetWorkRequest(true);
    }


    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {

        public PatrolAbstractXRecycleyLogic(CompleteAty1 mActivity, RecycleyControl recycleyControl) {
            super(mActivity, recycleyControl);
        }

        @Override
        public void isNetWorkRequest(boolean isDialogShow) {
            if (pageNo < 2) {
                set.clear();
            }
            super.isNetWorkRequest(isDialogShow);
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // For example, an id of 2 sends inventory=1, and an id of 3 sends opt_status=3. No
            // source_id is added here.
            if(id == 2){
                params.put("inventory", "1");
            }else {
                params.put("opt_status", id + "");
            }

            return params;
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new CompleteAdapter1(CompleteAty1.this).getRecyclerViewAdapter();
        }


        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_ORDER_LIST;
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }

    }
}
