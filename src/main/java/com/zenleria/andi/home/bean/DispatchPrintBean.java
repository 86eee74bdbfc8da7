/*
 * Pairs a print command with order data typed only as Object, so callers must cast it.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class DispatchPrintBean extends MessageInfo<DispatchPrintBean> {

    /*order信息*/
    public Object orderDispatch;
    /*打印指令*/
    public String print_command;
}
