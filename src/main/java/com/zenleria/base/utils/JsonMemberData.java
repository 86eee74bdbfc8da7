package com.zenleria.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMemberData {
    /**
     * @param jb  表示json对象
     * @param key 表示json对象key
     * @return
     * @Title: getMemberStringData
     * @Description: 获取json对象指定key值的String 数据
     */
    public static String getMemberStringData(JSONObject jb, String key) {
        String info = "";
        if (jb.has(key)) {
            try {
                info = jb.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    public static double getMemberFloatData(JSONObject jb, String key) {
        double info = 0;
        if (jb.has(key)) {
            try {
                info = jb.getDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    /**
     * @param jb  表示json对象
     * @param key 表示json对象key
     * @return
     * @Title: getMemberIntData
     * @Description: 获取json对象指定key值的int 数据
     */
    public static int getMemberIntData(JSONObject jb, String key) {
        int info = 0;
        if (jb.has(key)) {
            try {
                info = jb.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    /**
     * @param jb  表示json对象
     * @param key 表示json对象key
     * @return
     * @Title: getMemberBoolData
     * @Description: 获取json对象指定key值的bool 数据
     */
    public static boolean getMemberBoolData(JSONObject jb, String key) {
        boolean info = false;
        if (jb.has(key)) {
            try {
                info = jb.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    /**
     * @param jb  表示json对象
     * @param key 表示json对象key
     * @return
     * @Title: getMemberDoubleData
     * @Description: 获取json对象指定key值的double 数据
     */
    public static double getMemberDoubleData(JSONObject jb, String key) {
        double info = 0.0;
        if (jb.has(key)) {
            try {
                info = jb.getDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;
    }
}
