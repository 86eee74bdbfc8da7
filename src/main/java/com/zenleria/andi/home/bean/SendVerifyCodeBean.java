package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 发送验证码
 */
public class SendVerifyCodeBean extends MessageInfo<SendVerifyCodeBean> {

    /**
     * timeEn : integer 防刷验证码距离上次发送时间间隔，单位 秒
     */

    public int timeEn;
}
