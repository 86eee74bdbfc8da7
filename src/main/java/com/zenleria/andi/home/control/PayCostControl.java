/*
 * Holds the views of the aty_pay_cost screen as public fields. PayCostControl_ViewBinding assigns
 * them from a view tree and sets them back to null on unbind. Callers read them directly, so they
 * are usable only between those two calls.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class PayCostControl extends IControl {

    @BindView(R.id.un_login)
    public Button un_login;
    @BindView(R.id.place)
    public EditText place;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.phone_tv)
    public TextView phone_tv;
    @BindView(R.id.wangdianxieye_tv)
    public TextView wangdianxieyeTv;

    /**
     * Every id bound in PayCostControl_ViewBinding must appear in the view tree it is given, or
     * binding throws.
     */
    public int getLayoutId() {
        return R.layout.aty_pay_cost;
    }
}
