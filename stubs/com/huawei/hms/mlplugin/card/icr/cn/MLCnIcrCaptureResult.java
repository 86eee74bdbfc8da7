// Stand-in for Huawei ML Kit's ID-card recognition result; the stand-in capture makes none.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {
    public Bitmap cardBitmap;
    public String name;
    public String sex;
    public String idNum;
    public String validDate;
}
