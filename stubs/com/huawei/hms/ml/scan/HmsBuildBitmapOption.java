// Replacement for Huawei scan kit's code-drawing options (margin, colours, QR logo).
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsBuildBitmapOption {
    private final int margin;
    private final int color;
    private final int backgroundColor;
    private final Bitmap logo;

    private HmsBuildBitmapOption(Creator c) {
        margin = c.margin;
        color = c.color;
        backgroundColor = c.backgroundColor;
        logo = c.logo;
    }

    public int getBitmapMargin() {
        return margin;
    }

    public int getBitmapColor() {
        return color;
    }

    public int getBitmapBackgroundColor() {
        return backgroundColor;
    }

    public Bitmap getQRLogoBitmap() {
        return logo;
    }

    public static class Creator {
        private int margin = 1;
        private int color = 0xFF000000;
        private int backgroundColor = 0xFFFFFFFF;
        private Bitmap logo;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.color = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Creator setQRLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
