/*
 * Declares a swipe-to-refresh container and a RecyclerView from aty_node_list, on top of
 * RecycleyControl, for NodeListControl_ViewBinding to fill.
 */
package com.zenleria.andi.home.control;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class NodeListControl extends RecycleyControl {

    @Override
    public int getLayoutId() {
        return R.layout.aty_node_list;
    }

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
}
