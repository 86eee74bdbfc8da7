package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*物流信息*/
public class LogisticsInfoBean extends MessageInfo<LogisticsInfoBean> {

    /*内容*/
    public String content;
    /*时间*/
    public String time;
    /*名称*/
    public String express_channel;
    /*联系电话*/
    public String express_channel_tel = "";
    /*联系方式*/
    public String dot_mobile = "";
    /*快递公司显示用logo-url获取*/
    public String express_channel_show_logo = "";
}
