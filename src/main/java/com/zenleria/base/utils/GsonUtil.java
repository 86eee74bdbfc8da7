/*
 * Wraps one shared Gson instance for object-to-JSON conversion in both directions, including a
 * JSON array into a typed list.
 */
package com.zenleria.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的对象与 json 转换。
 */
public class GsonUtil {
    /**
     * Gson instances are thread-safe, so one instance serves all callers.
     */
    private static final Gson gson = new Gson();

    /** 对象转 json */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** json 转对象 */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** json 数组转 List，每个元素转成 cls */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // The whole string must parse as a JSON array. Each element is then converted separately,
        // keeping the array's order.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
