/*
 * Holds the strings _opt_status, _created_at and _express_orderno, each empty by default.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class TodayDispatchVo extends MessageInfo<TodayDispatchVo> {

    public String _opt_status = "";
    public String _created_at = "";
    public String _express_orderno = "";
}
