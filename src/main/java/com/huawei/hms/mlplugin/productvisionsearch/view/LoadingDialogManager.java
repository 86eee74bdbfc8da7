/*
 * Keeps a single, process-wide registry of loading dialogs keyed by tag, where each dialog is a
 * separate LoadingDialogActivity. showLoading records the dialog's state and listeners, then
 * starts the activity with the tag as an extra. dismissLoading finishes the activity stored under
 * one tag, or every stored activity when the tag is empty. showLoading does not add to activities,
 * so dismissLoading can only finish activities that are already in that map.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.mlplugin.productvisionsearch.activity.LoadingDialogActivity;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public final class LoadingDialogManager {
    public Map<String, AppCompatActivity> activities = new HashMap<>();
    /**
     * Entries are set to false on dismiss but are never removed.
     */
    public Map<String, Boolean> loadingStates = new HashMap<>();
    public Map<String, LoadingDialogActivity.TouchListener> showCallbacks = new HashMap<>();
    public Map<String, LoadingDialogActivity.BackPressedListener> dismissCallbacks = new HashMap<>();

    public static final class InstanceHolder {
        /**
         * Created eagerly when the holder class is first loaded.
         */
        private static LoadingDialogManager instance = new LoadingDialogManager();

        public static LoadingDialogManager getInstance() {
            return instance;
        }
    }

    public final void showLoading(Context context, String tag, LoadingDialogActivity.TouchListener touchListener, LoadingDialogActivity.BackPressedListener backPressedListener) {
        if (tag.isEmpty()) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_LoadingDialog", "Loading's Tag Is Null, Loading Dialog Show Failed");
            return;
        }

        // Duplicates are detected only through activities, not through loadingStates or the
        // listener maps.
        if (activities.containsKey(tag)) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_LoadingDialog", "Already Have The Same Tag");
            return;
        }

        loadingStates.put(tag, true);
        showCallbacks.put(tag, touchListener);
        dismissCallbacks.put(tag, backPressedListener);

        Intent intent = new Intent(context, LoadingDialogActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    public final void dismissLoading(String tag) {
        loadingStates.put(tag, false);
        // An empty tag closes every loading dialog
        if (tag.isEmpty()) {
            for (Map.Entry<String, AppCompatActivity> activityEntry : activities.entrySet()) {
                activityEntry.getValue().finish();
            }

            activities.clear();
            showCallbacks.clear();
            dismissCallbacks.clear();
            return;
        }
        // Tags with no stored activity only get their state set to false.
        if (activities.get(tag) == null) {
            return;
        }
        activities.get(tag).finish();
        activities.remove(tag);
        showCallbacks.remove(tag);
        dismissCallbacks.remove(tag);
    }
}
