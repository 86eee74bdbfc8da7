/*
 * Adds a RecyclerView and a SwipeRefreshLayout from the recycley_title_layout1 layout to whatever
 * RecycleyControl binds. BarCodeControl_ViewBinding assigns both fields and nulls them again on
 * unbind.
 */
package com.zenleria.andi_knight.control;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class BarCodeControl extends RecycleyControl {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.recycley_title_layout1;
    }
}
