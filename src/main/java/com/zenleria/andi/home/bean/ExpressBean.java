/*
 * Describes one express order: status, sender and receiver addresses, money fields, and timestamps
 * held as boxed Longs so they can be null. A nested DetailVo links courier, dot, addresses, users
 * and channel info, and ExpressInfoVo carries the channel names and logos. An instance can also be
 * built with only a shuaxin_type value, which leaves every other field at its default.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*快递基础*/
public class ExpressBean extends MessageInfo<ExpressBean> {

    /*ID*/
    public long id;
    /*订单状态*/
    public int status_trade;
    /*收货人姓名*/
    public String to_address_name;
    /*收货地址详情*/
    public String to_address_full_detail;
    /*单个订单重量（公斤）*/
    public String single_weight;
    /**
     * Primitive, so an unset fee reads 0.0, the same as a real zero fee; _to_pay_exclusive_fee
     * below behaves the same way.
     */
    public double exclusive_fee = 0d; // 独占费
    /*订单编号*/
    public String orderno;
    /*快递单号*/
    public String express_orderno;
    /*订单预计重量（公斤）*/
    public int single_predicted_weight;
    /**
     * DetailVo declares a field with the same name; the two are separate, and nothing here keeps
     * them in step.
     */
    public String _courier_exclusive_package_id;
    public String mailing_code;
    public double _to_pay_exclusive_fee = 0d; // 到付独占费
    public int type = 0;
    /*到付金额（元）*/
    public String _topay;
    /**
     * A String here, whereas CalcPriceBean.discount_price is a double, so values must be converted
     * when moving between them.
     */
    public String discount_price;
    /*应付金额（元）*/
    public String price;
    /*运费（元）*/
    public String freight;
    /*所属驿站*/
    public String dot_belong;
    /*备注*/
    public String note;
    /*分配时间*/
    public Long alloc_at;
    /*取件人ID*/
    public String courier_id;
    /*揽件时间*/
    public Long pick_up_at;
    /*取件码*/
    public String pick_up_code;
    /*快递渠道公司ID*/
    public String express_channel_id;
    /*支付平台*/
    public String pay_platform;
    /*保价金额*/
    public double insured_price;
    /*是否保价*/
    public String is_insured_price;
    /*支付备注*/
    public String pay_note;
    /*支付时间*/
    public Long pay_at;
    /*计价时间*/
    public Long pricing_at;
    /*取消时间*/
    public Long cancel_at;
    /*取消原因*/
    public String cancel_msg;
    /*骑手取消罚款*/
    public double courier_cancel_fine;
    /*抢单时间*/
    public Long grab_at;
    /*估价*/
    public String estimate_price;
    /*取件时间*/
    public Long collect_at;
    /*是否下账*/
    public String is_sub_ledger;
    /*下账时间*/
    public Long sub_ledger_at;
    /*货物类型ID*/
    public Integer cargo_type_id;
    /*订单详情*/
    public ExpressBean.DetailVo detail;
    /*创建日期*/
    public Long created_at;
    /*创建者*/
    public String created_by;
    /*更新日期*/
    public Long updated_at;
    /*更新者*/
    public String updated_by;
    /*收货人手机号码*/
    public String to_address_mobile;
    /*保价费用支付*/
    public String insured_price_pay;
    /*揽件预估费用*/
    public double estimate_pick_up_price;
    /*寄件人手机号码*/
    public String from_address_mobile;
    /*删除时间*/
    public Long delete_at;
    /*寄出时间*/
    public Long ji_chu_at;
    /*接单时间*/
    public Long jie_dan_at;
    /*送达驿站时间*/
    public Long song_da_dot_at;
    /*作废时间*/
    public Long zuo_fei_at;
    /*作废原因*/
    public String zuo_fei_msg;
    /**
     * The receiver's county, city and province are strings; to_address_county_id, declared further
     * down, holds the county id in a separate field.
     */
    public String to_address_county; // 收件人
    public String to_address_city;
    public String to_address_province;
    /*取件数量*/
    public String total_number;
    /*寄件人姓名*/
    public String from_address_name;
    /**
     * from_address_county_id, declared below, is a separate field from this one.
     */
    public String from_address_county; // 寄件人
    public String from_address_province;
    public String from_address_full_detail;
    /**
     * Defaults to the string "0" rather than empty, so an unset name is still non-empty text.
     */
    public String _dot_belong_name = "0";
    /**
     * Held as a double, while dot_belong is a String, so comparing them needs a conversion.
     */
    public double _dot_belong_id; // 标识：驿站id
    /**
     * These surcharges are strings here but doubles in CalcPriceBean.
     */
    public String special_period_price;
    public String severe_weather_price;
    /*寄件人市*/
    public String from_address_city;
    /*爱站服务费-首重价格*/
    public double pick_up_init_price;
    /*爱站服务费-续重价格*/
    public double pick_up_per_weight_price;
    /*爱站服务费*/
    public double pick_up_price;
    /**
     * The appointment window bounds are boxed Longs, so either may be null when not set.
     */
    public Long appointment_take_time_end;
    public Long appointment_take_time_start;
    public String from_address;
    /**
     * Primitive int, so an unset value reads 0.
     */
    public int is_one_key_print_success;
    public String from_address_county_id;

    /**
     * 刷新类型
     */
    public int shuaxin_type = -2;

    public String to_address;
    public String to_address_detail;
    public String from_address_detail;
    public String to_address_county_id;

    /**
     * Leaves shuaxin_type at -2 and every other field at its declared default.
     */
    public ExpressBean() {

    }

    /**
     * Sets only shuaxin_type, so such an instance carries no order data.
     */
    public ExpressBean(int shuaxin_type) {
        this.shuaxin_type = shuaxin_type;
    }

    /**
     * Non-static inner class; the receiver address in _to_address reuses FromAddressBean, and the
     * dot in _dotBelong is a LastLogBean.
     */
    public class DetailVo extends MessageInfo {

        public CourierBean _courier;
        public LastLogBean _dotBelong;
        public FromAddressBean _from_address;
        public CreatedByBean _created_by;
        public CreatedByBean _updated_by;
        public FromAddressBean _to_address;
        public ExpressInfoVo _express_info;
        public String _courier_exclusive_package_id;
    }

    /**
     * Holds both _express_channel_logo and _express_channel_show_logo, matching the logo and
     * show_logo pair in ChannelBean.
     */
    public class ExpressInfoVo extends MessageInfo {

        public String _express_channel_logo;
        public String _express_orderno;
        public String _express_channel_name;
        public String _express_channel_show_logo;
    }
}
