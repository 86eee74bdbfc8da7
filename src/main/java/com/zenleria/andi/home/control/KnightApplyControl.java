/*
 * Holds six text views of the aty_knight_apply layout, among them the address, place and phone
 * fields. All of them are set by KnightApplyControl_ViewBinding.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

/**
 * 圈骑士控制器
 */
public class KnightApplyControl extends IControl {
    @BindView(R.id.money_detail_tv)
    public TextView money_detail_tv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.place)
    public TextView place;
    @BindView(R.id.ed_place)
    public TextView ed_place;//开通圈骑士地区
    @BindView(R.id.phone_tv)
    public TextView phone_tv;
    @BindView(R.id.baozhengjin_tv)
    public TextView baozhengjin_tv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_knight_apply;
    }
}
