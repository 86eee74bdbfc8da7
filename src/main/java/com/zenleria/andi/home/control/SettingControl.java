/*
 * Holds the views of the aty_setting screen as public fields: rows, text values, a logout-style
 * button and two Switches. SettingControl_ViewBinding assigns them from a view tree and sets them
 * to null on unbind.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.LoweLinearLayout;

public class SettingControl extends IControl {

    /**
     * The field mine_feedback is bound from id cache_ll; the id, not the field name, picks the
     * view.
     */
    @BindView(R.id.cache_ll)
    public LoweLinearLayout mine_feedback;
    @BindView(R.id.cache)
    public TextView cache;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.un_login)
    public Button un_login;
    /**
     * message_push and sound_s must both be Switch widgets in the layout.
     */
    @BindView(R.id.message_push)
    public Switch message_push;
    @BindView(R.id.new_tv)
    public TextView newTv;
    @BindView(R.id.sound_s)
    public Switch sound_s;
    @BindView(R.id.binding_tv)
    public TextView binding_tv;
    /**
     * printerLl and yisi_ll share the LoweLinearLayout type with mine_feedback.
     */
    @BindView(R.id.printer_ll)
    public LoweLinearLayout printerLl;
    @BindView(R.id.yisi_ll)
    public LoweLinearLayout yisi_ll;

    public int getLayoutId() {
        return R.layout.aty_setting;
    }
}
