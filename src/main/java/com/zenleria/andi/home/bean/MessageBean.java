package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*消息基础*/
public class MessageBean extends MessageInfo<MessageBean> {

    /*类型ID*/
    public int type;
    /*消息标题*/
    public String title;
    /*发送消息用户类型*/
    public String from_platform;
    /*发送用户ID*/
    public String from_user_id;
    /*接收用户ID*/
    public String at_user_id;
    /*创建时间*/
    public long created_at;
    /*自增ID*/
    public int id;
    /*更新时间*/
    public long updated_at;
    /*消息内容*/
    public MessageBean info;
}
