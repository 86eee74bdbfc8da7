/*
 * Adds a button, an image and two LinearLayouts from the aty_complete layout to the views
 * RecycleyControl already binds. CompleteControl_ViewBinding assigns and clears all four.
 */
package com.zenleria.andi_knight.control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class CompleteControl extends RecycleyControl {


    @BindView(R.id.shuaxin_bt)
    public Button shuaxinBt;
    @BindView(R.id.xuanzhong_iv)
    public ImageView xuanzhongIv;
    @BindView(R.id.quanbu_ll)
    public LinearLayout quanbuLl;
    @BindView(R.id.layout)
    public LinearLayout layout;

    @Override
    public int getLayoutId() {
        return R.layout.aty_complete;
    }
}
