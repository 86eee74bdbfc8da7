/*
 * Holds a status text and the latest log entry as a nested InfoBean. InfoBean is a non-static
 * inner class, so creating one needs an enclosing StatusRealnameBean instance.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class StatusRealnameBean extends MessageInfo{
    public String statusShow;

    public class InfoBean extends MessageInfo{
        public String created_at;
        public String id;
        public String created_by;
        public String name;
        public String idcard;
        public String idcard_f;
        public String idcard_b;
        public String idcard_invalid_date;
        public String replyed_at;
        public String replyed_by;
        public String replyed_msg;
    }

   public  InfoBean lastLog;
}
