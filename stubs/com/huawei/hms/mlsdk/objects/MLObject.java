// Stand-in for Huawei ML Kit's detected object (box, type, confidence); the stand-in analyzer makes none.
package com.huawei.hms.mlsdk.objects;

import android.graphics.Rect;

public class MLObject {
    private final Rect border;
    private final int typeIdentity;
    private final Float typePossibility;

    public MLObject(Rect border, int typeIdentity, Float typePossibility) {
        this.border = border;
        this.typeIdentity = typeIdentity;
        this.typePossibility = typePossibility;
    }

    public Rect getBorder() {
        return border;
    }

    public int getTypeIdentity() {
        return typeIdentity;
    }

    public Float getTypePossibility() {
        return typePossibility;
    }
}
