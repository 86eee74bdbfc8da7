// Stand-in for Huawei ML Kit's camera manager (a device): there is no camera, so it never opens.
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.TextureView;

import java.io.IOException;

public class CameraManager {
    public interface CameraSizeListener {
        void postPreviewSize(Point previewSize);
    }

    private CameraSizeListener sizeListener;

    public CameraManager(Context context, CameraConfig config) {
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
        this.sizeListener = listener;
    }

    /** No camera device here. */
    public void initCamera(TextureView textureView) throws IOException {
        throw new IOException("no camera available");
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void requestFocus(int timeoutMs) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
