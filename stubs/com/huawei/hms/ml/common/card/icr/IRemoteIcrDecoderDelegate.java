// Stand-in for Huawei ML Kit's ID-card decoder interface (an engine loaded by class name); no engine ships here.
package com.huawei.hms.ml.common.card.icr;

import android.os.Bundle;

public interface IRemoteIcrDecoderDelegate {
    int initial(Object context, IcrDetectorOptionsParcel options);

    IcrDetectorParcel detect(Bundle bundle, IcrDetectorFrameParcel frame, IcrDetectorOptionsParcel options);

    int destroy();

    abstract class Stub implements IRemoteIcrDecoderDelegate {
    }
}
