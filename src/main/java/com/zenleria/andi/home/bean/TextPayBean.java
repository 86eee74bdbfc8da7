/*
 * Pay response bean. The order number, amount and subject can arrive inside the nested order
 * object of the same class, while the two prepared order strings sit at the top level.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class TextPayBean extends MessageInfo<TextPayBean> {

    /**
     * out_trade_no : 1597769020681
     * total_amount : 0.01
     * subject : 测试
     */
    public TextPayBean order;
    /**
     * Kept as text, so a value such as 0.01 is passed on without floating-point rounding.
     */
    public String total_amount;
    public String out_trade_no;
    public String subject;



    /**
     * pay_order_string : out_trade_no=...&total_fee=0.01&subject=...&service=alipay.wap.create.direct.pay.by.user&partner=<PARTNER_ID>&sign_type=RSA&sign=<SIGNATURE>
     * ali_order_string : app_id=<APP_ID>&biz_content=...&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=<SIGNATURE>
     */

    public String pay_order_string;
    public String ali_order_string;
}
