/*
 * Describes a courier apply record; every field is a String except id, a primitive long that reads
 * 0 until set.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*站基础*/
public class CourierBean extends MessageInfo {

    public String apply_mobile;
    public long id;
    public String created_at;
    public String updated_at;
    public String updated_by;
    public String town_id;
    public String apply_name;
    public String created_by;
    public String dot_belong;
    public String apply_idcard;

}
