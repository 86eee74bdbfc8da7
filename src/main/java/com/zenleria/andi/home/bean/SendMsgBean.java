/*
 * Response bean with a single text field, sendMsg, which starts as an empty string.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class SendMsgBean extends MessageInfo<SendMsgBean> {

    public String sendMsg = "";
}
