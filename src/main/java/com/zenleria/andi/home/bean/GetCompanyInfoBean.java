/*
 * Holds company profile fields, every one a String, including id and the creation date, so numeric
 * or date comparisons need parsing first.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class GetCompanyInfoBean extends MessageInfo<GetCompanyInfoBean> {

    /**
     * 提示、备注
     **/
    public String note;
    /**
     * 公司电话
     **/
    public String tel;
    public String cu;
    public String time;
    /**
     * 公司名称
     **/
    public String cn;
    /**
     * 公司介绍
     **/
    public String introduce;
    public String url;
    /**
     * 手机号码
     **/
    public String phone;
    /**
     * 自增ID
     **/
    public String id;
    public String uid;
    /**
     * 创建日期
     **/
    public String ca;
}
