/*
 * Carries an apply result as a LastLogBean plus a text form of its status.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*申请数据*/
public class ApplyBean extends MessageInfo {

    /*申请结果*/
    public LastLogBean lastLog;

    public String statusShow;
}
