/*
 * Shows a bitmap with a white dot on each detected object and a dimming overlay whose animated
 * hole frames the selected object. setBitmap must run first: it adds the image view and the
 * overlay view, which showDetectedObjects then fills with an AnimatedBorderDrawable. The objects
 * list and the dotViews map are shared with DotClickHandler, which reads both when a dot is
 * tapped. clearAll resets everything so that setBitmap can rebuild it.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hms.mlsdk.objects.MLObject;

import java.util.HashMap;
import java.util.List;

public  class CustomerImageView extends RelativeLayout{
    public View dotHighlightView;
    public List<MLObject> objects;
    /**
     * Holds one dot view per object, keyed by the MLObject instance; DotClickHandler looks each
     * object up here.
     */
    public HashMap<MLObject, View> dotViews = new HashMap<>();

    public Context context;
    private ImageView imageView;
    /**
     * Optional; when it is null, every tap on a dot moves the selection.
     */
    DotClickListener dotClickListener;

    public CustomerImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setOnDotClickListener(DotClickListener dotClickListener) {
        this.dotClickListener = dotClickListener;
    }

    public final void setBitmap(Bitmap bitmap) {
        // The image view is added before the overlay, so the overlay is drawn above it.
        addImageView(bitmap);
        addBorderView(bitmap);
    }

    private void addImageView(Bitmap bitmap) {
        imageView = new ImageView(context);
        addView(imageView);

        // addView with no parameters gives RelativeLayout.LayoutParams, so the cast holds; -2 is
        // WRAP_CONTENT and -1 is MATCH_PARENT.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = -2;
        params.width = -1;
        // CENTER draws the bitmap at its own pixel size, without scaling.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundColor(Color.parseColor("#000000"));
        imageView.setImageBitmap(bitmap);
    }

    private void addBorderView(Bitmap bitmap) {
        if (dotHighlightView == null) {
            dotHighlightView = new View(context);
            addView(dotHighlightView);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dotHighlightView.getLayoutParams();
        // The overlay is full width and as tall as the bitmap.
        layoutParams.height = bitmap.getHeight();
        layoutParams.width = -1;
        dotHighlightView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the index of the object whose border centre is nearest the bitmap centre, keeping
     * the earlier index on ties. With zero or one object it returns 0, so an empty list still
     * yields 0. Example: an 800x600 bitmap has centre (400, 300), and a border from (100, 200) to
     * (300, 400) has centre (200, 300), at distance 200.
     */
    public static int findClosestIndex(Bitmap bitmap, List<MLObject> objects) {
        int index = 0;
        if (objects.size() > 1) {
            float distance = Float.MAX_VALUE;
            float newDistance;
            for (int i = 0; i < objects.size (); i ++) {
                MLObject object = objects.get(i);
                PointF first = new PointF(Math.max((object.getBorder().right - object.getBorder().left) * 1.0f / 2 + object.getBorder().left, 0.0f), Math.max((object.getBorder().bottom - object.getBorder().top) * 1.0f / 2 + object.getBorder().top, 0.0f));
                PointF second = new PointF(bitmap.getWidth() * 1.0f / 2, bitmap.getHeight() * 1.0f / 2);
                newDistance = (float) Math.sqrt(Math.pow(first.y - second.y, 2) + Math.pow(first.x - second.x, 2));
                if (newDistance < distance) {
                    distance = newDistance;
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Puts a white dot on the centre of each object's border (bitmap coordinates, as the overlay
     * uses); a tap on a dot goes through DotClickHandler. The selected object shows the animated
     * border instead of its dot.
     */
    public final void showDetectedObjects(List<MLObject> objects, Bitmap bitmap, int selectedIndex) {
        // Old dots are removed first, so repeated calls replace the dots instead of stacking them.
        for (View dot : dotViews.values()) {
            removeView(dot);
        }
        dotViews.clear();
        // The list is kept by reference, and clearAll later empties this same list object.
        this.objects = objects;
        // Converts 24 dp to pixels: at density 3.0 that is 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < objects.size(); i++) {
            MLObject object = objects.get(i);
            Rect border = object.getBorder();
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(Color.WHITE);
            View dot = new View(context);
            dot.setBackground(circle);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            // Offsetting by half the size centres the dot on the border's centre; a centre clamped
            // to 0 gives a margin of -36 for a 72 px dot.
            params.leftMargin = Math.max(border.centerX(), 0) - size / 2;
            params.topMargin = Math.max(border.centerY(), 0) - size / 2;
            addView(dot, params);
            dot.setOnClickListener(new DotClickHandler(this, object, bitmap));
            dot.setVisibility(i == selectedIndex ? View.GONE : View.VISIBLE);
            dotViews.put(object, dot);
        }
        // The border is shown only when setBitmap has created the overlay and selectedIndex is
        // inside the list; an index of -1 leaves every dot visible and the overlay unchanged.
        if (dotHighlightView != null && selectedIndex >= 0 && selectedIndex < objects.size()) {
            dotHighlightView.setBackground(new AnimatedBorderDrawable(new ColorDrawable(0xa2000000),
                    objects.get(selectedIndex).getBorder(), bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    public final void clearAll() {
        removeAllViews();
        // Nulling both views makes the next setBitmap create fresh ones.
        dotHighlightView = null;
        imageView = null;
        if (objects != null) {
            objects.clear();
        }
        dotViews.clear();
    }

    public interface DotClickListener {
        /**
         * Returning true lets DotClickHandler move the selection to this object; returning false
         * leaves the dots and the border as they are.
         */
        boolean onDotClick(MLObject object);
    }

}
