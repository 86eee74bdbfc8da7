package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 地区
 */
public class GetAreasBean extends MessageInfo<GetAreasBean> {

    /*上级地区id*/
    public Long pid;
    /*全称*/
    public String name;
    /*纬度*/
    public String lat;
    /*地区id*/
    public Long id;
    /*简称*/
    public String short_name;
    /*层级*/
    public String level;
    /*拼音*/
    public String pinyin;
    /*邮编*/
    public String zip_code;
    /*经度*/
    public String lng;
    /*首字母*/
    public String prefix;
    /*地区合并名称*/
    public String merger_name;
    /*区域编号*/
    public String city_code;
}
