/*
 * Same screen, layout and binding as the parent, but initView installs SelectAddressLogic1 instead
 * and never calls super.initView, so the parent's logic is never built.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.logic.SelectAddressLogic1;
import com.zenleria.andi.home.utils.InitTitle;

public class SelectAddressAty1 extends SelectAddressAty {

    @Override
    public void initView() {
        new InitTitle<SelectAddressAty1>(this).setTitle("选择地址");
        selectAddressLogic = new SelectAddressLogic1(this);
    }

}
