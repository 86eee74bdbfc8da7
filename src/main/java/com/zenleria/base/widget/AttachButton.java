/*
 * Draggable image button. Once a move passes the touch slop, the view follows the finger through
 * translation, clamped to the parent. On release it animates to the nearer left or right edge. A
 * touch that never passes the slop reaches ImageView's handling, so clicks still work.
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：松手后贴到较近的左边或右边；没有拖动时按普通点击处理。
 */
public class AttachButton extends ImageView {
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Minimum travel in pixels before a touch counts as a drag.
     */
    private final int touchSlop;

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Distance from the last reference point: dx 6 and dy 8 give 10.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Clears the pressed highlight left by the down event.
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    // With left 50, right 150 and parent width 400, translation is kept between
                    // -50 and 250.
                    setTranslationX(clamp(getTranslationX() + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(getTranslationY() + dy, -getTop(), parent.getHeight() - getBottom()));
                    // Moving the reference point makes each move add only its new delta.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (parent != null) {
                        // Attach to the nearer side.
                        float center = getLeft() + getTranslationX() + getWidth() / 2f;
                        float target = center < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
                        animate().translationX(target).setDuration(200).start();
                    }
                    // Consuming the up event after a drag keeps a click from firing.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
