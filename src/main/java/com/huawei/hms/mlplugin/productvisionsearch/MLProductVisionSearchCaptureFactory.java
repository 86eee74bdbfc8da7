package com.huawei.hms.mlplugin.productvisionsearch;

/**
 * The factory for MLProductVisionSearchCapture
 */
public final class MLProductVisionSearchCaptureFactory {

    /**
     * Holder
     */
    static final class InstanceHolder {
        /**
         * a capture factory instance
         */
        static final MLProductVisionSearchCaptureFactory instance = new MLProductVisionSearchCaptureFactory();
    }

    /**
     * Private, so getInstance is the only way to obtain a factory.
     */
    private MLProductVisionSearchCaptureFactory() {
    }

    /**
     * Get capture factory instance
     *
     * @return the capture factory
     */
    public static MLProductVisionSearchCaptureFactory getInstance() {
        // The holder class is initialised on first use, which makes creating the instance lazy and
        // thread-safe.
        return InstanceHolder.instance;
    }

    /**
     * create a capture with config
     *
     * @param captureConfig the capture settings
     * @return the capture created
     */
    public final MLProductVisionSearchCapture create(MLProductVisionSearchCaptureConfig captureConfig) {
        // No null check here; a null config fails later, when startCapture is called.
        return new MLProductVisionSearchCapture(captureConfig);
    }
}
