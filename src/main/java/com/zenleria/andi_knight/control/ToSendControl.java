/*
 * Declares the seven views of the aty_to_send layout for a RecycleyControl: name, month and number
 * labels, the month_fl and number_fl FrameLayouts, and the shuaxin row with its Button.
 * ToSendControl_ViewBinding assigns all seven.
 */
package com.zenleria.andi_knight.control;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class ToSendControl extends RecycleyControl {

    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.month_tv)
    public TextView monthTv;
    @BindView(R.id.month_fl)
    public FrameLayout monthFl;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.number_fl)
    public FrameLayout numberFl;
    @BindView(R.id.shuaxin_ll)
    public LinearLayout shuaxinLl;
    @BindView(R.id.shuaxin_bt)
    public Button shuaxinBt;

    @Override
    public int getLayoutId() {
        return R.layout.aty_to_send;
    }
}
