/*
 * Declares the four views of the fg_short_note layout for a RecycleyControl, assigned by
 * ShortNoteItemControl_ViewBinding. Here shuaxinBt is a Button, unlike the LinearLayout with the
 * same id in KOrderItemControl.
 */
package com.zenleria.andi_knight.control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class ShortNoteItemControl extends RecycleyControl {

    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.shuaxin_bt)
    public Button shuaxinBt;
    @BindView(R.id.xuanzhong_iv)
    public ImageView xuanzhongIv;
    @BindView(R.id.quanbu_ll)
    public LinearLayout quanbuLl;

    @Override
    public int getLayoutId() {
        return R.layout.fg_short_note;
    }
}
