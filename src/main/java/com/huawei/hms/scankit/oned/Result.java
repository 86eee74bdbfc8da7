package com.huawei.hms.scankit.oned;

/**
 * A decoded barcode: text, raw bytes, points and format.
 */
public final class Result {

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
    }
}
