/*
 * Check logic for the website screen; check() returns true unconditionally, so it never rejects
 * anything.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.MyWebsiteAty;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.base.callback.ILogic;

public class MyWebsiteCheckLogic extends ILogic<MyWebsiteAty, MyWebsiteControl> {

    public MyWebsiteCheckLogic(MyWebsiteAty layout, MyWebsiteControl control) {
        super(layout, control);
    }

    public boolean check() {
        return true;
    }

}
