/*
 * Holds the views of the fg_photo layout as public fields. PhotoFgControl_ViewBinding assigns them
 * from a view tree and sets them to null on unbind, so they are non-null only while bound.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class PhotoFgControl extends IControl {

    @BindView(R.id.login)
    public Button login;
    /**
     * Bound as a LinearLayout from id phone_iv; code using it must treat it as a container, not an
     * ImageView.
     */
    @BindView(R.id.phone_iv)
    public LinearLayout phoneIv;
    @BindView(R.id.idcard_iv)
    public ImageView idcard_iv;
    @BindView(R.id.message_tv)
    public TextView messageTv;
    @BindView(R.id.text_ll)
    public LinearLayout textLl;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    /**
     * Bound as a TextView from id circle_tv.
     */
    @BindView(R.id.circle_tv)
    public TextView circle_tv;

    public int getLayoutId() {
        return R.layout.fg_photo;
    }
}
