package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Noop processing of touch event
 */
public final class NoopTouchListener implements View.OnTouchListener {

    /**
     * Override the onTouch method, noop processing to OnTouch event
     * @param v Current window's view object
     * @param e Current touch event object
     * @return False, was not processed
     */
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
