/*
 * Draws a horizontal progress bar with three parts: a filled segment up to the current progress,
 * the whole-number percent label just after it, and a thinner segment for the rest. The setters
 * store or clamp a value and call invalidate, so onDraw repaints from the shared fields. onMeasure
 * takes the full width it is offered and derives the height from the text size.
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：已完成部分、百分比文字、未完成部分。
 */
public class NumberProgressBar extends View {
    /**
     * setMax accepts only positive values, so max is never zero and the divisions in onDraw are
     * always defined.
     */
    private int max = 100;
    private int progress;
    private float reachedBarHeight = 8;
    private float unreachedBarHeight = 5;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.parseColor("#3596D4"));
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#3596D4"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamping uses the max in force at this call. When both values change, call setMax first.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setReachedBarHeight(int height) {
        this.reachedBarHeight = height;
        invalidate();
    }

    public void setUnreachedBarHeight(int height) {
        this.unreachedBarHeight = height;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the larger of 1.5 text sizes and the reached bar height, plus vertical
        // padding. For example, 12sp at scaledDensity 2 gives 24px text, and max(36, 8) = 36px
        // before padding.
        int h = (int) Math.max(textPaint.getTextSize() * 1.5f, reachedBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates the percent. For example, progress 2 of max 3 gives 200 / 3 =
        // 66, so the label reads "66%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The label's width is taken out of the bar length, so the label still fits to the right
        // of the filled segment at 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        // For example, with padded width 300 and progress 50 of 100, the filled segment ends 150px
        // after the left padding.
        float reachedEnd = left + width * progress / max;
        canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd, centerY + reachedBarHeight / 2, reachedPaint);
        // Shifting the baseline by -(ascent + descent) / 2 centers the glyphs on centerY instead
        // of sitting them on it.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + textWidth;
        // At full progress, unreachedStart equals the right limit, so no remainder is drawn.
        if (unreachedStart < left + width + textWidth) {
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, left + width + textWidth,
                    centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}
