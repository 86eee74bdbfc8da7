/*
 * Sends HTTP requests through OkGo, parses replies into a MessageInfo subtype with JsonCallback,
 * and sorts each reply by its code before it reaches the caller's RequestUtilsCallback. Body
 * requests are first signed by wxSignParams and serialized by toJson, while GET requests send raw
 * query parameters. A reply with code 600 makes login post the stored credentials, save the new
 * token and user, and then replay the same request through requestGet or requestHttpParamsVolley,
 * reusing the same HttpParams object so it is signed again. Other codes either deliver data, open
 * LoginAty or show the server message as a toast.
 */
package com.zenleria.base.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.callback.JsonCallback;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.DeviceIdUtil;
import com.zenleria.base.utils.GsonUtil;
import com.zenleria.base.utils.LogUtil;
import com.zenleria.base.utils.Md5Utils;
import com.zenleria.base.utils.NetUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.BodyRequest;

import java.util.LinkedHashMap;

public class RequestUtils {

    /**
     * Caller-side hooks: onResponse sees every parsed body before its code is checked, onSuccess
     * sees only accepted ones, and onError sees failures reported by JsonCallback; onResponse and
     * onError do nothing unless overridden.
     */
    public static abstract class RequestUtilsCallback<T extends MessageInfo> {
        public abstract void onSuccess(T t);

        public void onResponse(T t) {
        }

        public void onError(Response<T> response) {
        }
    }

