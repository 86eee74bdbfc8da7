// Stand-in for Huawei ML Kit's on-device object analyzer (a device engine): detects nothing.
package com.huawei.hms.mlsdk.objects;

import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLObjectAnalyzer {
    public MLObjectAnalyzer(MLObjectAnalyzerSetting setting) {
    }

    /** No on-device engine here: no objects. */
    public SparseArray<MLObject> analyseFrame(MLFrame frame) {
        return new SparseArray<>();
    }

    public void stop() throws IOException {
    }
}
