/*
 * Holds one month's counts: SMS sends plus ready, success, back and timeout counts, each starting
 * at 0, with month, start and end as strings.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class MonthStatisticsVo extends MessageInfo<MonthStatisticsVo> {

    public String month = "";
    public String start = "";
    public String end = "";
    public int smsSendCount = 0;
    public int readyCount = 0;
    public int successCount = 0;
    public int backCount = 0;
    public int timeoutCount = 0;

}
