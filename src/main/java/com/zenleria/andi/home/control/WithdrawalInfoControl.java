/*
 * Holds twenty-five views of the aty_withdrawal_info layout as public fields for
 * WithdrawalInfoControl_ViewBinding to fill by id. Most of them form three parallel rows. Each row
 * has a state text, a state image, a time text and separator views; the first row has no suffix
 * and the other two use suffixes 1 and 2. The first row has one separator, and the other rows have
 * two each.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class WithdrawalInfoControl extends IControl {
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.head_ll)
    public LinearLayout headLl;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.state_tv)
    public TextView stateTv;
    /**
     * stateTv01, stateTv11 and stateTv21 are ImageViews despite the Tv in their names, and the
     * binding casts them as such.
     */
    @BindView(R.id.state_tv01)
    public ImageView stateTv01;
    @BindView(R.id.text_tv)
    public TextView textTv;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line11)
    public View line11;
    @BindView(R.id.state_tv1)
    public TextView stateTv1;
    @BindView(R.id.state_tv11)
    public ImageView stateTv11;
    @BindView(R.id.time_tv1)
    public TextView timeTv1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line21)
    public View line21;
    @BindView(R.id.state_tv2)
    public TextView stateTv2;
    @BindView(R.id.state_tv21)
    public ImageView stateTv21;
    @BindView(R.id.time_tv2)
    public TextView timeTv2;
    @BindView(R.id.value_tv)
    public TextView valueTv;
    @BindView(R.id.value_tv1)
    public TextView valueTv1;
    @BindView(R.id.txjg_tv)
    public TextView txjg_tv;
    @BindView(R.id.message_tv)
    public TextView message_tv;
    @BindView(R.id.chulizhong_ll)
    public LinearLayout chulizhong_ll;
    @BindView(R.id.tx_tv)
    public TextView txTv;
    /**
     * tixianFl is declared and bound as a LinearLayout, whatever its name suggests.
     */
    @BindView(R.id.tixian_fl)
    public LinearLayout tixianFl;


    @Override
    public int getLayoutId() {
        return R.layout.aty_withdrawal_info;
    }
}
