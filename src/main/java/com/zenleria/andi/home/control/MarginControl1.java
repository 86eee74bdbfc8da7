/*
 * Declares the aty_margin1 layout through getLayoutId, and names three TextViews from it. The id
 * address_tv is bound to the field addressTv.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MarginControl1 extends IControl {
    @BindView(R.id.money_detail_tv)
    public TextView money_detail_tv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.place)
    public TextView place;
    @Override
    public int getLayoutId() {
        return R.layout.aty_margin1;
    }
}
