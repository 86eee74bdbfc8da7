/*
 * Holds parsed contact and address parts; addr_detail, idn, tel, postcode, county_id and
 * county_name default to empty strings, while name and mobile start null.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class IdentifyUserAddressBean extends MessageInfo<IdentifyUserAddressBean> {

    /*详细地址*/
    public String addr_detail = "";
    /*身份证号*/
    public String idn = "";
    public String tel = "";
    public String postcode = "";
    /*区县ID*/
    public String county_id = "";
    public String county_name = "";
    /*姓名*/
    public String name;
    /*手机号*/
    public String mobile;
}
