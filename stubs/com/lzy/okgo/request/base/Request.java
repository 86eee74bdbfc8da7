// Replacement for OkGo's request builder: real HTTP through OkHttp 3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected String baseUrl;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected transient Call rawCall;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, ?> params, boolean... isReplace) {
        if (params == null) return (R) this;
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) this.params.put(e.getKey(), String.valueOf(e.getValue()), isReplace);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody body);

    protected okhttp3.Request.Builder builder(String fullUrl) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(fullUrl).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        return b;
    }

    /** Sends the call; the callback hears of it on the main thread (see OkGo). */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(() -> callback.onStart(this));
        final okhttp3.Request request;
        try {
            request = generateRequest(generateRequestBody());
        } catch (RuntimeException e) {
            okGo.runOnMain(() -> {
                callback.onError(Response.<T>error(null, null, e));
                callback.onFinish();
            });
            return;
        }
        // Each execute sends one OkHttp call with no cache lookup and no retry, unlike OkGo, whose
        // cache mode and retry count apply to the request.
        rawCall = okGo.getOkHttpClient().newCall(request);
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.getDelivery().post(() -> {
                    callback.onError(Response.<T>error(call, null, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any status outside 2xx becomes an error here without calling
                    // convertResponse, while OkGo fails only 404 and 5xx this way and converts the
                    // other replies.
                    if (!raw.isSuccessful()) {
                        result = Response.error(call, raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
                    } else {
                        result = Response.success(callback.convertResponse(raw), call, raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(call, raw, t);
                } finally {
                    raw.close();
                }
                final Response<T> r = result;
                okGo.getDelivery().post(() -> {
                    if (r.isSuccessful()) callback.onSuccess(r);
                    else callback.onError(r);
                    callback.onFinish();
                });
            }
        });
    }
}
