// Stand-in for Huawei ML Kit's text analyzer (a device service): recognises nothing.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLTextAnalyzer {
    public MLTextAnalyzer(MLLocalTextSetting setting) {
    }

    /** No on-device engine here: the task fails. */
    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        return Tasks.fromException(new UnsupportedOperationException("no on-device text recognition available"));
    }

    public void stop() throws IOException {
    }
}
