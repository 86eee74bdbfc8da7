// Stand-in for Huawei ML Kit's ID-card engine (the decoder RemoteIcrDecoder loads by the class name in its asset);
// the engine cannot be had here: init succeeds, detect finds no card.
package com.huawei.hms.ml.common.card.icr;

import android.os.Bundle;

public class IcrDecoderImpl extends IRemoteIcrDecoderDelegate.Stub {
    @Override
    public int initial(Object context, IcrDetectorOptionsParcel options) {
        return 0;
    }

    /** An empty result: no card found in the frame. */
    @Override
    public IcrDetectorParcel detect(Bundle bundle, IcrDetectorFrameParcel frame, IcrDetectorOptionsParcel options) {
        return new IcrDetectorParcel();
    }

    @Override
    public int destroy() {
        return 0;
    }
}
