/*
 * Binds a ListView, a LinearLayout text_ll and a TextView confirm_tv from the aty_courier_info
 * layout. The listView field is wired to the myListView id, not to an id of the same name.
 */
package com.zenleria.andi_knight.control;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class CourierInfoControl extends IControl {

    @BindView(R.id.myListView)
    public ListView listView;
    @BindView(R.id.text_ll)
    public LinearLayout text_ll;
    @BindView(R.id.confirm_tv)
    public TextView confirm_tv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_courier_info;
    }
}
