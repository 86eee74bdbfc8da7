package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * The same type serves as the address record and, through user_address, as the wrapper that
 * carries it.
 */
public class OrderInfoBean extends MessageInfo<OrderInfoBean> {

    /**
     * user_address :
     * id	string
     * 地址ID
     * name	string
     * 联系人
     * mobile	string
     * 联系电话
     * area_id	integer
     * 所在地ID
     * area_merger_name
     * 所在地名称
     * address_detail	string
     * 详细地址
     * is_default	integer
     * 是否默认地址，0/1
     * created_at
     * 创建时间戳
     * created_by
     * 创建者ID
     */

    public long id;
    /**
     * The ids and the 0/1 default flag are numeric, while the timestamps and the creator stay
     * strings.
     */
    public long area_id;
    public int is_default;
    public String name;
    public String mobile;
    public String area_merger_name;
    public String address_detail;
    public String created_at;
    public String created_by;

    //地址信息
    public OrderInfoBean user_address;
}
