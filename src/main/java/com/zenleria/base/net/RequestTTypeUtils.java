/*
 * Adds a showProgress flag to each GET, POST, PUT and DELETE call and passes it to the
 * six-argument RequestTUtils methods, which hand it to JsonCallback. Unlike the inherited
 * RequestTType overloads, these return the real network check. They return false when NetUtils
 * reports no connection, and in that case a toast is shown and nothing is sent. The no-parameter
 * variants send an empty HttpParams for GET. For the body methods they pass a bare Object, which
 * requestMapVolley replaces with a signed empty map.
 */
package com.zenleria.base.net;

import android.content.Context;

import com.zenleria.base.bean.MessageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public final class RequestTTypeUtils extends RequestTType{
    /**
     * get请求，可指定是否显示进度框
     * @return  true表示有网，执行请求；false表示无网
     */
    public static <T extends MessageInfo> boolean getParams(Context context , String url, HttpParams params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        // Returns false only when offline. True means the request was queued, not that it
        // succeeded, because the reply arrives later through jsonCallback.
        return   requestGet(context, url, params, tClass, jsonCallback, showProgress);
    }
    public static <T extends MessageInfo> boolean get(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return getParams(context,url, new HttpParams(),tClass,jsonCallback, showProgress);
    }


    /**
     * post请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean postParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>post(url), showProgress);
    }
    public static <T extends MessageInfo> boolean post(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return postParams(context,url, new Object(),tClass,jsonCallback, showProgress);
    }

    /**
     * put请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean putParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>put(url), showProgress);
    }
    /**
     * This overload keeps the putParams name without a params argument, matching RequestTType.
     */
    public static <T extends MessageInfo> boolean putParams(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return putParams(context,url, new Object(),tClass,jsonCallback, showProgress);
    }

    /**
     * delete请求，参数为HashMap时签名后提交
     */
    public static <T extends MessageInfo> boolean deleteParams(Context context , String url, Object params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return   requestMapVolley(context, params, tClass, jsonCallback, OkGo.<T>delete(url), showProgress);
    }
    public static <T extends MessageInfo> boolean delete(Context context , String url, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        return deleteParams(context,url, new Object(),tClass,jsonCallback, showProgress);
    }
}
