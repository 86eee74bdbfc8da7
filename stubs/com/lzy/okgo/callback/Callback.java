// Replacement for OkGo's callback type: what a request reports, and how it converts the reply.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Main thread, before the call is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** Network thread: turns a 2xx reply into T (see OkGo's class comment). */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread. */
    void onSuccess(Response<T> response);

    /** Main thread. */
    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();

    /** Main thread, while a body is read (FileCallback). */
    void downloadProgress(Progress progress);
}
