package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

// 硬件连接
public class GwBean extends MessageInfo {

    /*ID*/
    public Integer id;
    /*编号*/
    public String No;
    /*名称*/
    public String name;
    /*类型*/
    public String type;
    /*使用时间*/
    public String useTime;
    /*最后时间*/
    public String lastTime;
    /*是否在线*/
    public int online;
    /*心跳*/
    public HeartVo heart;

    /**
     * Non-static inner class; count is a String, so counts arrive as text.
     */
    public class HeartVo extends MessageInfo {

        public String count;
        /*连接时间*/
        public String connectTime;
        /*最后时间*/
        public String lastTime;
    }
}
