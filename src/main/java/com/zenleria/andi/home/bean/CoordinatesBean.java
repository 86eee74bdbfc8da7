/*
 * All five values are strings, so coordinates and distance must be parsed before any arithmetic.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*定位调用参数*/
public class CoordinatesBean extends MessageInfo {

    public String key;
    /*经度*/
    public String longitude;
    /*纬度*/
    public String latitude;
    /*城市*/
    public String city;
    /*距离*/
    public String dis;
}
