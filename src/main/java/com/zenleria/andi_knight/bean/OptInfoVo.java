/*
 * Holds one operation record with every field a String defaulting to empty. The
 * underscore-prefixed _created_at and _type are separate fields that sit beside created_at and
 * type.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class OptInfoVo extends MessageInfo<OptInfoVo> {

    public String created_by = "";
    public String created_platform = "";
    public String created_at = "";
    public String order_dispatch_id = "";
    public String type = "";
    public String note = "";
    public String platform_data = "";

    public String _created_at = "";
    public String _type = "";

}
