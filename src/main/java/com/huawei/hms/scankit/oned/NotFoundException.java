package com.huawei.hms.scankit.oned;

/**
 * Thrown when no barcode is found in a row. One shared instance without a stack trace, as
 * ZXing's NotFoundException.
 */
public final class NotFoundException extends Exception {

    private static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        super(null, null, false, false);
    }

    public static NotFoundException getNotFoundInstance() {
        return INSTANCE;
    }
}
