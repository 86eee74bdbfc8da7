package com.huawei.hms.scankit.oned;

/**
 * A decoded barcode: text, raw bytes, points and format.
 */
public final class Result {
    private final String text;
    private final ResultPoint[] resultPoints;
    private final BarcodeFormat format;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    /** Where the start character begins and the stop character ends, on the decoded row. */
    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }
}
