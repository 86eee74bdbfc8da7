package com.huawei.icrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The bridge as the README's example uses it: the asset names the engine, which finds no card here. */
@RunWith(AppRunner.class)
public class RemoteIcrDecoderTest {

    @Test
    public void initsAndDetectsOnAFrame() {
        Context context = AppTestSupport.context();
        new RemoteIcrDecoder().setConfigName("icr");
        RemoteIcrDecoder decoder = RemoteIcrDecoder.getInstance();
        IcrDetectorOptionsParcel options = new IcrDetectorOptionsParcel();
        assertEquals(0, decoder.init(context, options));
        Bitmap frame = Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888);
        IcrDetectorParcel result = decoder.detect(context, new Bundle(), MLFrame.fromBitmap(frame), options);
        assertNotNull(result); // an answer: no card in the frame
    }
}
