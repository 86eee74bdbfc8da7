package com.huawei.hms.mlplugin.productvisionsearch;

import java.util.HashMap;
import java.util.Map;

/**
 * Config storage for different requests
 */
public final class ConfigRegistry {
    /**
     * Holder
     */
    public static final class InstanceHolder {
        /**
         * The ConfigRegistry instance
         */
        private static final ConfigRegistry instance = new ConfigRegistry();

        /**
         * Get holder instance
         *
         * @return the ConfigRegistry instance
         */
        public static ConfigRegistry getInstance() {
            // One registry per process; every capture writes its config here under its own key.
            return instance;
        }
    }

    /**
     * Saving config info
     */
    public Map<Object, MLProductVisionSearchCaptureConfig> configs;

    /**
     * Constructor
     */
    public ConfigRegistry() {
        // A plain HashMap with no synchronisation; startCapture writes to it on the caller's
        // thread.
        this.configs = new HashMap<Object, MLProductVisionSearchCaptureConfig>();
    }
}
