// Stand-in for Huawei ML Kit's ID-card decoder options (an engine's options).
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorOptionsParcel {
}
