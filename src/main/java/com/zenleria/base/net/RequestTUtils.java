/*
 * Sends GET and body requests through OkGo and turns each parsed MessageInfo reply into calls on a
 * RequestUtilsCallback. Body parameters are first stamped and signed by wxSignParams. They are
 * then sent as a JSON body, or as form parameters for URLs listed in UrlUtils.urls. GET parameters
 * are sent unsigned as query parameters. Replies are routed by code: 200 passes data to onSuccess,
 * and 600 runs login to log in again with the stored credentials and replay the request. A code of
 * 100, or a message containing the signature-failure text, leads to LoginAty. Anything else is
 * shown as a toast.
 */
package com.zenleria.base.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *   封装的OKVolley
 */

public class RequestTUtils<K> {
    public static  String timeEnd = "2023-02-01 00:00:00";
    /**
     * Calls the six-argument version with the progress flag on and returns true whatever it
     * returns, so callers of this overload cannot detect the offline case.
     */
    protected static <T extends MessageInfo,R extends BodyRequest, K> boolean requestMapVolley(Context context, K params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback,R request){
       requestMapVolley(context, params, tClass, jsonCallback, request, true);
       return true;
    }


    /**
     * 带请求体的请求：参数签名后以json提交，UrlUtils.urls中的接口以表单参数提交
     * @param context 上下文
     * @param params   请求参数
     * @param tClass   类名
     * @param jsonCallback   执行的回调方法
     * @param request   请求对象
     * @param <T>   泛型，返回的实体类
     * @return  true表示有网，执行返回方法；false表示无网，不执行。
     */
    protected static <T extends MessageInfo,R extends BodyRequest, K> boolean requestMapVolley(Context context, K params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback,R request, boolean showProgress){
        LogUtil.e("----接口----",request.getUrl());
        HashMap hashMap;
        // Any params that is not a HashMap, including null or a bare Object, is replaced by a new
        // empty map. A HashMap argument is changed in place, because wxSignParams adds its fields
        // to the same map it returns.
        if(params != null && params instanceof HashMap){
            hashMap=  wxSignParams(context, (HashMap) params);
        }else{
            hashMap=  wxSignParams(context, new HashMap());
        }
        // Signing and serialising happen before the connectivity check, so a caller's map is
        // already stamped even when nothing is sent.
        String json = GsonUtil.GsonString(hashMap);
        LogUtil.e("----json参数----",json);

        //如果网络不可用
        if (!NetUtils.isConnected(context)) {
            ToastUtils.showToast("当前无网络，请检查网络连接！",context);
            return false;
        }

        //获取网络请求对象
        JsonCallback<T> returnCallback = new JsonCallback<T>(tClass,context,showProgress) {
            @Override
            public void onSuccess(Response<T> response) {
                LogUtil.e("----返回----"+request.getUrl(), GsonUtil.GsonString(response.body()));
                T returnBean = response.body();
                // onResponse runs for every parsed reply before the code branches, so it also sees
                // the 600 and 100 replies and the replies that carry an error message.
                jsonCallback.onResponse(returnBean);
                if ((200 == returnBean.code)) {
                    jsonCallback.onSuccess((T) returnBean.data);
                } else if ((600 == returnBean.code)) {
                    // Replays with the same request object and params. On replay, wxSignParams
                    // drops the old sign and signs again with the newly stored token.
                    login(context, request.getUrl(), params, tClass, jsonCallback, request);
                }else if ((100 == returnBean.code)) {
                    // If AppManager reports a LoginAty, its clearActivity is called with
                    // "LoginAty". Otherwise LoginAty is started with FLAG_ACTIVITY_NEW_TASK,
                    // because context need not be an Activity.
                    if(AppManager.getAppManager().isActivity(new LoginAty())){
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    }else{
                        Intent intent = new Intent(context, LoginAty.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }else if(returnBean.message.contains("验签失败")){
                    if(AppManager.getAppManager().isActivity(new LoginAty())){
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    }else {
                        Intent intent = new Intent(context, LoginAty.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }else {
                    ToastUtils.showToast(returnBean.message,context);
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                jsonCallback.onError(response);
                LogUtil.e("----错误返回----", GsonUtil.GsonString(response.body()));
            }
        };
        // The match is exact string equality with request.getUrl(), so any difference in the URL
        // text sends it as JSON.
        List<String> list = Arrays.asList(UrlUtils.urls);
        if(list.contains(request.getUrl())){
            request.params(hashMap).tag(context).execute(returnCallback);
        }else{
            request.upJson(json).tag(context).execute(returnCallback);
        }

        // True only means the request was enqueued. Its outcome arrives later on returnCallback.
        return  true;
    }

    /**
     * 重新登录之后，再去刷新接口数据
     * @param url   刷新的接口
     * @param params    接口参数
     * @param tClass    类数据
     * @param jsonCallback  回调
     * @param request   原带请求体的请求，GET 请求传 null
     * @param <T>   类
     * @param <K>   接口参数
     */
    public static <T extends MessageInfo, K> void login(final Context context, final String url, final K params, final Class<T> tClass, final RequestUtilsCallback jsonCallback, final BodyRequest request){
        // Logging in again is tried only when a stored user has a userName and a non-empty token
        // is stored. Otherwise the code goes straight to the LoginAty handling in the else branch.
        final UserBean bean = SPDataUtils.getUserBean(context);
        if(bean != null && bean.userName != null && !TextUtils.isEmpty(SPDataUtils.getToken(context))){
            //以下是登录参数的封装
            HttpParams loginParams = new HttpParams();
            String deviceUUID = DeviceIdUtil.getDeviceUUID();
            loginParams.put("password", bean.passWord);
            loginParams.put("username", bean.userName);
            loginParams.put("uuid", deviceUUID);
            String json = RequestUtils.toJson(loginParams);
            //登录账号
            ((PostRequest)OkGo.<LoginBean>post(UrlUtils.SITE_LOGIN)
                    .upJson(json)
                    .tag(true))
                    .execute(new JsonCallback<LoginBean>(LoginBean.class, context,true) {
                @Override
                public void onSuccess(Response<LoginBean> response) {
                    LoginBean loginBean = response.body();
                    UserBean userBean = loginBean.user;

                    if ((200 == loginBean.code)) {
                        // The stored userName and passWord are copied onto the new user bean
                        // before it is saved, so a later 600 reply can log in again.
                        userBean.userName = bean.userName;
                        userBean.passWord = bean.passWord;

                        SPDataUtils.setToken(context, userBean.token);
                        SPDataUtils.setUserBean(context, userBean);
                        // A null request marks a GET replay, whose params are cast back to
                        // HttpParams. Either replay uses the default progress flag, not the
                        // caller's original one.
                        if (request == null) {
                            requestGet(context, url, (HttpParams) params, tClass, jsonCallback);
                        } else {
                            requestMapVolley(context, params, tClass, jsonCallback, request);
                        }
                    } else {
                        if(AppManager.getAppManager().isActivity(new LoginAty())){
                            AppManager.getAppManager().clearActivity("LoginAty", false);
                        }else {
                            ToastUtils.showToast(bean.message, context);
                            Intent intent = new Intent(context, LoginAty.class);
                            context.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onError(Response<LoginBean> response) {
                    super.onError(response);
                    LogUtil.e("----"+ UrlUtils.SITE_LOGIN +"错误返回----", GsonUtil.GsonString(response.body()));
                }
            });
        }else {
            if(AppManager.getAppManager().isActivity(new LoginAty())){
                AppManager.getAppManager().clearActivity("LoginAty", false);
            }else {
                context.startActivity(new Intent(context, LoginAty.class));
            }
        }
    }
    /**
     * Like the body overload, it always returns true and discards the offline result of the
     * six-argument call.
     */
    public static <T extends MessageInfo> boolean requestGet(Context context, String url, HttpParams params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback){
        requestGet(context, url, params, tClass, jsonCallback, true);
        return true;
    }

    /**
     * get请求
     * @param context 上下文
     * @param url   请求链接
     * @param params   请求参数
     * @param tClass   类名
     * @param jsonCallback   执行的回调方法
     * @param <T>   泛型，返回的实体类
     * @return  true表示有网，执行返回方法；false表示无网，不执行。
     */
    public static <T extends MessageInfo> boolean requestGet(Context context, String url, HttpParams params, Class<T> tClass, RequestUtilsCallback<T> jsonCallback, boolean showProgress){
        LogUtil.e("----接口----",url);

        // GET parameters are logged but never passed through wxSignParams.
        LogUtil.e("----json参数----",GsonUtil.GsonString(params));
        //如果网络不可用
        if (!NetUtils.isConnected(context)) {
            ToastUtils.showToast("当前无网络，请检查网络连接！",context);
            return false;
        }

        //获取网络请求对象
        JsonCallback<T> returnCallback = new JsonCallback<T>(tClass,context,showProgress) {
            @Override
            public void onSuccess(Response<T> response) {
                LogUtil.e("----返回----"+url, GsonUtil.GsonString(response.body()));
                T returnBean = response.body();
                jsonCallback.onResponse(returnBean);
                if ((200 == returnBean.code)) {
                    jsonCallback.onSuccess((T) returnBean.data);
                } else if ((600 == returnBean.code)) {
                    // Passing null as the request makes login replay this call through requestGet.
                    login(context, url, params, tClass, jsonCallback, null);
                }else if ((100 == returnBean.code)) {
                    if(AppManager.getAppManager().isActivity(new LoginAty())){
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    }else{
                        // This path starts LoginAty without FLAG_ACTIVITY_NEW_TASK, so context
                        // must be able to start activities by itself, such as an Activity.
                        ToastUtils.showToast(returnBean.message,context);
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }

                }else if(returnBean.message.contains("验签失败")){
                    if(AppManager.getAppManager().isActivity(new LoginAty())){
                        AppManager.getAppManager().clearActivity("LoginAty", false);
                    }else{
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    }
                }else {
                    ToastUtils.showToast(returnBean.message,context);
                }
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                jsonCallback.onError(response);
                LogUtil.e("----错误返回----", GsonUtil.GsonString(response.body()));
            }
        };
        ((GetRequest)OkGo.<T>get(url).params(params).tag(context)).execute(returnCallback);
        return  true;
    }
    /**
     * Adds nonce, token, key and timestamp, then a sign computed by Md5Utils.wxSign over the map
     * with the user's key. This happens only when the stored user has both a token and a key;
     * otherwise the map is returned unchanged.
     */
    public static HashMap wxSignParams(Context context, HashMap params){//已登录时给入参加上签名字段
        UserBean bean = SPDataUtils.getUserBean(context);
        if(bean != null && !TextUtils.isEmpty(bean.token) && !TextUtils.isEmpty(bean.key)) {
            String key = bean.key;
            int time = TimestampUtils.getSecondTimestamp();
            // An int plus a double gives a double, which String.valueOf writes in E-notation at
            // this size. For time 100000000 and randoms summing to 2.5, the nonce is
            // 1.000000025E8.
            params.put("nonce", String.valueOf(time+Math.random()+Math.random()+Math.random()+Math.random()));
            params.put("token", bean.token);
            params.put("key", bean.key);
            params.put("timestamp", String.valueOf(time));
            params.remove("sign");//重发时去掉上次的签名
            String sign = Md5Utils.wxSign(params,key);
            params.put("sign", sign);
        }
        return  params;
    }


    /**
     * This is the caller's hook. onSuccess gets the reply's data on code 200, onError gets OkGo
     * error responses, and onResponse gets every parsed reply first. onError and onResponse do
     * nothing unless overridden.
     */
    public static abstract class RequestUtilsCallback<T extends MessageInfo> {
        public abstract void onSuccess(T bean);

        public void onError(Response<T> response){

        }
        public void onResponse(T bean){

        }
    }
}
