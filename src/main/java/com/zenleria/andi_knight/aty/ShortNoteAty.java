/*
 * Opens the SMS notice screen. getLayoutId creates the ShortNoteControl, and initView reads the
 * "Id" long extra into id before building ShortNoteLogic with that control.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.ShortNoteControl;
import com.zenleria.andi_knight.logic.ShortNoteLogic;
import com.zenleria.base.BaseActivity;

public class ShortNoteAty extends BaseActivity {
    @Override
    public int getLayoutId() {
        return (control = new ShortNoteControl()).getLayoutId();
    }

    public ShortNoteControl control;
    protected ShortNoteLogic logic;
    /**
     * Assigned before the logic is built, so it is already set when ShortNoteLogic is constructed.
     */
    public long id;

    @Override
    public void initView() {
        id = getIntent().getExtras().getLong("Id");
        new InitTitle(this).setTitle("短信通知");

        logic = new ShortNoteLogic(this, control);
    }
}
