/*
 * Describes one administrative area node from a list response, holding its id, display name and
 * nested child lists; getCityName returns its name.
 */
package com.zenleria.base.bean;

import java.util.ArrayList;

public class AreaListVO extends MessageInfo<AreaListVO> implements CityInterface {

    public long 更新时间 = 0;

    public String valueStr;//1508,//省级行政区id
    public String text;//北京市",//省级行政区名称
    public Long value;//110000",//省级行政区id
    public ArrayList<com.zenleria.base.bean.AreaListVO> children;
    public ArrayList<com.zenleria.base.bean.AreaListVO> citylist;

    @Override
    public String getCityName() {

        return text;
    }

}
