/*
 * Holds the views of the aty_search screen: a code input with query and scan controls, a result
 * area with order details, an empty-state layout and a history area built on a FlowLayout.
 * SearchControl_ViewBinding fills the public fields from a view tree and nulls them on unbind.
 * Screen code reads the fields directly, so they are valid only while bound.
 */
package com.zenleria.andi.home.control;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.FlowLayout;

public class SearchControl extends IControl {

    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.chaxun_tv)
    public TextView chaxunTv;
    @BindView(R.id.chaxun_ll)
    public LinearLayout chaxunLl;
    @BindView(R.id.saoyisao_iv)
    public ImageView saoyisao_iv;
    @BindView(R.id.day_tv)
    public TextView dayTv;
    /**
     * Bound from id orderNo as a TextView.
     */
    @BindView(R.id.orderNo)
    public TextView orderNo;
    @BindView(R.id.state_tv)
    public TextView stateTv;
    /**
     * A TextView despite the Iv suffix; the binding checks for TextView.
     */
    @BindView(R.id.circle_iv)
    public TextView circleIv;
    @BindView(R.id.name_phone)
    public TextView namePhone;
    @BindView(R.id.place_code)
    public TextView placeCode;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.info_ll)
    public LinearLayout infoLl;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    /**
     * noneBg and infoLl are both LinearLayouts, bound from none_bg and info_ll.
     */
    @BindView(R.id.none_bg)
    public LinearLayout noneBg;
    @BindView(R.id.jilu_ll)
    public LinearLayout jilu_ll;
    /**
     * Must be com.zenleria.base.widget.FlowLayout, not another class with that name.
     */
    @BindView(R.id.flowLayout)
    public FlowLayout flowLayout;
    @BindView(R.id.qingchu_iv)
    public ImageView qingchu_iv;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;

    /**
     * Returns aty_search; every id bound above must exist in the view tree handed to the binding.
     */
    public int getLayoutId() {
        return R.layout.aty_search;
    }
}
