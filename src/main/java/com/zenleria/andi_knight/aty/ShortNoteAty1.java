/*
 * Subclasses ShortNoteAty and overrides initView with the same steps: read the "Id" extra, set the
 * title, then build ShortNoteLogic on the inherited control.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.logic.ShortNoteLogic;

public class ShortNoteAty1 extends ShortNoteAty {
    @Override
    public void initView() {
        id = getIntent().getExtras().getLong("Id");
        new InitTitle(this).setTitle("短信通知");

        logic = new ShortNoteLogic(this, control);
    }
}
