// Stand-in for Huawei ML Kit's bank-card capture screen (a camera device): reports cancelled.
package com.huawei.hms.mlplugin.card.bcr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLBcrCapture {
    public interface Callback {
        void onSuccess(MLBcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }

    private final MLBcrCaptureConfig config;

    MLBcrCapture(MLBcrCaptureConfig config) {
        this.config = config;
    }

    /** No camera here: the capture ends as cancelled. */
    public void captureFrame(Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onCanceled);
    }
}
