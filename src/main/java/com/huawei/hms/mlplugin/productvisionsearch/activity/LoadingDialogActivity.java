/*
 * Hosts a loading dialog whose lifetime is coordinated through the shared LoadingDialogManager and
 * keyed by the intent's "tag" extra. On creation it checks the manager's loadingStates for that
 * tag, registers itself in the manager's activities map, and takes that tag's touch and back-press
 * listeners from the manager's callback maps. Touches reach the touch listener before normal
 * dispatch, and back presses go to the back listener when one is set. Window animations are turned
 * off both when it opens and when it finishes.
 */
package com.huawei.hms.mlplugin.productvisionsearch.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;
import com.huawei.hms.mlplugin.productvisionsearch.util.StatusBarUtils;
import com.huawei.hms.mlplugin.productvisionsearch.view.LoadingDialogManager;

import java.util.Map;

/**
 * activity hosting the loading dialog
 */
public class LoadingDialogActivity extends AppCompatActivity {

    /**
     * touch event listener
     */
    public interface TouchListener {
        /**
         * on touch
         * @param event touch event
         */
        void onTouch(MotionEvent event);
    }

    /**
     * back pressed listener
     */
    public interface BackPressedListener {
        /**
         * on back pressed
         */
        void onBackPressed();
    }

    /**
     * touch event listener
     */
    public TouchListener touchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init
        super.onCreate(savedInstanceState);
        // Zero resources for enter and exit turn off the transition animation, so the dialog
        // appears at once.
        this.overridePendingTransition(0, 0);

        StatusBarUtils.setupStatusBar(this);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        setContentView(R.layout.ml_pvs_activity_dialog_loading);

        if (this.getIntent() == null || this.getIntent().getStringExtra("tag") == null || this.getIntent().getStringExtra("tag").isEmpty()) {
            LogUtil2.warn("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_LoadingDialogActivity","Loading's Tag Is Null, Loading Dialog Show Failed");
            finish();
            return;
        }

        LoadingDialogManager manager = LoadingDialogManager.InstanceHolder.getInstance();
        String tag = this.getIntent().getStringExtra("tag");
        final Map<String, Boolean> states = manager.loadingStates;
        // With no state recorded for the tag, it returns without finishing or registering, so no
        // listeners are attached.
        if (states.isEmpty() ||states.get(tag) == null) {
            LogUtil2.warn("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_LoadingDialog", "Activity Add Failed");
            return;
        }

        // A false state, or an activity already registered under the tag, closes this one, so at
        // most one activity is registered per tag.
        if (!states.get(tag) || manager.activities.containsKey(tag)) {
            finish();
            return;
        }
        manager.activities.put(tag, this);
        this.touchListener = manager.showCallbacks.get(tag);
        this.backPressedListener = manager.dismissCallbacks.get(tag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatch touch listener
        if (this.touchListener != null) {
            // Rewrites the event to raw screen coordinates, and the same changed event then goes
            // on to normal dispatch.
            ev.setLocation(ev.getRawX(), ev.getRawY());
            this.touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public BackPressedListener backPressedListener;

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            // When a listener is set, it replaces the default back behaviour, so the activity does
            // not close by itself.
            backPressedListener.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public void finish() {
        super.finish();

        this.overridePendingTransition(0, 0);
    }
}
