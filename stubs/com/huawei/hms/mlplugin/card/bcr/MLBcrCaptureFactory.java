// Stand-in for Huawei ML Kit's bank-card capture factory (a camera device).
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureFactory {
    private static final MLBcrCaptureFactory INSTANCE = new MLBcrCaptureFactory();

    public static MLBcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    public MLBcrCapture getBcrCapture(MLBcrCaptureConfig config) {
        return new MLBcrCapture(config);
    }
}
