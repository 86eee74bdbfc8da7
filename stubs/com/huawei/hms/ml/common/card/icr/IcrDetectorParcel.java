// Stand-in for Huawei ML Kit's ID-card decoder result (an engine's output); none is made here.
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorParcel {
}
