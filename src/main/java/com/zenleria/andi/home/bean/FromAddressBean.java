/*
 * Holds one address as nested in order details, with AddressBean's core fields but is_default as a
 * String and created_at as a boxed Long.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class FromAddressBean extends MessageInfo {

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
    public String is_default;
    /**
     * 手机号
     **/
    public String mobile;
    /**
     * 创建时间
     **/
    public Long created_at;

    /**
     * The field is named Area with a capital letter; the region object stays null unless set.
     */
    public AreaBean Area;
}
