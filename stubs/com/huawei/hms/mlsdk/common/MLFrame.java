// Stand-in for Huawei ML Kit's input frame: holds the picture handed to an analyzer.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class MLFrame {
    private final Bitmap bitmap;
    private final ByteBuffer byteBuffer;
    private final Property property;

    private MLFrame(Bitmap bitmap, ByteBuffer byteBuffer, Property property) {
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.property = property;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new Creator().setBitmap(bitmap).create();
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    /** Recognition mode: 0, the only one here. */
    public int getRecMode() {
        return 0;
    }

    public Property acquireProperty() {
        return property;
    }

    public static class Creator {
        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            int w = bitmap == null ? 0 : bitmap.getWidth();
            int h = bitmap == null ? 0 : bitmap.getHeight();
            // Here the byte buffer is always null and the quadrant always 0, while Huawei ML Kit
            // can also build a frame from a byte buffer with a set quadrant; a null bitmap gives a
            // 0 by 0 frame.
            return new MLFrame(bitmap, null, new Property(w, h, 0, new Property.Ext(new Rect(0, 0, w, h))));
        }
    }

    public static class Property {
        private final int width;
        private final int height;
        private final int quadrant;
        private final Ext ext;

        public Property(int width, int height, int quadrant, Ext ext) {
            this.width = width;
            this.height = height;
            this.quadrant = quadrant;
            this.ext = ext;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getQuadrant() {
            return quadrant;
        }

        public Ext getExt() {
            return ext;
        }

        public static class Ext {
            private final Rect rect;

            public Ext(Rect rect) {
                this.rect = rect;
            }

            public Rect getRect() {
                return rect;
            }
        }
    }
}
