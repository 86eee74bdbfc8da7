package com.huawei.hms.mlplugin.productvisionsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.zenleria.andi.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zenleria.andi.AppRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The plug-in as its README example uses it: capture config → TakePhotoActivity → a photo → the caller's fragment. */
@RunWith(AppRunner.class)
public class ProductVisionSearchCaptureTest {

    /** The caller's result page: what a library user hands in. */
    public static class Products extends MLProductVisionSearchCapture.AbstractProductFragment<MLProductVisionSearch> {
        List<MLProductVisionSearch> shown;

        @Override
        public List<MLProductVisionSearch> getProductList(List<MLProductVisionSearch> products) {
            return products;
        }

        @Override
        public void onResult(List<MLProductVisionSearch> data) {
            shown = new ArrayList<>(data);
        }

        @Override
        public boolean onError(Exception e) {
            return false;
        }
    }

    @Test
    public void capturePicksAPhotoAndReportsWhatTheSearchFound() throws Exception {
        Products products = new Products();
        MLProductVisionSearchCaptureConfig config = new MLProductVisionSearchCaptureConfig.Factory()
                .setProductSetId("shoes").setLargestNumOfReturns(5).setProductFragment(products).create();
        MLProductVisionSearchCapture capture = MLProductVisionSearchCaptureFactory.getInstance().create(config);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // the app declares the camera, storage and network permissions the capture checks
        capture.startCapture(host);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TakePhotoActivity> controller = Robolectric.buildActivity(TakePhotoActivity.class, started).setup();
        TakePhotoActivity take = controller.get();

        // the album: the gallery hands back a picture file
        take.findViewById(R.id.ml_pvs_img_bt_album).performClick();
        Intent pick = Shadows.shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(take.getCacheDir(), "shoe.png");
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF885522);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(take).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the photo shows; the on-device detector (a stand-in) finds no object, so the caller gets an empty list
        assertTrue(AppTestSupport.idleUntil(() -> products.shown != null));
        assertTrue(products.shown.isEmpty());
        assertEquals(View.VISIBLE, take.findViewById(R.id.mv_pvs_rl_product).getVisibility());
        // in the result sheet
        assertTrue(products.isAdded());

        // back returns to the live camera
        take.onBackPressed();
        assertEquals(View.GONE, take.findViewById(R.id.mv_pvs_rl_product).getVisibility());

        // turning the phone while the sheet is shown rebuilds the screen without a crash; its config ended with the old one
        assertTrue(AppTestSupport.idleUntil(() -> !products.isAdded()));
        AppTestSupport.idleUntil(() -> false, 1000); // the buttons take one tap a second
        take.findViewById(R.id.ml_pvs_img_bt_album).performClick();
        Shadows.shadowOf(take).receiveResult(Shadows.shadowOf(take).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(AppTestSupport.idleUntil(products::isAdded));
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        assertTrue(Robolectric.buildActivity(TakePhotoActivity.class, started).create(state).get().isFinishing());
    }
}
