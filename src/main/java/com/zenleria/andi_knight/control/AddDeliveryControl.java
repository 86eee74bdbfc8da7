/*
 * Binds seven views of the aty_delivery layout to public fields through Butter Knife's @BindView,
 * and AddDeliveryControl_ViewBinding assigns and clears them. getLayoutId returns that layout's
 * resource id. The fields are null before binding and again after unbind.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.LoweLinearLayout;

public class AddDeliveryControl extends IControl {


    @BindView(R.id.choose_channel_ll)
    public LoweLinearLayout chooseChannelLl;
    @BindView(R.id.un_login)
    public Button unLogin;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.name_line)
    public View nameLine;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.phone_line)
    public View phoneLine;
    @BindView(R.id.channel_tv)
    public TextView channelTv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_delivery;
    }
}
