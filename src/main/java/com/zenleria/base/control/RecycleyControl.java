/*
 * Names the recycler layout resource and holds its RecyclerView, swipe-refresh container and
 * none_bg layout. RecycleyControl_ViewBinding assigns them by id after inflation, and
 * RecycleyTitleControl builds on these fields.
 */
package com.zenleria.base.control;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class RecycleyControl extends IControl {
    @Override
    public int getLayoutId() {
        return R.layout.recycley_layout;
    }

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.none_bg)
    public LinearLayout none_bg;

}
