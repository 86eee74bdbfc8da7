package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 获取是否有通知更新
 */
public class ReceiveNotifyBean extends MessageInfo<ReceiveNotifyBean> {


    /**
     * is_receive_notify : integer 是否有通知更新，0表示无/1表示有，默认1
     */

    public int is_receive_notify;
}
