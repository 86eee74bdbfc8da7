/*
 * Describes one user address with contact, region and coordinate fields, plus separate restriction
 * flags and reasons for sending and for receiving. It can wrap a second AddressBean in
 * user_address, and declares an inner AreaVo for region rows.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

// 用户地址
public class AddressBean extends MessageInfo<AddressBean> {

    /**
     * 地址详情
     **/
    public String address_detail;
    /**
     * 用户ID
     **/
    public String created_by;
    /**
     * 地区ID
     **/
    public String area_id;
    /**
     * 姓名
     **/
    public String name;
    /**
     * 完整地址
     **/
    public String full_address_detail;
    /**
     * 主键ID
     **/
    public long id;
    /**
     * 是否默认地址
     **/
    public int is_default;
    /**
     * 手机号
     **/
    public String mobile;
    /**
     * 创建时间
     **/
    public String created_at;
    /**
     * 纬度
     **/
    public String lat;
    /**
     * 经度
     **/
    public String lng;
    /**
     * Self-typed field, so one address can nest another; it stays null unless set.
     */
    public AddressBean user_address;

    /*省市区*/
    public String area_merger_name = "";
    public String area_level;

    /*是否是驿站*/
    public String is_dot_store;

    /*寄件地址是否受限*/
    public int is_from_limit = 0;
    public String is_from;
    /**
     * Defaults to an empty string rather than null, so it can be shown without a null check until
     * a reason is set; to_limit_reason below works the same way.
     */
    public String from_limit_reason = "";

    /*收件地址是否受限*/
    public int is_to_limit = 0;
    public String is_to;
    public String to_limit_reason = "";

    /**
     * Non-static inner class using the raw MessageInfo type. Its fields match AreaBean's, but id
     * is a primitive long and pid is a String, the reverse of AreaBean's types.
     */
    public class AreaVo extends MessageInfo {

        public long id;
        public String pid;
        public String level;
        public String name;
        public String short_name;
        public String merger_name;
        public String lng;
        public String lat;
        public String prefix;
        public String zip_code;
        public String city_code;
        public String pinyin;
    }

}
