/*
 * Describes one bank card with created_at as a long, and can nest another BankCardBean in
 * bank_card.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*银行卡数据*/
public class BankCardBean extends MessageInfo<BankCardBean> {

    public long created_at;
    public String number;
    public int id;
    public String created_by;
    public String opened_city;
    public String card_holder;
    public String opened_bank;

    public BankCardBean bank_card;
}
