// Replacement for Huawei scan kit's scan result: the decoded text, its format and the picture.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.zxing.BarcodeFormat;

public class HmsScan implements Parcelable {
    /** Formats, as this replacement numbers them (0, the app's default, is a QR code). */
    public static final int QRCODE_SCAN_TYPE = 0;
    public static final int CODE128_SCAN_TYPE = 1;
    public static final int EAN13_SCAN_TYPE = 2;
    public static final int DATAMATRIX_SCAN_TYPE = 3;

    public String originalValue;
    public int scanType;
    public Bitmap originalBitmap;

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        scanType = in.readInt();
        originalBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public String getOriginalValue() {
        return originalValue;
    }

    /** The ZXing format of an HmsScan format, or null. */
    public static BarcodeFormat toZxingFormat(int scanType) {
        switch (scanType) {
            case QRCODE_SCAN_TYPE: return BarcodeFormat.QR_CODE;
            case CODE128_SCAN_TYPE: return BarcodeFormat.CODE_128;
            case EAN13_SCAN_TYPE: return BarcodeFormat.EAN_13;
            case DATAMATRIX_SCAN_TYPE: return BarcodeFormat.DATA_MATRIX;
            default: return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeParcelable(originalBitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
