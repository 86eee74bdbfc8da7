/*
 * Response bean for a record with an id, name, mobile, audit fields and a channel id. The string
 * fields start as empty strings, while the nested statistics and channel beans stay null until
 * they are filled.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class SourceBean extends MessageInfo<SourceBean> {


    /**
     * created_by : string，表示谁创建的
     * updated_by : string，表示谁编辑的
     */

    public long id;
    public String name = "";
    public String mobile = "";
    public String created_at = "";
    public String updated_at = "";
    public String created_by = "";
    public String updated_by = "";

    public long  base_express_channel_id;

    //统计
    public NumberBean statistics;//代收统计
    public ChannelBean expressChannelInfo;//渠道

}
