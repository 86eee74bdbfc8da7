package com.huawei.hms.mlplugin.productvisionsearch.error;

/**
 * exception class, customized for ProductVision
 */
public final class ProductVisionException extends Exception {
    /**
     * default constructor
     */
    public ProductVisionException() {
    }

    /**
     * constructor with message
     *
     * @param message error message
     */
    public ProductVisionException(String message) {
        // The message becomes the detail message; the no-argument form leaves it null.
        super(message);
    }
}
