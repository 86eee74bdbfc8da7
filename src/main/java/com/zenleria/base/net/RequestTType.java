/*
 * Offers static GET, POST, PUT and DELETE entry points that forward to RequestTUtils with the
 * progress flag left at its default. GET passes HttpParams as query parameters. The body methods
 * build an OkGo request for the URL and let requestMapVolley sign and send the parameters. The
 * no-parameter overloads pass an empty HttpParams or a bare Object. A bare Object is not a
 * HashMap, so an empty map is sent, signed when a user is stored.
 */
package com.zenleria.base.net;

import android.content.Context;

import com.zenleria.base.bean.MessageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 *   封装的OKVolley
 */

public class RequestTType extends RequestTUtils{
    /**
     * 普通get请求
     * @param context 上下文
     * @param url   请求链接
     * @param params   请求参数
     * @param tClass   类名
     * @param jsonCallback   执行的回调方法
     * @param <T>   泛型，返回的实体类
     * @return  true表示有网，执行返回方法；false表示无网，不执行。
     */
    public static <T extends MessageInfo> boolean getParams(Context context , String url, HttpParams params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
      // The five-argument requestGet always returns true, so this result is true even when the
      // network check fails.
      return   requestGet(context, url, params, tClass, jsonCallback);
    }
    public static <T extends MessageInfo> boolean get(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        return getParams(context,url, new HttpParams(),tClass,jsonCallback);
    }

    /**
     * post请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean postParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        // The five-argument requestMapVolley also always returns true, whatever its network check
        // decides.
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>post(url));
    }
    public static <T extends MessageInfo> boolean post(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        return postParams(context,url, new Object(),tClass,jsonCallback);
    }

    /**
     * put请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean putParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>put(url));
    }
    public static <T extends MessageInfo> boolean putParams(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        // This overload shares the putParams name with the body variant and is chosen when there
        // is no params argument.
        return putParams(context,url, new Object(),tClass,jsonCallback);
    }

    /**
     * delete请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean deleteParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>delete(url));
    }
    public static <T extends MessageInfo> boolean delete(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        return deleteParams(context,url, new Object(),tClass,jsonCallback);
    }


}
