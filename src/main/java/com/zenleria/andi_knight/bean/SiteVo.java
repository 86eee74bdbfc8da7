/*
 * Holds a site's site_address and mobile strings, each empty by default.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class SiteVo extends MessageInfo<SiteVo> {

    public String site_address = "";
    public String mobile = "";
}
