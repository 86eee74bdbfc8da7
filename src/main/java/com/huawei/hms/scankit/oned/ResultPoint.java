package com.huawei.hms.scankit.oned;

/**
 * A point of a decoded barcode in image coordinates (ZXing's ResultPoint).
 */
public final class ResultPoint extends com.google.zxing.ResultPoint {

    public ResultPoint(float x, float y) {
        super(x, y);
    }
}
