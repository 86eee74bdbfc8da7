/*
 * Switches to the titled recycler layout and redeclares two view fields, which hide the inherited
 * fields of the same names, so the binding must fill both sets.
 */
package com.zenleria.base.control;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;

public class RecycleyTitleControl extends RecycleyControl {
    @Override
    public int getLayoutId() {
        return R.layout.recycley_title_layout;
    }

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

}
