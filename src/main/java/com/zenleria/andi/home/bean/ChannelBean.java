/*
 * Describes one express channel with contact, logo and site fields. Most strings default to empty
 * rather than null, but id is a boxed Integer and name has no default, so both can be null.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*通道数据*/
public class ChannelBean extends MessageInfo<ChannelBean> {

    /*更新时间*/
    public long 更新时间 = 0;
    /*快递公司ID*/
    public Integer id;
    /*名称*/
    public String name;
    /*客服手机号码*/
    public String mobile = "";
    /**
     * tel, sort and company_code also default to empty strings; sort is held as text.
     */
    public String tel = "";
    public String sort = "";
    public String company_code = "";
    /*创建时间*/
    public String created_at = "";
    /*更新时间*/
    public String updated_at = "";
    /*Logo*/
    public String logo = "";
    /*官网*/
    public String web_site = "";
    /*Logo-链接地址*/
    public String show_logo = "";
}
