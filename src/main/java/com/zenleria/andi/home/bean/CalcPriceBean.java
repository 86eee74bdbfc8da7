/*
 * Holds one price quote, with weight in kilograms and amounts in yuan, split into pick-up,
 * freight, insurance, discount and surcharge parts. Apart from dot_income, info_text and
 * freight_alloc_text, every value is a double that reads 0.0 until set.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*计算价格*/
public class CalcPriceBean extends MessageInfo<CalcPriceBean> {

    /*物品预估重量（公斤）*/
    public double weight;
    /*保价费率*/
    public double insured_price_rate;
    /*保价费用（元）*/
    public double insured_price;
    /*单件价格（元）*/
    public double dispatch_price;
    /*运费总价格（元）*/
    public double price;

    /*系统使用价格（元）*/
    public double sys_use_price;
    /*咨询文本*/
    public String info_text;

    /*爱站服务费*/
    public double pick_up_price;
    /*爱站服务费-附加费用*/
    public double other_price;
    /*爱站服务费-首重价格*/
    public double pick_up_init_price;
    /*爱站服务费-续重价格*/
    public double pick_up_per_weight_price;
    /*运费价格*/
    public double freight;

    /*早定立减（元）*/
    public double discount_price;

    /*驿站收益费用*/
    public String dot_income;

    /*运费分摊文本*/
    public String freight_alloc_text;

    /*首重、续重价格及重量*/
    public double first_price;
    /**
     * Second-weight price and weight pair with first_price and first_weight above; all four are
     * doubles.
     */
    public double second_price;
    public double first_weight;
    public double second_weight;
    public double storage_price;

    public double severe_weather_price;
    public double special_period_price;
    public double print_price;

    /**
     * Declared as a double here, whereas ExpressBean declares insured_price_pay as a String.
     */
    public double insured_price_pay;
}
