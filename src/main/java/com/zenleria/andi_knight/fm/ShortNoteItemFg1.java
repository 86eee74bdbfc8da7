/*
 * Shows the orders that already had an SMS sent, reusing the selection fields and click handling
 * of ShortNoteItemFg. Its initData builds this class's own inner logic instead of the parent's, so
 * the request asks for isSendSms 1 and 50 rows per page. The host-dependent filters and the
 * first-page selection reset are the same as in the parent.
 */
package com.zenleria.andi_knight.fm;

import com.zenleria.andi_knight.adapter.ShortNoteAdapter;
import com.zenleria.andi_knight.aty.ShortNoteAty;
import com.zenleria.andi_knight.aty.ShortNoteAty1;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.logic.ShortNoteItemLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

/**
 * 发送过的短信列表
 * */

public class ShortNoteItemFg1 extends ShortNoteItemFg {
    @Override
    public void initData() {
        // The qualified name picks this class's inner logic, which shadows the parent's class of
        // the same name.
        xRecycleyLogic = new ShortNoteItemFg1.ToSendNewFgXRecycleyLogic(ShortNoteItemFg1.this, control);
        logic=new ShortNoteItemLogic(ShortNoteItemFg1.this,itemControl);
        xRecycleyLogic.isNetWorkRequest(true);
    }

    //自定义的实现类
    public class ToSendNewFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {
        public ToSendNewFgXRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new ShortNoteAdapter(ShortNoteItemFg1.this).getRecyclerViewAdapter();
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // Pages hold 50 rows here against 100 in the parent, so select-all covers at most 50
            // rows per loaded page.
            params.put("page_size", String.valueOf(50));
            params.put("isSendSms", "1");
            if (mAppCompat instanceof ShortNoteAty1) {
                if (mAppCompat.id == 2) {//库存
                    params.put("inventory", "1");
                } else {
                    params.put("opt_status", "" + mAppCompat.id);
                }
            } else {
                params.put("source_id", "" + mAppCompat.id);
                params.put("opt_status", "1");
            }
            return params;
        }

        @Override
        public void isNetWorkRequest(boolean isLoadMore) {
            super.isNetWorkRequest(isLoadMore);
            // As in the parent, a first-page load clears set and setDay and resets type to 0.
            if (pageNo < 2) {
                set.clear();
                setDay.clear();
                type =0;
            }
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
