/*
 * View holder for the aty_branches_apply layout, holding a ListView and a confirm text. The
 * listView field is bound from the id myListView.
 */
package com.zenleria.andi.home.control;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class BranchesApplyControl extends IControl {
    @BindView(R.id.myListView)
    public ListView listView;
    @BindView(R.id.confirm_tv)
    public TextView confirm_tv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_branches_apply;
    }
}
