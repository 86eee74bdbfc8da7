/*
 * Uses the camelCase name printCommand, unlike print_command in DispatchPrintBean.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class OneKeyPrintBean extends MessageInfo<OneKeyPrintBean> {

    /*指令*/
    public String printCommand;
}
