/*
 * Wraps a single dot record, typed as LastLogBean, in the dot field.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class GetDotBean extends MessageInfo<GetDotBean> {

    /*驿站基础信息*/
    public LastLogBean dot;
}
