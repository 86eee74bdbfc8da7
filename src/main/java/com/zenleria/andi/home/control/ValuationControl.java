/*
 * Holds the four views of the aty_valuation layout as public fields: a button, two text views and
 * an amount input. ValuationControl_ViewBinding fills them by the ids in the annotations.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class ValuationControl extends IControl {
    @BindView(R.id.baojia_bt)
    public Button baojiaBt;
    @BindView(R.id.bubaojia_tv)
    public TextView bubaojiaTv;
    @BindView(R.id.amount_et)
    public EditText amountEt;
    @BindView(R.id.baojiafei_tv)
    public TextView baojiafeiTv;

    /**
     * Names the layout that must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.aty_valuation;
    }
}
