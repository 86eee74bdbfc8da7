/*
 * Carries a placed deposit order and its status log as inner OrderVO and LogVO objects, both null
 * until set. These inner classes are non-static, so creating one by hand needs an enclosing
 * DepositPlaceBean instance.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*保证金下单*/
public class DepositPlaceBean extends MessageInfo<DepositPlaceBean> {

    public OrderVO order;
    public LogVO log;

    /*保证金绑定 订单 信息*/
    public class OrderVO extends MessageInfo {

        public String yii_app_id;
        /*创建时间*/
        public String created_at;
        public String note;
        public String status_trade;
        /*类型*/
        public String type;
        /*平台*/
        public String platform;
        /*ID*/
        public String id;
        /*金额*/
        public String amount;
        /**
         * String with no default, so a missing value stays null, unlike DepositBean.orderno, which
         * defaults to empty.
         */
        public String orderno;
        public String updated_at;
        public String updated_by;
        public String created_by;
    }

    /*订单状态日志 信息*/
    public class LogVO extends MessageInfo {

        /*创建者ID*/
        public String created_by;
        public String type;
        /*保证金订单ID*/
        public String order_deposit_id;
        public String note;
        public String created_at;
        /*ID*/
        public String id;
        /**
         * Like every field in LogVO, held as a String.
         */
        public String created_platform;
        /*平台数据*/
        public String platform_data;
    }

}
