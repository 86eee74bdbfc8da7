/*
 * A bottom-sheet dialog that also hands touches above sheetTopY to its parent activity, and
 * forwards back presses to that activity. The constructor leaves activity and sheetTopY at null
 * and 0, so both must be assigned from outside.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;

public final class CustomerSheetDialog extends BottomSheetDialog {

    /**
     * parent activity.
     */
    Activity activity;

    /**
     * The position of the boundary between the dialog bar and the preview screen.
     */
    int sheetTopY;

    /**
     * Constructor.
     *
     * @param context the dialog context
     */
    public CustomerSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        if (activity != null) {
            // The activity handles back first, then the dialog's own back handling runs.
            activity.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // With sheetTopY left at 0, every touch at y >= 0 counts as inside.
        if (sheetTopY <= ev.getY()) {
            LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_CustomerSheetDialog", "Click Position : inside ");
            return super.dispatchTouchEvent(ev);
        } else {
            LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_CustomerSheetDialog", "Click Position : outside ");
            // Rewrites the event to screen coordinates before handing it to the activity; the same
            // moved event then also goes to the dialog.
            ev.setLocation(ev.getRawX(), ev.getRawY());
            if (activity != null) {
                activity.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
