/*
 * Thin static entry points for GET, POST, PUT and DELETE calls that return a parsed MessageInfo
 * subtype through a RequestUtilsCallback. GET calls go straight to requestGet, which sends the
 * parameters as unsigned query values. POST, PUT and DELETE build the matching OkGo body request
 * for the URL and hand it to requestHttpParamsVolley, which signs the parameters and sends them.
 * The overloads without HttpParams pass a fresh empty set, and each method returns false only when
 * there is no network.
 */
package com.zenleria.base.net;

import android.content.Context;

import com.zenleria.base.bean.MessageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

public final class RequestTypeUtils extends RequestUtils {

    public static <T extends MessageInfo> boolean getParams(Context context, String url, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        return requestGet(context, url, httpParams, cls, jsonCallback);
    }

    public static <T extends MessageInfo> boolean get(Context context, String url, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        HttpParams httpParams = new HttpParams();
        return getParams(context, url, httpParams, cls, jsonCallback);
    }

    public static <T extends MessageInfo> boolean postParams(Context context, String url, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        // The request is created unsent; requestHttpParamsVolley attaches the body, tags it with
        // the context and executes it.
        PostRequest<T> request = OkGo.post(url);
        return requestHttpParamsVolley(context, httpParams, cls, jsonCallback, request);
    }

    public static <T extends MessageInfo> boolean post(Context context, String url, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        // An empty HttpParams still takes the full body path, so wxSignParams adds nonce, token,
        // key, timestamp and sign to it when a logged-in user with a key is stored.
        HttpParams httpParams = new HttpParams();
        return postParams(context, url, httpParams, cls, jsonCallback);
    }

    public static <T extends MessageInfo> boolean putParams(Context context, String url, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        PutRequest<T> request = OkGo.put(url);
        return requestHttpParamsVolley(context, httpParams, cls, jsonCallback, request);
    }

    public static <T extends MessageInfo> boolean putParams(Context context, String url, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        HttpParams httpParams = new HttpParams();
        return putParams(context, url, httpParams, cls, jsonCallback);
    }

    public static <T extends MessageInfo> boolean deleteParams(Context context, String url, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        DeleteRequest<T> request = OkGo.delete(url);
        return requestHttpParamsVolley(context, httpParams, cls, jsonCallback, request);
    }

    public static <T extends MessageInfo> boolean delete(Context context, String url, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        HttpParams httpParams = new HttpParams();
        return deleteParams(context, url, httpParams, cls, jsonCallback);
    }
}
