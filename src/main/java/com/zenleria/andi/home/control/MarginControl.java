/*
 * Declares the aty_margin layout through getLayoutId, and names five TextViews from it that
 * MarginControl_ViewBinding assigns by id.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MarginControl extends IControl {
    @BindView(R.id.money_detail_tv)
    public TextView money_detail_tv;
    @BindView(R.id.withdrawal_tv)
    public TextView withdrawal_tv;
    @BindView(R.id.my_wallet)
    public TextView my_wallet;
    @BindView(R.id.state_tv)
    public TextView state_tv;
    @BindView(R.id.amount)
    public TextView amount;


    @Override
    public int getLayoutId() {
        return R.layout.aty_margin;
    }
}
