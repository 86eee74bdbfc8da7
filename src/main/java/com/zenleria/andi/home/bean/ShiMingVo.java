/*
 * Holds two URL strings and a string map that starts empty, so puts need no null check.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.HashMap;

public class ShiMingVo extends MessageInfo {

    public String idcard_f_url;
    public String idcard_b_url;

    public HashMap<String,String> infoMap = new HashMap<>();
}
