package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 获取统计信息
 */
public class StatisticsBean extends MessageInfo<StatisticsBean> {


    /**
     * smsSendCount : integer 今日待发送运单(无短信模板)
     * readyCount : integer 待取
     * successCount : integer 今日成功
     * todaySuccessCount : integer 今日代收成功
     * backCount : integer 待退
     * timeoutCount : integer 超期件
     * todayReadyCount : integer 今日待取
     * kuCunCount : integer 库存
     * todayUnSendSmsCount : integer 今日未发短信
     */

    public int smsSendCount = 0;
    /**
     * All counters are ints that start at 0. A count that is never set therefore reads as zero,
     * which is indistinguishable from a real zero.
     */
    public int readyCount = 0;
    public int successCount = 0;
    public int todaySuccessCount = 0;
    public int backCount = 0;
    public int timeoutCount = 0;
    public int todayReadyCount = 0;
    public int kuCunCount = 0;
    public int todayUnSendSmsCount = 0;
}
