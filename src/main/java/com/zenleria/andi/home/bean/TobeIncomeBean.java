package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 获取待结算信息
 */
public class TobeIncomeBean extends MessageInfo<TobeIncomeBean> {


    /**
     * tobe_income : double 预计收益(待结算)
     * done_count : integer 已完成单数，不限时间
     * cancel_count : integer 待取消单数，不限时间
     * id	integer 表id，老板：base_admin_user.id，快递员：base_courier.id
     */

    public double tobe_income;
    /**
     * The counts are strings, while tobe_income is a double and id is a long.
     */
    public String done_count;
    public String cancel_count;
    public long id;
}
