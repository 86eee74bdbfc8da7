/*
 * Describes an apply record together with dot data, and nests its own type twice: dots is a list
 * of LastLogBean that starts empty, and dot is a single LastLogBean that is null until set. Every
 * scalar field is a String.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class LastLogBean extends MessageInfo<LastLogBean> {


    public String apply_name;
    public String town_id;
    public String dot_name;
    public String dot_id;
    public String replyed_at;
    public String refuse_msg;// 拒绝原因
    public String apply_idcard;
    public String dot_store_address_id;
    public String id;
    public String created_by;
    public String created_at;
    public String apply_mobile;
    public String county_id;
    public String courier_id;
    public String area_detail;
    public String replyed_by;

    /*站下驿站基础信息*/
    public List<LastLogBean> dots = new ArrayList<>();
    public LastLogBean dot;

}
