/*
 * Declares five views of the k_order_item_layout layout as a RecycleyControl and returns that
 * layout from getLayoutId.
 */
package com.zenleria.andi_knight.control;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class KOrderItemControl extends RecycleyControl {

    @BindView(R.id.xin_dingdan_tv)
    public TextView xin_dingdan_tv;
    @BindView(R.id.shuaxin_tv)
    public TextView shuaxin_tv;
    /**
     * Unlike InquireItemControl's shuaxinBt, this one is a LinearLayout, so the view with this id
     * in k_order_item_layout must be one.
     */
    @BindView(R.id.shuaxin_bt)
    public  LinearLayout shuaxinBt;
    @BindView(R.id.shuaxin_ll)
    public LinearLayout shuaxinLl;
    @BindView(R.id.layout)
    public LinearLayout layout;


    @Override
    public int getLayoutId() {
        return R.layout.k_order_item_layout;

    }
}
