// Stand-in for Huawei ML Kit's ID-card capture (a camera device and recognition engine): camera cancels, picture recognition fails.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {
    /** Reported by captureImage: no recognition engine here. */
    public static final int ERROR_NO_ENGINE = -1;

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    /** No camera here: the capture ends as cancelled. */
    public void capture(final CallBack callBack, Activity activity) {
        new Handler(Looper.getMainLooper()).post(callBack::onCanceled);
    }

    /** No recognition engine here: the picture is reported as not recognised. */
    public void captureImage(final Bitmap bitmap, final CallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(ERROR_NO_ENGINE, bitmap));
    }
}
