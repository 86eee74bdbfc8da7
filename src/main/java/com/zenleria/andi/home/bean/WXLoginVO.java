package com.zenleria.andi.home.bean;

import java.io.Serializable;
import java.util.List;

public class WXLoginVO implements Serializable {
    /**
     * city	地理城市
     * country	用户国家
     * headimgurl	用户头像
     * language	语言
     * nickname	用户昵称
     * openid	用户唯一id
     * privilege	权限数组
     * province	用户省份
     * sex	性别
     * unionid	开发者唯一id
     */
    public String city;
    public String country;
    public String headimgurl;
    public String language;
    public String nickname;
    public String openid;
    /**
     * A raw List, so the element type is not fixed here.
     */
    public List privilege;
    public String province;
    /**
     * Sex is kept as a string, not as a number.
     */
    public String sex;
    public String unionid;

}
