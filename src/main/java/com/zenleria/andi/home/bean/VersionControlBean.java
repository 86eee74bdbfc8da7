/*
 * Version record with an id, type, version text, download links, description and a force-update
 * flag. The model field nests another instance of the same class, so a record may arrive wrapped
 * one level deep.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class VersionControlBean extends MessageInfo<VersionControlBean> {


    /**
     * v_id : 14,
     * type : 0,
     * version : 1.0.0,
     * download_url : http://download.example/uploads/app.apk,
     * other_download_urls : ,
     * desc : 请更新到最新版本,
     * is_force_update : 0,
     * created_at : 2020-08-03 17:15:01
     */

    public int v_id;
    public String type;
    public String version;
    public String download_url;
    public String other_download_urls;
    public String desc;
    public int is_force_update;
    public String created_at;
    public VersionControlBean model;
}
