// Stand-in for Huawei scan kit's camera result callback (a device): the stand-in camera never calls it.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
