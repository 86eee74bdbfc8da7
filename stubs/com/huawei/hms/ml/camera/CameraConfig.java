// Stand-in for Huawei ML Kit's camera settings (a device's options).
package com.huawei.hms.ml.camera;

import android.graphics.Point;

/**
 * Factory copies its three settings into the config's final fields; unset ones stay null, false
 * and zero.
 */
public class CameraConfig {
    public final Point expectSize;
    public final boolean recordingHint;
    public final int orientation;

    private CameraConfig(Point expectSize, boolean recordingHint, int orientation) {
        this.expectSize = expectSize;
        this.recordingHint = recordingHint;
        this.orientation = orientation;
    }

    public static class Factory {
        private Point expectSize;
        private boolean recordingHint;
        private int orientation;

        public Factory setCameraExpectSize(Point size) {
            expectSize = size;
            return this;
        }

        public Factory setRecordingHint(boolean hint) {
            recordingHint = hint;
            return this;
        }

        public Factory setCameraOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraConfig create() {
            return new CameraConfig(expectSize, recordingHint, orientation);
        }
    }
}
