// Stand-in for Huawei ML Kit's object analyzer settings (an on-device engine's options).
package com.huawei.hms.mlsdk.objects;

public class MLObjectAnalyzerSetting {
    public static final int TYPE_PICTURE = 1;

    public final int analyzerType;

    private MLObjectAnalyzerSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public static class Factory {
        private int analyzerType;

        public Factory setAnalyzerType(int type) {
            analyzerType = type;
            return this;
        }

        /**
         * Sets nothing here, nor does allowMultiResults, unlike Huawei ML Kit.
         */
        public Factory allowClassification() {
            return this;
        }

        public Factory allowMultiResults() {
            return this;
        }

        public MLObjectAnalyzerSetting create() {
            return new MLObjectAnalyzerSetting(analyzerType);
        }
    }
}
