// Stand-in for Huawei ML Kit's cloud product search settings (a vendor service's options).
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

public class MLRemoteProductVisionSearchAnalyzerSetting {
    public final int largestNumOfReturns;
    public final String productSetId;
    public final int region;

    private MLRemoteProductVisionSearchAnalyzerSetting(Factory f) {
        largestNumOfReturns = f.largestNumOfReturns;
        productSetId = f.productSetId;
        region = f.region;
    }

    public static class Factory {
        private int largestNumOfReturns;
        private String productSetId;
        private int region;

        /**
         * Ignored here, unlike Huawei ML Kit, where it switches product border extraction.
         */
        public Factory setBorderExtract(boolean borderExtract) {
            return this;
        }

        public Factory setLargestNumOfReturns(int n) {
            largestNumOfReturns = n;
            return this;
        }

        public Factory setProductSetId(String id) {
            productSetId = id;
            return this;
        }

        public Factory setRegion(int region) {
            this.region = region;
            return this;
        }

        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting(this);
        }
    }
}
