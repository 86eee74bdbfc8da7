/*
 * View holder for the aty_bank_card layout, filled by BankCardControl_ViewBinding. Besides text
 * and line views, it holds a BankNumEditText and a WheelView with cancel and confirm texts inside
 * a FrameLayout.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.BankNumEditText;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.wheelview.view.WheelView;

public class BankCardControl extends IControl {
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.name_line)
    public View nameLine;
    /**
     * phoneEt is bound as a plain TextView, so only TextView methods can be reached through this
     * field.
     */
    @BindView(R.id.phone_et)
    public TextView phoneEt;
    @BindView(R.id.phone_line)
    public View phoneLine;
    @BindView(R.id.edit1)
    public BankNumEditText edit1;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.wheelview)
    public WheelView wheelview;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.confirm)
    public TextView confirm;
    @BindView(R.id.wheel_fl)
    public FrameLayout wheel_fl;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bank_card;
    }
}
