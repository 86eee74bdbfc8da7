/*
 * Runs a cloud product search off the calling thread and sends the outcome to a DetectionListener.
 * detect hands the frame to the analyzer inside Tasks.callInBackground, passes the raw results
 * through the fragment's getProductList, and registers this object for both outcomes. The fragment
 * and listener are set beforehand through the setters; without a listener, results and errors are
 * only logged.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlplugin.productvisionsearch.MLProductVisionSearchCapture;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OnlineDetector implements OnFailureListener, OnSuccessListener {
    /**
     * Listener of detection result
     */
    public interface DetectionListener {
        /**
         * Deal with the return value of detection
         *
         * @param products the list of detection result
         */
        void onDetected(List<MLProductVisionSearch> products);

        /**
         * Deal with onError of detection
         *
         * @param e the onError
         */
        void onError(Exception e);
    }

    /** Manager of show detection result */
    public DetectionListener listener;

    /** callback function */
    public MLProductVisionSearchCapture.AbstractProductFragment productFragment;

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void setProductFragment(MLProductVisionSearchCapture.AbstractProductFragment productFragment) {
        this.productFragment = productFragment;
    }

    public final void detect(final MLRemoteProductVisionSearchAnalyzer analyzer, final MLFrame frame) {

        Tasks.callInBackground(new Callable<List<MLProductVisionSearch>>() {

            @Override
            public final List<MLProductVisionSearch> call() throws Exception {
                // Without a fragment, the analyzer is never called and the task succeeds with an
                // empty list.
                if (OnlineDetector.this.productFragment == null) {
                    return new ArrayList<MLProductVisionSearch>();
                }
                try {
                    List<MLProductVisionSearch> products = OnlineDetector.this.productFragment.getProductList(analyzer.analyseFrame(frame));
                    // The preview bitmap is recycled once the product list is built, so the
                    // frame's bitmap cannot be drawn afterwards.
                    frame.getPreviewBitmap().recycle();
                    return products;
                } catch (Error e) {
                    // Wrapping an Error in an Exception makes it reach onFailure, with the Error's
                    // text as the message.
                    throw new Exception(e.toString());
                }
            }
        }).addOnFailureListener(this).addOnSuccessListener(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (this.listener != null) {
            // The cast is unchecked: the elements are whatever the fragment's getProductList
            // returned.
            this.listener.onDetected((List<MLProductVisionSearch>) obj);
        }else {
            LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_DetectorOnLine", "OM Cloud Detect Cancel--success");
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Every failure is logged, whether or not a listener is set.
        LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_DetectorOnLine", "OM Cloud Detect Error:" + e.toString());
        if (this.listener != null) {
            this.listener.onError(e);
        } else {
            LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_DetectorOnLine", "OM Cloud Detect Cancel onFailure");
        }
    }
}
