/*
 * Measures a TextureView for a camera preview. After setCameraSize supplies the preview size and
 * the screen size, onMeasure picks a size with the screen's aspect ratio that covers the preview,
 * and records how far it exceeds the preview. Before setCameraSize is called, measuring falls back
 * to TextureView's default.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

import com.huawei.hms.mlplugin.productvisionsearch.util.OrientationUtil;

/**
 * Custom preview layout.
 **/
public class CustomerTextureView extends TextureView {
    public Point viewSize;
    public int previewWidth;
    public int previewHeight;

    /**
     * Both are updated on each measure once viewSize is set, and read through getOverHeight and
     * getOverWidth.
     */
    private int overHeight = 0;
    private int overWidth = 0;
    private Context context;

    public CustomerTextureView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CustomerTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onMeasure(int viewSpecWidth, int viewSpecHeight) {
        if (viewSize == null) {
            super.onMeasure(viewSpecWidth, viewSpecHeight);
            return;
        }

        final int viewWidth = viewSize.x;
        final int viewHeight = viewSize.y;
        int width;
        int height;
        float ratio = previewHeight * 1.0f / previewWidth;

        // Portrait uses height over width, and landscape uses width over height.
        float viewRatio;
        if (!OrientationUtil.isLandScapeScreen(context)) {
            viewRatio = viewHeight * 1.0f / viewWidth;
        } else {
            viewRatio = viewWidth * 1.0f / viewHeight;
        }
        // As the ratio of view is always remaining constant,therefore recalculate viewWidth and viewHeight.
        if (ratio > viewRatio) {
            height = previewHeight;
            width = (int) (height / viewRatio);
        } else if (ratio < viewRatio) {
            // Example: a 1080x1920 preview has ratio 1.778 and a 1080x2160 portrait screen has
            // ratio 2.0, so width stays 1080 and height becomes (int)(1080 * 2.0) = 2160.
            width = previewWidth;
            height = (int) (width * viewRatio);
        } else {
            width = previewWidth;
            height = previewHeight;
        }
        // These are the extra pixels beyond the preview on each axis, 240 and 0 in the example
        // above.
        overHeight = height - previewHeight;
        overWidth = width - previewWidth;
        setMeasuredDimension(width, height);
    }

    /**
     * Sets the camera preview size and the screen size used by onMeasure, then measures again.
     */
    public void setCameraSize(Point previewSize, int screenWidth, int screenHeight) {
        previewWidth = previewSize.x;
        previewHeight = previewSize.y;
        viewSize = new Point(screenWidth, screenHeight);
        requestLayout();
    }

    /**
     * return overHeight.
     *
     * @return int
     */
    public int getOverHeight() {
        return overHeight;
    }

    /**
     * return overWidth.
     *
     * @return int
     */
    public int getOverWidth() {
        return overWidth;
    }
}
