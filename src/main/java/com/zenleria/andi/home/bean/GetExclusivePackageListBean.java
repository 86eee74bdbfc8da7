/*
 * Describes one exclusive package order with sender, receiver, weight and price fields. Most
 * strings default to empty, so unset text reads as "" rather than null, while updated_at,
 * created_at and cargo_type_id are boxed and may be null. Weights, prices and the appointment time
 * are all strings and must be parsed before any arithmetic or time comparison.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class GetExclusivePackageListBean extends MessageInfo<GetExclusivePackageListBean> {

    /*自增ID*/
    public long id;
    /*创建用户手机号码*/
    public String create_user_mobile = "";
    /*创建用户名称*/
    public String create_user_name = "";
    /*骑手ID*/
    public String courier_id = "";
    /*更新时间*/
    public Long updated_at;
    /*寄件区县ID*/
    public String from_county_id = "";
    /*寄件人详细地址*/
    public String from_addr_detail = "";
    /*预估重量（公斤）*/
    public String estimate_weight = "";
    /*保价金额（元）*/
    public String insured_price = "";
    /*收件人手机号码*/
    public String to_mobile = "";
    /*收件人姓名*/
    public String to_name = "";
    /*收件区县ID*/
    public String to_county_id = "";
    /*收件人详细地址*/
    public String to_addr_detail = "";
    /*货品类型*/
    public Integer cargo_type_id;
    /*预估费用（元）*/
    public String estimate_price = "";
    /*创建时间*/
    public Long created_at;
    /*提货时间：时间戳*/
    public String appointment_take_time = "";
    /*备注*/
    public String note = "";
    /*独占单关联的快递订单id*/
    public String order_express_id = "";
    /*_status*/
    public String _status = "";
    /*_pick_up_income*/
    public String _pick_up_income = "";
}
