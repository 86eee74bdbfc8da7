// Stand-in for Huawei ML Kit's cloud product search (a vendor service): no service, so every search fails.
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;

import java.io.IOException;
import java.util.List;

public class MLRemoteProductVisionSearchAnalyzer {
    public MLRemoteProductVisionSearchAnalyzer(MLRemoteProductVisionSearchAnalyzerSetting setting) {
    }

    public List<MLProductVisionSearch> analyseFrame(MLFrame frame) {
        throw new UnsupportedOperationException("product search service not available");
    }

    public void stop() throws IOException {
    }
}
