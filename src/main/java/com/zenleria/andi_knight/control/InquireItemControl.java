/*
 * Holds the three views of the fg_to_send_new_item layout for a RecycleyControl. getLayoutId names
 * that layout, and InquireItemControl_ViewBinding fills the annotated fields from it.
 */
package com.zenleria.andi_knight.control;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class InquireItemControl extends RecycleyControl {

    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.shuaxin_ll)
    public LinearLayout shuaxinLl;
    @BindView(R.id.shuaxin_bt)
    public Button shuaxinBt;


    @Override
    public int getLayoutId() {
        return R.layout.fg_to_send_new_item;

    }
}
