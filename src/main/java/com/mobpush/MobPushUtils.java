/*
 * Reads the payload of an intent that opened the app from a push. It is either the first entry the
 * push SDK parses out of the intent, or the query parameters of the intent's data uri packed as
 * one JSON object in a one-element array.
 */
package com.mobpush;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送 Intent 的解析：主通道的推送数据和 scheme 链接里的参数。
 */
public class MobPushUtils {

    /**
     * 主通道推送数据：推送服务解析出的第一条，没有则为 null
     */
    public static JSONObject parseMainPluginPushIntent(Intent intent) {
        JSONArray array = com.mob.pushsdk.MobPushUtils.parseMainPluginPushIntent(intent);
        if (array == null || array.length() < 1) {
            return null;
        }
        return array.optJSONObject(0);
    }

    /**
     * scheme 链接（如 xxx://host?type=4&type_bind_model_id=1）的参数，作为数组里的一个对象；没有链接则为 null
     */
    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // Opaque uris such as mailto: have no query, and getQueryParameterNames throws on them.
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            for (String key : uri.getQueryParameterNames()) {
                // getQueryParameter returns only the first value of a repeated key, so
                // type=4&type=5 gives type "4".
                object.put(key, uri.getQueryParameter(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        JSONArray array = new JSONArray();
        array.put(object);
        return array;
    }
}
