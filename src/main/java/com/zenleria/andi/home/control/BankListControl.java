/*
 * View holder for the aty_bank_list layout. It extends RecycleyControl and adds a
 * SwipeRefreshLayout and a RecyclerView, which BankListControl_ViewBinding binds.
 */
package com.zenleria.andi.home.control;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class BankListControl extends RecycleyControl {
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bank_list;
    }
}
