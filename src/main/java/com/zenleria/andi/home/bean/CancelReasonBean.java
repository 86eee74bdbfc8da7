/*
 * Describes one cancel reason with its user type, sort key and fine; sort is held as a String, not
 * a number.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*取消原因*/
public class CancelReasonBean extends MessageInfo<CancelReasonBean> {

    public long id;
    /*更新时间*/
    public long 更新时间 = 0;
    /*用户类型（DOT=驿站，REAL_NAME=个人）*/
    public String user_type;
    /*排序*/
    public String sort;
    /*取消原因*/
    public String reason;
    /*罚款*/
    public double fine;

}
