/*
 * Declares the aty_to_send_new_info views that ToSendNewInfoControl_ViewBinding assigns: two
 * ListViews, the chuku and tuiku labels and the menu_ll row. getLayoutId returns that layout's id.
 */
package com.zenleria.andi_knight.control;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class ToSendNewInfoControl extends IControl {
    @BindView(R.id.chuku_tv)
    public TextView chukuTv;
    @BindView(R.id.tuiku_tv)
    public TextView tuikuTv;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.listView1)
    public ListView listView1;
    @BindView(R.id.menu_ll)
    public LinearLayout menuLl;

    @Override
    public int getLayoutId() {
        return R.layout.aty_to_send_new_info;
    }
}
