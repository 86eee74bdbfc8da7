/*
 * Holds order counters in four groups. The first group has no Count field, while the all-time,
 * this-month and today groups each pair a Count total with Ready, Success, Timeout and Back
 * fields. Every counter is a long starting at 0, so an unset count reads as zero rather than null.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class NumberBean extends MessageInfo<NumberBean> {

    /*待接单*/
    public long totalOrderDispatch = 0;
    /*已接单*/
    public long totalOrderDispatchReady = 0;
    /*已揽件*/
    public long totalOrderDispatchSuccess = 0;
    /*已超时*/
    public long totalOrderDispatchTimeout = 0;
    /*已退回*/
    public long totalOrderDispatchBack = 0;

    /*订单总量*/
    public long orderDispatchCount = 0;
    /*待完成*/
    public long orderDispatchReady = 0;
    /*已完成*/
    public long orderDispatchSuccess = 0;
    /*已超时*/
    public long orderDispatchTimeout = 0;
    /*异常件*/
    public long orderDispatchBack = 0;

    /*本月-订单总量*/
    public long thisMonthOrderDispatchCount = 0;
    /*本月-待完成*/
    public long thisMonthOrderDispatchReady = 0;
    /*本月-已完成*/
    public long thisMonthOrderDispatchSuccess = 0;
    /*本月-已超时*/
    public long thisMonthOrderDispatchTimeout = 0;
    /*本月-异常件*/
    public long thisMonthOrderDispatchBack = 0;

    /*今日-订单总量*/
    public long todayOrderDispatchCount = 0;
    /*今日-待完成*/
    public long todayOrderDispatchReady = 0;
    /*今日-已完成*/
    public long todayOrderDispatchSuccess = 0;
    /*今日-已超时*/
    public long todayOrderDispatchTimeout = 0;
    /*今日-异常件*/
    public long todayOrderDispatchBack = 0;
}
