/*
 * Handles a tap on one detection dot. If no DotClickListener is set, or the listener returns true,
 * it shows every other dot, hides the tapped one, and replaces the overlay background with a new
 * AnimatedBorderDrawable around the tapped object's border. It reads the objects list, dotViews
 * and dotHighlightView of the CustomerImageView it was built for. Each object must therefore have
 * a dot and the overlay must exist, as showDetectedObjects sets up.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.huawei.hms.mlsdk.objects.MLObject;

public final class DotClickHandler implements View.OnClickListener {

    final MLObject mlObject;
    final Bitmap bitmap;
    final CustomerImageView customerImageView;

    public DotClickHandler(CustomerImageView customerImageView, MLObject mlObject, Bitmap bitmap) {
        this.customerImageView = customerImageView;
        this.mlObject = mlObject;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View v) {
        if (customerImageView.dotClickListener == null || customerImageView.dotClickListener.onDotClick(mlObject)) {
            for (MLObject object : customerImageView.objects) {
                // Objects are matched by reference.
                if (object != mlObject) {
                    customerImageView.dotViews.get(object).setVisibility(View.VISIBLE);
                } else {
                    customerImageView.dotViews.get(object).setVisibility(View.GONE);
                }
            }
            customerImageView.invalidate();
            Rect border = mlObject.getBorder();
            // The bitmap's size clamps the new border, as in showDetectedObjects.
            customerImageView.dotHighlightView.setBackground(new AnimatedBorderDrawable(new ColorDrawable(0xa2000000), border, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

}
