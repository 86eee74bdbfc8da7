/*
 * Holds one residential community record, nearly all as strings. The raw image text is private, so
 * callers read it only as a list through getImage, which parses it again on every call.
 */
package com.zenleria.andi.home.bean;

import android.text.TextUtils;

import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*小区数据*/
public class BuildBean extends MessageInfo {

    public String time;
    public int id;
    public String wp; //wp 物业联系人
    public String street; //街道
    public String ep; //ep 免费电梯
    public String free;
    public String latitud; //latitud 纬度
    public String sum; //总户数
    public String pt; //pt 小区费用
    public String sid;
    public String note;
    public String longitude; //longitude经度
    public String floor;
    public String name;
    public String user;
    public String title; //小区名称
    public String phone;
    public float inRate;
    public String country; //country 国家id
    public String city; //city 城市id
    public String province; //province 省份id
    public String detail;
    public String county; //county 地区id
    private String image;

    /* 图片：以http开头时按分号分隔，否则按JSON数组解析 */
    public List<String> getImage() {
        // An empty or null raw value gives null, not an empty list, so callers must null-check the
        // result.
        if (TextUtils.isEmpty(image))
            return null;
        // The prefix check also sends text starting with https down this path. The result is
        // copied into an ArrayList because Arrays.asList returns a fixed-size view; for example,
        // two addresses joined by one semicolon give a two-item list that can still grow.
        if (image.startsWith("http"))
            return new ArrayList<>(Arrays.asList(image.split(";")));
        return GsonUtil.GsonToList(image, String.class);
    }

    /**
     * Stores the raw text unchanged; no parsing or checking happens until getImage is called.
     */
    public void setImage(String image) {
        this.image = image;
    }
}
