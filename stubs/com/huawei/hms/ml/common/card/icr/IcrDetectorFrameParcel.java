// Stand-in for Huawei ML Kit's ID-card decoder input frame (picture and its geometry).
package com.huawei.hms.ml.common.card.icr;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Builder fills one shared instance, so build returns that same object and later setter calls
 * still change it.
 */
public class IcrDetectorFrameParcel {
    public byte[] bytes;
    public Bitmap bitmap;
    public int format;
    public Rect rect;
    public int width;
    public int height;
    public int rotation;

    public static class Builder {
        private final IcrDetectorFrameParcel p = new IcrDetectorFrameParcel();

        public Builder setBytes(byte[] bytes) {
            p.bytes = bytes;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            p.bitmap = bitmap;
            return this;
        }

        public Builder setFormat(int format) {
            p.format = format;
            return this;
        }

        public Builder setRect(Rect rect) {
            p.rect = rect;
            return this;
        }

        public Builder setWidth(int width) {
            p.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            p.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            p.rotation = rotation;
            return this;
        }

        public IcrDetectorFrameParcel build() {
            return p;
        }
    }
}
