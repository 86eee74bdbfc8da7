package com.huawei.hms.scankit.oned;

/**
 * A decoded barcode: text, raw bytes, points and format, held in a ZXing Result.
 */
public final class Result {

    private final com.google.zxing.Result result;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        result = new com.google.zxing.Result(text, rawBytes, resultPoints,
                com.google.zxing.BarcodeFormat.valueOf(format.name()));
    }

    public String getText() {
        return result.getText();
    }
}