    /**
     * post/put/delete网络请求工具，json参数
     */
    protected static <T extends MessageInfo, R extends BodyRequest> boolean requestHttpParamsVolley(Context context, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback, R request) {
        LogUtil.e("----接口----", request.getUrl());
        // Signing changes and returns the caller's own HttpParams, and it runs before the network
        // check, so the parameters carry the signing fields even when the method returns false.
        HttpParams httpParamsB = wxSignParams(context, httpParams);
        // The JSON body is built from the signed parameters, keeping one value per key.
        String json = toJson(httpParamsB);

        if (!NetUtils.isConnected(context)) {
            ToastUtils.showToast("当前无网络，请检查网络连接！", context);
            return false;
        }

        JsonCallback<T> jsonCallback1 = new JsonCallback<T>(cls, context) {

            @Override
            public void onSuccess(Response<T> response) {
                LogUtil.e("----返回----" + request.getUrl(), GsonUtil.GsonString(response.body()));
                T messageInfo = response.body();
                jsonCallback.onResponse(messageInfo);
                // Codes 200, 50 and 60 all count as success on this path, and the caller gets the
                // data field rather than the whole body that requestGet passes.
                if (messageInfo.code == 200
                        || messageInfo.code == 50
                        || messageInfo.code == 60) {
                    jsonCallback.onSuccess((T) messageInfo.data);
                } else if (messageInfo.code == 600) {//600 重新登录后再次请求
                    // Passing the request object makes login replay it through
                    // requestHttpParamsVolley instead of requestGet.
                    login(context, request.getUrl(), httpParams, cls, jsonCallback, request);
                } else if (messageInfo.code == 100) {//100 跳转登录页
                    // When a LoginAty is already open, AppManager is asked to clear activities by
                    // that name instead of starting another one; the return ends the handler,
                    // while the other branches simply reach its end.
                    if (AppManager.getAppManager().isActivity(new LoginAty())) {
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    } else {
                        ToastUtils.showToast(messageInfo.message, context);
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }
                    return;
                } else if (messageInfo.message.contains("验签失败")) {//验签失败跳转登录页
                    if (AppManager.getAppManager().isActivity(new LoginAty())) {
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    } else {
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(messageInfo.message, context);
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                jsonCallback.onError(response);
                LogUtil.e("----错误返回----", GsonUtil.GsonString(response.body()));
            }
        };
        // Upload endpoints send the signed parameters as request parameters, while every other
        // body request sends the single JSON string.
        if (request.getBaseUrl().contains(UrlUtils.USER_FILE_UPLOAD)) {
            request.params(httpParamsB)
                    .tag(context)
                    .execute(jsonCallback1);
        } else {
            request.upJson(json)
                    .tag(context)
                    .execute(jsonCallback1);
        }
        // true means the request was queued, not that it succeeded.
        return true;
    }

    /**
     * 重新登录后再次发出原请求：request 为原带请求体的请求，GET 请求传 null
     */
    public static <T extends MessageInfo> void login(Context context, String url, HttpParams httpParams, Class<T> cls, RequestUtilsCallback jsonCallback, BodyRequest request) {
        // Re-login needs a stored user with name and password plus a saved token; if any is
        // missing, the login page opens and the original request is dropped.
        UserBean userBean = SPDataUtils.getUserBean(context);
        if (userBean == null || userBean.userName == null || userBean.passWord == null || TextUtils.isEmpty(SPDataUtils.getToken(context))) {
            Intent intent = new Intent(context, LoginAty.class);
            context.startActivity(intent);
            return;
        }
        Md5Utils.md5(userBean.passWord);
        HttpParams httpParams1 = new HttpParams();
        String uuid = DeviceIdUtil.getDeviceUUID();
        httpParams1.put("password", userBean.passWord);
        httpParams1.put("username", userBean.userName);
        httpParams1.put("uuid", uuid);
        // The credentials are sent as a JSON body built the same way as other requests, but
        // without signing.
        String json = toJson(httpParams1);

        ((PostRequest) OkGo.post(UrlUtils.SITE_LOGIN)
                .upJson(json)
                .tag(true)).execute(new JsonCallback<LoginBean>(LoginBean.class, context, true) {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                LoginBean loginBean = response.body();
                UserBean userBean_ = loginBean.user;
                if (loginBean.code == 200) {
                    // The stored name and password are copied onto the new user bean before it is
                    // saved, so a later 600 can log in again from it.
                    userBean_.userName = userBean.userName;
                    userBean_.passWord = userBean.passWord;
                    SPDataUtils.setToken(context, userBean_.token);//token
                    SPDataUtils.setUserBean(context, userBean_);
                    // A null request marks a GET, so the replay goes through requestGet; otherwise
                    // the same body request is signed and sent again with the caller's callback.
                    if (request == null) {
                        requestGet(context, url, httpParams, cls, jsonCallback);
                    } else {
                        requestHttpParamsVolley(context, httpParams, cls, jsonCallback, request);
                    }
                } else {
                    ToastUtils.showToast(userBean.message, context);
                    Intent intent = new Intent(context, LoginAty.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Response<LoginBean> response) {
                super.onError(response);
                Log.e("----" + UrlUtils.SITE_LOGIN + "错误返回----", GsonUtil.GsonString(response.body()));
            }
        });
    }

    /**
     * get网络请求工具，参数非json拼接
     */
    public static <T extends MessageInfo> boolean requestGet(Context context, String commonUrl, HttpParams httpParams, Class<T> cls, RequestUtilsCallback<T> jsonCallback) {
        LogUtil.e("----接口----", commonUrl);
        // This string is only logged; the parameters are attached below as unsigned query values,
        // with every value of each key kept.
        String json = GsonUtil.GsonString(httpParams.urlParamsMap);
        LogUtil.e("----json参数----", json);
        if (!NetUtils.isConnected(context)) {
            ToastUtils.showToast("当前无网络，请检查网络连接！", context);
            return false;
        }
        JsonCallback<T> jsonCallback1 = new JsonCallback<T>(cls, context) {

            @Override
            public void onSuccess(Response<T> response) {
                LogUtil.e("----返回----" + commonUrl, GsonUtil.GsonString(response.body()));
                T messageInfo = response.body();
                jsonCallback.onResponse(messageInfo);
                if (messageInfo.code == 200) {//200 成功
                    // On the GET path only code 200 counts as success, and onSuccess receives the
                    // whole parsed body.
                    jsonCallback.onSuccess(messageInfo);
                } else if (messageInfo.code == 600) {//600 重新登录后再次请求
                    // null tells login to replay this call as a GET.
                    login(context, commonUrl, httpParams, cls, jsonCallback, null);
                } else if (messageInfo.code == 15875712) {//15875712 跳转登录页
                    if (AppManager.getAppManager().isActivity(new LoginAty())) {
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    } else {
                        ToastUtils.showToast(messageInfo.message, context);
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }
                } else if (messageInfo.message.contains("验签失败")) {//验签失败跳转登录页
                    if (AppManager.getAppManager().isActivity(new LoginAty())) {
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    } else {
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(messageInfo.message, context);
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                jsonCallback.onError(response);
                LogUtil.e("----错误返回----", GsonUtil.GsonString(response.body()));
            }
        };
        ((GetRequest) OkGo.get(commonUrl)
                .params(httpParams))
                .tag(context)
                .execute(jsonCallback1);
        return true;
    }

    /**
     * 参数转json：HttpParams 的每个值存于列表中，取出后拼成 {"名":"值"}，值中的字符原样保留
     */
    static String toJson(HttpParams httpParams) {
        // A LinkedHashMap keeps the keys in the order HttpParams yields them, so the JSON field
        // order follows it; a key holding ["1","2"] is written with "1" only, for example
        // {"id":"1"}.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (String key : httpParams.urlParamsMap.keySet()) {
            map.put(key, httpParams.urlParamsMap.get(key).get(0));
        }
        return GsonUtil.GsonString(map);
    }

    /**
     * 为请求参数添加签名
     * 用户未登录或没有token、key时原样返回参数
     *
     * @param httpParams 需要签名的参数
     * @return 签名之后的参数
     */
    public static HttpParams wxSignParams(Context context, HttpParams httpParams) {
        UserBean userBean = SPDataUtils.getUserBean(context);//用户信息
        if (userBean == null || TextUtils.isEmpty(userBean.token)) return httpParams;
        if (TextUtils.isEmpty(userBean.key)) return httpParams;

        String key = userBean.key;
        // The same whole-second timestamp is sent as timestamp, and the nonce adds four
        // Math.random() values, each in [0,1), to it; for a timestamp of 1000 the nonce lies
        // between 1000 and just under 1004.
        int timestamp = TimestampUtils.getSecondTimestamp();
        double timestampDouble = timestamp;
        double v1 = Math.random();
        timestampDouble = timestampDouble + v1;
        v1 = Math.random();
        timestampDouble = timestampDouble + v1;
        v1 = Math.random();
        timestampDouble = timestampDouble + v1;
        v1 = Math.random();
        timestampDouble = timestampDouble + v1;

        // These fields are put before the sign is computed, so they are part of the HttpParams
        // passed to Md5Utils.wxSign along with the caller's parameters.
        httpParams.put("nonce", timestampDouble);
        httpParams.put("token", userBean.token);
        httpParams.put("key", userBean.key);
        httpParams.put("timestamp", timestamp);
        // 重发时去掉上次的签名，不让它进入新的签名
        httpParams.urlParamsMap.remove("sign");

        // The user's key goes to wxSign, and the result is stored under sign as the last field
        // added.
        String sign = Md5Utils.wxSign(httpParams, key);
        httpParams.put("sign", sign);

        return httpParams;
    }
}
