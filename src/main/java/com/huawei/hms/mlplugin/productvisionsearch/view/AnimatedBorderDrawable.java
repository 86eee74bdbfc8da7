/*
 * Draws a wrapped drawable, here a dimming colour, with a rectangular hole that opens from the
 * centre of a given border over 200 ms, then marks the hole's corners with white brackets. The
 * constructor clamps the border to the bitmap and starts a ValueAnimator. Each update computes the
 * current rectangle, adds it to a path and invalidates. draw paints the wrapped drawable into a
 * layer and clears the path's area. Alpha, colour filter and opacity are delegated to the wrapped
 * drawable.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class AnimatedBorderDrawable extends Drawable {
    private Drawable drawable;

    /**
     * Last animated value in 0..1; the corner brackets appear only when it is exactly 1.0.
     */
    private float progress = 0.0f;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private Paint paint;
    /**
     * Collects every frame's rectangle and is never reset, but each rectangle contains the
     * previous one, so the cleared area matches the latest frame.
     */
    private Path borderPath = new Path();

    private AnimatedBorderDrawable(Drawable drawable) {
        this.drawable = drawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public AnimatedBorderDrawable(Drawable drawable, final Rect border, final int bitmapWidth, final int bitmapHeight) {
        this(drawable);
        // Clamping to 0..bitmapWidth and 0..bitmapHeight keeps the hole inside the bitmap area.
        final int rectLeft = Math.max(border.left, 0);
        final int rectRight = Math.min(border.right, bitmapWidth);
        final int rectTop = Math.max(border.top, 0);
        final int rectBottom = Math.min(border.bottom, bitmapHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 0.1f, 0.3f, 0.5f, 0.7f, 0.9f, 1.0f);
        valueAnimator.setDuration(200L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (progress == 0.0f) {
                    return;
                }
                // Each side sits (1 - progress) / 2 of the span in from the border: with left 100
                // and right 300 at progress 0.5, left = 100 + 200 * 0.5 / 2 = 150 and right = 250.
                left = (int) (rectLeft + (rectRight - rectLeft) * (1 - progress) / 2);
                top = (int) (rectTop + (rectBottom - rectTop) * (1 - progress) / 2);
                right = (int) (rectRight - (rectRight - rectLeft) * (1 - progress) / 2);
                bottom = (int) (rectBottom - (rectBottom - rectTop) * (1 - progress) / 2);

                borderPath.addRect(left, top, right, bottom, Path.Direction.CW);
                invalidateSelf();
            }
        });
        valueAnimator.start();
    }

    @Override
    public final void draw(Canvas canvas) {
        drawable.setBounds(getBounds());
        // Until the first nonzero frame the path is empty, and the wrapped drawable is drawn as
        // is.
        if (borderPath == null || borderPath.isEmpty()) {
            drawable.draw(canvas);
            return;
        }
        // The offscreen layer confines CLEAR to what this drawable painted, so the hole shows what
        // lies beneath it.
        int saved = canvas.saveLayer(0, 0, getBounds().width(), getBounds().height(), paint, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(borderPath, paint);
        // Removing the transfer mode lets the corner brackets paint normally in white.
        paint.setXfermode(null);

        // draw corner lines once the animation has finished
        paint.setColor(Color.WHITE);
        if (progress == 1.0f) {
            int cornerLength = 40;
            int cornerWidth = 10;
            // Each corner gets two bars, 40 px long and 10 px thick, drawn inside the rectangle
            // along its two edges.
            canvas.drawRect(left, top, left + cornerLength, top + cornerWidth, paint);
            canvas.drawRect(right - cornerLength, top, right, top + cornerWidth, paint);
            canvas.drawRect(right - cornerWidth, top, right, top + cornerLength, paint);
            canvas.drawRect(right - cornerWidth, bottom - cornerLength, right, bottom, paint);
            canvas.drawRect(right - cornerLength, bottom - cornerWidth, right, bottom, paint);
            canvas.drawRect(left, bottom - cornerWidth, left + cornerLength, bottom, paint);
            canvas.drawRect(left, bottom - cornerLength, left + cornerWidth, bottom, paint);
            canvas.drawRect(left, top, left + cornerWidth, top + cornerLength, paint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return drawable.getOpacity();
    }
}
