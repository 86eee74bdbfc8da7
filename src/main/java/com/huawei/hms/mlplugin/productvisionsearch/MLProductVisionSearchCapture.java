package com.huawei.hms.mlplugin.productvisionsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;

import java.security.SecureRandom;
import java.util.List;

/**
 * Capture for product visual search
 *
 */
public final class MLProductVisionSearchCapture {

    /**
     * AbstractProductFragment should be subclass to callback and show the result
     *
     * @param <T> the class of data list
     */
    public abstract static class AbstractProductFragment<T> extends Fragment {
        /**
         * getProductList should be implemented, and data list should be returned
         * @param products the product detection result
         * @return the data list
         * @throws Exception the Exception caused by product detection data
         */
        public abstract List<T> getProductList(List<MLProductVisionSearch> products) throws Exception;

        /**
         * Receives the product data list.
         * @param data the return product data
         */
        public abstract void onResult(List<T> data);

        /**
         * onError method will be called, if any product detection error
         * @param e the Exception caused by product detection
         * @return the handling result
         */
        public abstract boolean onError(Exception e);
    }

    // capture config
    private MLProductVisionSearchCaptureConfig config;

    /**
     * constructor of capture
     * @param captureConfig the custom capture settings
     */
    protected MLProductVisionSearchCapture(MLProductVisionSearchCaptureConfig captureConfig) {
        // The config is kept by reference, so later changes to it are not copied; startCapture
        // rejects a null config rather than this constructor.
        this.config = captureConfig;
    }

    /**
     * start capture and show product fragment in a new activity
     *
     * @param activity target activity for starting capture
     */
    public final void startCapture(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity can't be null");
        }
        if (this.config == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        // All five permissions in hasPermissions must be granted; otherwise a toast is shown and
        // nothing is registered or started.
        if (!hasPermissions(activity)) {
            Toast.makeText(activity, R.string.ml_pvs_permission_tip, Toast.LENGTH_LONG).show();
            return;
        }
        // Boot-relative time plus a random double, e.g. "T52310-R0.8127...", keeps keys distinct
        // even when two captures start in the same millisecond.
        String key = new StringBuffer().append("T").append(SystemClock.elapsedRealtime()).append("-").append("R")
                .append(new SecureRandom().nextDouble()).toString();
        ConfigRegistry registry = ConfigRegistry.InstanceHolder.getInstance();
        MLProductVisionSearchCaptureConfig captureConfig = this.config;
        if (key == null) {
            throw new IllegalArgumentException("key can't be null");
        }
        if (captureConfig == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        // The config must be in the registry before the activity starts, because the activity gets
        // only the key and looks the config up with it.
        registry.configs.put(key, captureConfig);

        Intent intent = new Intent(activity, TakePhotoActivity.class);
        // Only the key string travels in the intent; the config and its fragment stay in the
        // process-wide registry.
        intent.putExtra("mlkit.productvisionsearch.config", key);
        activity.startActivity(intent);
        LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_MLProductVisionSearchCapture", "configKey = " + key);
    }

    /**
     * Returns false at the first denied permission, so a single missing grant blocks the capture.
     */
    private static boolean hasPermissions(Context context) {
        String[] permissions = { "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.INTERNET" };

        PackageManager localPackageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            int result = localPackageManager.checkPermission(permissions[i], packageName);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
