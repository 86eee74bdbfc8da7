/*
 * Binds eight views of the aty_bluetooth layout to public fields: four text views, a progress bar,
 * a list and two LinearLayouts. BluetoothControl_ViewBinding assigns and clears these fields, and
 * getLayoutId names the layout.
 */
package com.zenleria.andi_knight.control;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class BluetoothControl extends IControl {


    @BindView(R.id.shuaxin_tv)
    public TextView shuaxinTv;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.yipeidui_ll)
    public LinearLayout yipeiduiLl;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.state_tv)
    public TextView stateTv;
    @BindView(R.id.none_bg)
    public LinearLayout noneBg;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bluetooth;
    }
}
