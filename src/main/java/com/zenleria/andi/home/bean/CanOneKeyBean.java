/*
 * The default of -1 differs from the int default of 0, so an unset value can be told apart from a
 * zero.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class CanOneKeyBean extends MessageInfo<CanOneKeyBean> {

    /*是否绑定驿站，默认-1*/
    public int isBindDot = -1;
}
