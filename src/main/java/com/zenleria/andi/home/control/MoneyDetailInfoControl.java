/*
 * Declares the aty_money_detail_info layout through getLayoutId, and the ListView and TextView
 * from it that MoneyDetailInfoControl_ViewBinding assigns by id.
 */
package com.zenleria.andi.home.control;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MoneyDetailInfoControl extends IControl {
    @BindView(R.id.myListView)
    public ListView myListView;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @Override
    public int getLayoutId() {
        return R.layout.aty_money_detail_info;
    }
}
