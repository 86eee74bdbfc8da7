/*
 * Glide target that sets the loaded drawable on the given ImageView and ignores the transition.
 * The no-argument SimpleTarget constructor requests the original image size.
 */
package com.zenleria.base.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide 加载完成后把图片放进 imageView。
 */
public class SimpleTargetImage extends SimpleTarget<Drawable> {
    private final ImageView imageView;

    public SimpleTargetImage(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }
}
