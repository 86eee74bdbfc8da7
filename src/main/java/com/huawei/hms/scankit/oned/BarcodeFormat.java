package com.huawei.hms.scankit.oned;

/**
 * Barcode formats the readers here return (names as in ZXing's BarcodeFormat).
 */
public enum BarcodeFormat {
    CODABAR
}
