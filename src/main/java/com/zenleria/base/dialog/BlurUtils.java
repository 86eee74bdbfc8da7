/*
 * Shrinks a bitmap by a scale factor and blurs the shrunk copy with RenderScript's intrinsic
 * Gaussian blur. It returns that smaller bitmap, not one at the original size. The static
 * RenderScript context and script are created during each call and destroyed before it returns, so
 * they last only one call.
 */
package com.zenleria.base.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {

    private static RenderScript renderScript;
    private static ScriptIntrinsicBlur scriptIntrinsicBlur;

    /**
     * 高斯模糊
     *
     * @param radius 模糊度(0-25).
     * @param scale  缩放率(0-1).
     * @return 模糊后的Bitmap
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius, float scale) {
        // Both sides are multiplied by scale and rounded, so 400x300 at 0.5 gives 200x150. A side
        // that rounds to 0 makes bitmap creation throw.
        Bitmap blurBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * (scale)), Math.round(bitmap.getHeight() * scale), true);
        if (renderScript == null) {
            renderScript = RenderScript.create(context.getApplicationContext());
        }

        Allocation intAllocation = Allocation.createFromBitmap(renderScript, blurBitmap);
        Allocation outAllocation = Allocation.createTyped(renderScript, intAllocation.getType());

        if (scriptIntrinsicBlur == null) {
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }

        scriptIntrinsicBlur.setInput(intAllocation);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(outAllocation);
        outAllocation.copyTo(blurBitmap);
        renderScript.destroy();
        // the destroyed context and its script must not be reused by the next call
        renderScript = null;
        scriptIntrinsicBlur = null;
        return blurBitmap;
    }
}
