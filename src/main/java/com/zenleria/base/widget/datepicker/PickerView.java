/*
 * A hand-drawn wheel. The selected item sits at the vertical center and its neighbors are drawn
 * one row height apart, all shifted by offset while a finger drags. scrollBy changes the selection
 * each time offset passes half a row, and settle, on release, brings offset back to zero and
 * reports the selected string. setDataList and setSelected change the state without reporting. In
 * looping mode, indexes wrap modulo the list size; otherwise the ends stop the drag.
 */
package com.zenleria.base.widget.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滑动选择一项文字的滚轮：中间一行为选中项，上下各显示两行。松手后回调 OnSelectListener。
 */
public class PickerView extends View {
    /**
     * The number of rows that fit the view. The row height is the view height divided by this.
     */
    private static final int SHOWN = 5;

    private List<String> dataList = new ArrayList<>();
    private int selected;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    private OnSelectListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drag displacement in pixels, positive when the content moves down. scrollBy keeps it within
     * half a row of zero.
     */
    private float offset;
    private float lastY;
    private ValueAnimator animator;

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> list) {
        // A null list becomes an empty one, and the selection resets to 0. Call setSelected after
        // setDataList, not before.
        dataList = list == null ? new ArrayList<String>() : list;
        selected = 0;
        invalidate();
    }

    /** 选中第 index 项（不回调） */
    public void setSelected(int index) {
        // An out-of-range index is ignored, and the previous selection stays.
        if (index >= 0 && index < dataList.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /**
     * Returns the live selection, which drags update.
     */
    protected int getSelectedIndex() {
        return selected;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return getHeight() / (float) SHOWN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = dataList.size();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // i runs from -3 to 3: the two rows on each side of the center, plus one more each way so
        // a row sliding in during a drag is already drawn.
        for (int i = -SHOWN / 2 - 1; i <= SHOWN / 2 + 1; i++) {
            int index = selected + i;
            if (canScrollLoop) {
                // The double modulo keeps negative indexes in range. For example, selected 0, i -2
                // and n 12 give -2 % 12 = -2, then (-2 + 12) % 12 = 10.
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * h + offset;
            // scale is 1 at the center and falls linearly to 0 at half the view height. It takes
            // the text from 40% to 60% of the row height and the alpha from 80 to 255. For
            // example, a row one height away has scale 1 - h / 2.5h = 0.6, giving size 0.52h and
            // alpha 185.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize(h * (0.4f + 0.2f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(dataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed, so no drag starts.
        if (dataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running settle leaves offset where it was, so the new drag
                // continues from there.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 手指移动 dy，跨过半行即换到相邻的一项 */
    private void scrollBy(float dy) {
        float h = itemHeight();
        offset += dy;
        int n = dataList.size();
        // A downward drag past half a row selects the previous item and moves offset back by one
        // row. For example, with h = 40 and offset 25, the selection goes back by one and offset
        // becomes -15.
        while (offset > h / 2) {
            if (!canScrollLoop && selected == 0) {
                // On the first item in non-looping mode, offset is held at half a row, so the list
                // cannot move past its start.
                offset = Math.min(offset, h / 2);
                break;
            }
            selected = (selected - 1 + n) % n;
            offset -= h;
        }
        while (offset < -h / 2) {
            if (!canScrollLoop && selected == n - 1) {
                offset = Math.max(offset, -h / 2);
                break;
            }
            selected = (selected + 1) % n;
            offset += h;
        }
        invalidate();
    }

    /** 松手：回到选中行的位置并回调 */
    private void settle() {
        // The animation runs from the current offset to 0 over 150ms. The listener below fires
        // immediately, not when the animation ends.
        if (canShowAnim && offset != 0) {
            animator = ValueAnimator.ofFloat(offset, 0f).setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            offset = 0;
            invalidate();
        }
        // ACTION_CANCEL also ends here, so a cancelled gesture still reports the item it stopped
        // on.
        if (listener != null) {
            listener.onSelect(this, dataList.get(selected));
        }
    }
}
