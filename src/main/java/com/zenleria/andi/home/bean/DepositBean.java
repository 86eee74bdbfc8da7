package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*保证金基础*/
public class DepositBean extends MessageInfo<DepositBean> {

    /*状态*/
    public int status_trade;
    /*更新时间*/
    public long updated_at;
    /*Yii应用ID*/
    public String yii_app_id;
    /*订单编号*/
    public String orderno = "";
    /*金额*/
    public double amount;
    /*关联订单ID*/
    public String type_order_id;
    /*平台*/
    public String platform = "";
    /*创建时间*/
    public long created_at;
    /*类型*/
    public String _type = "";
    /*类型中文*/
    public String _type_sz = "";
    /*创建者*/
    public String created_by = "";
    /*更新者*/
    public String updated_by = "";
    /*Id*/
    public long id;
    /*备注*/
    public String note = "";
    /*支付时间*/
    public long pay_at;
    /*类型*/
    public int type;
    /*退款时间*/
    public long refund_at;
}
