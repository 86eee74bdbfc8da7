/*
 * Adds pull-to-refresh to a result list and sets that list up in a single column. On refresh it
 * reads the code typed in the host activity's search field and runs the inherited dispatch_search
 * with it. The refresh spinner is stopped right away when the field is empty, and three seconds
 * later in all other cases. initData creates the adapter that dispatch_search later fills.
 */
package com.zenleria.andi_knight.logic;

import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenleria.andi_knight.adapter.InquireItemAdapter;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.base.control.RecycleyControl;

public class InquireItemLogic extends InquireDialogLogic {
    public InquireItemLogic(InquireItemFg layout, RecycleyControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        control.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The code comes from the activity's search field, not from this list, so every
                // list hosted by the same activity searches with the same text.
                final String code = ((InquireAty) ((InquireItemFg) layout).mAppCompat).mineFgControl.et_code.getText().toString().trim();
                // An empty field sends no request, so the spinner is stopped at once in the else
                // branch.
                if (!TextUtils.isEmpty(code)) {
                    dispatch_search(code);
                    // dispatch_search also stops the spinner when its request succeeds, but this
                    // 3000 ms timer stops it even if no success callback arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            control.swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 3000);
                } else {
                    control.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected void initData() {
        // A GridLayoutManager with a span count of 1 lays the items out as one column.
        control.recycler_view.setLayoutManager(new GridLayoutManager(((InquireItemFg) layout).mAppCompat, 1));
        // The adapter field is used later by dispatch_search and the item actions, so it has to be
        // set here before any refresh runs.
        adapter = new InquireItemAdapter(layout).getRecyclerViewAdapter();
        control.recycler_view.setAdapter(adapter);
    }
}
