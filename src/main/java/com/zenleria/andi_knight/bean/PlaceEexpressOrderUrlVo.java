/*
 * Holds a url and an exclusive_price string, both null until set.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class PlaceEexpressOrderUrlVo extends MessageInfo<PlaceEexpressOrderUrlVo> {

    public String url;
    public String exclusive_price;
}
