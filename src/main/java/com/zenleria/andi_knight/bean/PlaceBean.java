/*
 * Wraps a single ModelVo order record in the model field, which starts null.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class PlaceBean extends MessageInfo<PlaceBean> {

    public ModelVo model;

    /**
     * ModelVo is a non-static inner class, so each instance keeps a reference to a PlaceBean, and
     * creating one with new needs such an instance. Its fields repeat DispatchOrderVo's, but
     * dispatch_source_id, opt_status, is_timeout and send_sms_to_recipient_times are Strings here.
     */
    public class ModelVo extends MessageInfo {

        public String dispatch_source_id = "";
        public String express_orderno_backup = "";
        public String express_orderno = "";
        public long created_at = 0;
        public String created_by = "";
        public String opt_status = "";
        public String to_mobile = "";
        public String dispatch_site_address = "";
        public String place_code = "";
        public String pick_up_code = "";
        public long ru_ku_at = 0;
        public long updated_at = 0;
        public String updated_by = "";
        public String code_backup = "";
        public String to_name = "";
        public String to_full_address = "";
        public String is_timeout = "";
        public long wan_cheng_at = 0;
        public long tui_ku_at = 0;
        public String send_sms_to_recipient_times = "";
        public long send_sms_to_recipient_at = 0;
    }
}
