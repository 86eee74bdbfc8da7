/*
 * Holds one user record in which almost every value, including flags such as is_courier, is a
 * String; only id is a long.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*user基础*/
public class CreatedByBean extends MessageInfo {

    public String mobile;
    public String frozen;
    public String avatar;
    public String pay_password;
    /**
     * Held as text, unlike AmountBean.amount, which is a double, so it must be parsed before
     * arithmetic.
     */
    public String amount;
    public String deposit;
    public String is_realname_validate;
    public String auth_key;
    public long id;
    public String created_at;
    public String is_courier;
    public String is_dot;
    public String password;
    /*姓名*/
    public String realname;
    public String key;
    public String pwd_back;
    public String token;
    /*身份证号*/
    public String idcard;
    /*身份证号有效期*/
    public String idcard_invalid_at;
}
