package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*订单基础*/
public class OrderBean extends MessageInfo<OrderBean> {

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
    public long area_id;
    /**
     * 姓名
     **/
    public String name;
    /**
     * 地址合并名称
     **/
    public String area_merger_name;
    /**
     * 是否默认地址
     **/
    public int is_default;
    /**
     * 主键ID
     **/
    public long id;
    /**
     * 创建时间
     **/
    public String created_at;
    /**
     * 手机号
     **/
    public String mobile;
}
