/*
 * Base OkGo callback that parses each reply body with Gson into the given class and manages an
 * optional loading dialog around the request. onStart shows the dialog, convertResponse turns the
 * body into a bean or throws, and both onFinish and onError close the dialog. A failure is logged
 * and shown as a generic toast. Subclasses supply onSuccess.
 */
package com.zenleria.base.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zenleria.base.utils.LogUtil;
import com.zenleria.base.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * 网络请求回调：把返回的 json 用 Gson 解析成 clazz 的对象；showProgress 为 true 时请求期间显示加载框。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Class<T> clazz;
    private final Context context;
    private final boolean showProgress;
    /**
     * Created per request in onStart and cleared in dismiss.
     */
    private ProgressDialog dialog;

    public JsonCallback(Class<T> clazz, Context context) {
        this(clazz, context, true);
    }

    public JsonCallback(Class<T> clazz, Context context, boolean showProgress) {
        this.clazz = clazz;
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // A dialog needs a window: only shown over a live activity.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            // Throwing here sends the request to onError instead of onSuccess.
            throw new IllegalStateException("返回数据为空");
        }
        String json = body.string();
        // Gson returns null for an empty body, which is turned into the same error below.
        T bean = new Gson().fromJson(json, clazz);
        if (bean == null) {
            throw new IllegalStateException("返回数据为空");
        }
        return bean;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        dismiss();
        Throwable e = response.getException();
        // Logs the exception if there is one, otherwise the HTTP status code.
        LogUtil.e("----请求失败----", e == null ? String.valueOf(response.code()) : e.toString());
        ToastUtils.showToast("网络请求失败，请稍后重试", context);
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared in every case, so a second call such as onError followed by onFinish does
        // nothing.
        dialog = null;
    }
}
