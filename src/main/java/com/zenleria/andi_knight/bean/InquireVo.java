/*
 * Holds an inquiry record whose fields mirror DispatchOrderVo's. Here opt_status, ru_ku_at,
 * wan_cheng_at, tui_ku_at and the two SMS fields are Strings rather than int or long, so they
 * default to an empty string instead of 0.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class InquireVo extends MessageInfo<InquireVo> {

    public long id = 0;
    public int dispatch_source_id = 0;
    public String express_orderno = "";
    public String to_name = "";
    public String to_mobile = "";
    public String to_full_address = "";
    public long created_at = 0;
    public long updated_at = 0;
    public String created_by = "";
    public String updated_by = "";
    public String opt_status = "";
    public String ru_ku_at = "";
    public String wan_cheng_at = "";
    public String tui_ku_at = "";
    public String send_sms_to_recipient_times = "";
    public String send_sms_to_recipient_at = "";
    public String pick_up_code = "";
    public String pick_up_code_back = "";

}
