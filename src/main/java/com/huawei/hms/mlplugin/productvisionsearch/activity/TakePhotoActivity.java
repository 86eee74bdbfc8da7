/*
 * Drives a product search screen that shows a live camera preview, freezes a frame or loads a
 * gallery image, finds objects on it on the device, and sends a crop of one object to the cloud
 * product search. Setup comes from a config that initFromIntent looks up in ConfigRegistry by an
 * intent extra; it builds the camera, both analyzers and the network receiver before onCreate
 * wires the views. A captured image flows through scaleToScreenWidth, showProductPreview,
 * runLocalDetection, detectProduct and the OnlineDetector callbacks into deliverResults, which
 * hands results to the configured fragment inside a bottom sheet. The paused, resultPending and
 * pendingResults fields hold results that arrive while the activity is in the background. The
 * detectionDone flag tells the automatic first search apart from searches started by tapping a
 * dot.
 */
package com.huawei.hms.mlplugin.productvisionsearch.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.ml.camera.CameraConfig;
import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.productvisionsearch.ConfigRegistry;
import com.huawei.hms.mlplugin.productvisionsearch.MLProductVisionSearchCapture;
import com.huawei.hms.mlplugin.productvisionsearch.MLProductVisionSearchCaptureConfig;
import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.error.ProductVisionException;
import com.huawei.hms.mlplugin.productvisionsearch.util.ImageUtil;
import com.huawei.hms.mlplugin.productvisionsearch.util.NoopTouchListener;
import com.huawei.hms.mlplugin.productvisionsearch.util.ObjectFilter;
import com.huawei.hms.mlplugin.productvisionsearch.util.OnlineDetector;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;
import com.huawei.hms.mlplugin.productvisionsearch.util.OrientationUtil;
import com.huawei.hms.mlplugin.productvisionsearch.util.ScreenUtil;
import com.huawei.hms.mlplugin.productvisionsearch.util.StatusBarUtils;
import com.huawei.hms.mlplugin.productvisionsearch.util.UriUtils;
import com.huawei.hms.mlplugin.productvisionsearch.receiver.NetWorkReceiver;
import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerImageView;
import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerTextureView;
import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerSheetDialogFragment;
import com.huawei.hms.mlplugin.productvisionsearch.view.LoadingDialogManager;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.objects.MLObject;
import com.huawei.hms.mlsdk.objects.MLObjectAnalyzer;
import com.huawei.hms.mlsdk.objects.MLObjectAnalyzerSetting;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for the texture surface, view clicks, the camera's preview size and
 * network changes, so each callback reads and writes the shared fields below.
 */
public class TakePhotoActivity extends AppCompatActivity
        implements TextureView.SurfaceTextureListener, View.OnClickListener, CameraManager.CameraSizeListener,
        NetWorkReceiver.ConnectionListener {
    private static final String TAG = "ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_TakePhotoActivity";

    /**
     * Request code for the gallery pick; onActivityResult handles only this code.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 1000;

    private CustomerTextureView textureView;

    private ImageButton albumButton;

    private ImageButton takePhotoButton;

    private RelativeLayout productLayout;

    private CustomerImageView productImageView;

    /**
     * Image currently being analysed, always scaled to screen width; preview layout, scan
     * animation, local detection and cropping all read it.
     */
    private Bitmap bitmap;

    /**
     * Created in initFromIntent and set to null in onDestroy, after which prepareCamera does
     * nothing.
     */
    CameraManager cameraManager;

    private MLObjectAnalyzer objectAnalyzer;

    private MLRemoteProductVisionSearchAnalyzer remoteAnalyzer;

    /**
     * Set when the texture surface becomes available and cleared when it is destroyed;
     * prepareCamera uses it to choose between starting the preview now and waiting for the
     * surface.
     */
    private boolean surfaceReady = false;

    private Point screenSize;

    private MLProductVisionSearchCapture.AbstractProductFragment productFragment;

    /**
     * Time of the last accepted button click, for the 1000 ms debounce in onClick.
     */
    private long lastClickTime = 0L;

    /**
     * Starts true so nothing is shown before the first onResume; while true, results are held back
     * instead of displayed.
     */
    private boolean paused = true;

    /**
     * Results that arrived while paused; onResume passes them to deliverResults.
     */
    private List pendingResults;

    private boolean resultPending = false;

    private View scannerView;

    private AnimationSet scanAnimation;

    private RelativeLayout netErrorLayout;

    private NetWorkReceiver netWorkReceiver;

    /**
     * Key from the intent extra, used to look up the config and to remove it from the registry in
     * onDestroy.
     */
    private Object configKey;

    /**
     * Index into mlObjects of the object searched first, chosen by
     * CustomerImageView.findClosestIndex.
     */
    private int selectedIndex;

    private List<MLObject> mlObjects;

    /**
     * True after the automatic local detection and false after a dot tap; it decides whether the
     * loading dialog is shown or dismissed and whether boxes are redrawn.
     */
    private boolean detectionDone;

    /**
     * A new detector is made for each search and the previous one is detached, so only the latest
     * search reports back.
     */
    private OnlineDetector cloudDetector;

    CustomerSheetDialogFragment resultDialog;

    /**
     * Set by a cloud error or an offline dot tap; while true, deliverResults does not pass results
     * to the fragment.
     */
    private boolean cloudFailed = false;

    /**
     * Set when setup fails so onDestroy skips cleanup of views and a receiver that were never set
     * up.
     */
    private boolean invalidConfig = false;

    /**
     * Time of the last accepted dot tap, for the 1000 ms debounce in dotListener.
     */
    private long lastTapTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyImmersive(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.ml_pvs_activity_take_photo);
        // Must run before the listeners below, because it creates cameraManager and
        // netWorkReceiver, which are used later in this method.
        boolean configValid = initFromIntent();
        if (!configValid) {
            invalidConfig = true;
            finish();
            // Returns before any view is looked up, so onDestroy relies on invalidConfig to avoid
            // touching those null fields.
            return;
        }
        takePhotoButton = findViewById(R.id.ml_pvs_img_bt_take_photo);
        albumButton = findViewById(R.id.ml_pvs_img_bt_album);
        textureView = findViewById(R.id.ml_pvs_texture_view);
        productImageView = findViewById(R.id.ml_pvs_img_product);
        productLayout = findViewById(R.id.mv_pvs_rl_product);
        scannerView = findViewById(R.id.ml_pvs_scanner);
        netErrorLayout = findViewById(R.id.ml_pvs_rl_net_error);
        resultDialog = new CustomerSheetDialogFragment(TAG);
        // The configured result fragment is hosted inside the bottom sheet.
        resultDialog.childFragment = productFragment;
        scanAnimation = new AnimationSet(true);

        takePhotoButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
        findViewById(R.id.ml_pvs_img_back).setOnClickListener(this);
        findViewById(R.id.ml_pvs_img_close).setOnClickListener(this);

        cameraManager.setCameraSizeListener(this);
        // Each touch on the preview asks the camera to refocus; returning false leaves the touch
        // unconsumed.
        textureView.setOnTouchListener((view, event) -> {
            if (cameraManager != null) {
                cameraManager.requestFocus(1000);
            }
            return false;
        });

        productImageView.setOnDotClickListener(dotListener);
        productLayout.setOnTouchListener(new NoopTouchListener());

        // Hiding the sheet shows it again under the same tag, so it stays available while an image
        // is shown; its close button behaves like Back and returns to the camera.
        resultDialog.callback = new CustomerSheetDialogFragment.CustomerSheetCallback() {
            @Override
            public void onSheetHidden(String tag) {
                resultDialog.show(getSupportFragmentManager(), tag);
            }

            @Override
            public void onCloseClicked() {
                onBackPressed();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; the receiver reports to onConnected and
        // onDisconnected.
        registerReceiver(netWorkReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        // Clicks within 1000 ms of the last accepted click are ignored: with one accepted at t=0,
        // a click at 600 ms is dropped and one at 1200 ms is taken. Only accepted clicks reset the
        // timer.
        long time = System.currentTimeMillis() - lastClickTime;
        if (time < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (view.getId() == R.id.ml_pvs_img_bt_album) {
            // The album is ignored while an image is already being shown.
            if (productLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
        } else if (view.getId() == R.id.ml_pvs_img_bt_take_photo) {
            if (productLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            // Stops the preview so the frozen frame matches what the user saw when pressing the
            // button.
            cameraManager.stopPreview();

            Bitmap source = textureView.getBitmap();
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;
            int textureViewWidth = textureView.getWidth();
            // The texture view can be larger than the screen, so the frame is first scaled to the
            // view size and then cropped to the screen size. For example, a view 1200 px wide on a
            // 1080 px screen gives a right-to-left crop starting at x=120.
            Bitmap scaleBitmap =
                    Bitmap.createScaledBitmap(source, textureViewWidth, textureView.getHeight(), false);
            boolean isRtl =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            // Crop the visible screen area; in right-to-left layouts it is aligned to the right edge
            Bitmap realBitmap;
            if (isRtl) {
                realBitmap = Bitmap.createBitmap(scaleBitmap, textureViewWidth - screenWidth, 0,
                        screenWidth, screenHeight);
            } else {
                realBitmap = Bitmap.createBitmap(scaleBitmap, 0, 0, screenWidth, screenHeight);
            }
            source.recycle();
            scaleBitmap.recycle();
            // The crop is already screen width, so this normally returns it unchanged while also
            // storing it in bitmap.
            bitmap = scaleToScreenWidth(realBitmap);

            showProductPreview();
        } else if (view.getId() == R.id.ml_pvs_img_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ml_pvs_rl_net_error) {
            // Tapping the network error banner opens the system settings.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else {
            LogUtil2.info(TAG, "Error Click");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.info(TAG, "onResume");
        paused = false;

        // Shows results that arrived while the activity was paused.
        if (resultPending) {
            deliverResults(pendingResults);
            resultPending = false;
        }

        // The camera restarts only in camera mode; while an image overlay is visible, the preview
        // stays stopped.
        if (productLayout.getVisibility() != View.VISIBLE) {
            prepareCamera();
        }
    }

    /**
     * Starts the preview at once if the surface exists; otherwise it registers for the surface
     * callback, and onSurfaceTextureAvailable starts it.
     */
    private void prepareCamera() {
        if (cameraManager != null) {
            if (surfaceReady) {
                startCameraPreview();
            } else {
                textureView.setSurfaceTextureListener(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.info(TAG, "onPause");
        // From here on, deliverResults and showDetectedObjects store results instead of showing
        // them.
        paused = true;

        if (cameraManager != null) {
            cameraManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a failed setup the receiver was never registered and the views are null, so
        // cleanup would throw.
        if (invalidConfig) {
            return;
        }
        if (cameraManager != null) {
            cameraManager.onDestroy();
            cameraManager = null;
        }
        if (objectAnalyzer != null) {
            try {
                objectAnalyzer.stop();
            } catch (IOException e) {
                LogUtil2.error(TAG, "IOException = " + e.getMessage());
            }
            objectAnalyzer = null;
        }
        if (remoteAnalyzer != null) {
            try {
                remoteAnalyzer.stop();
            } catch (Exception e) {
                LogUtil2.error(TAG, "Exception = " + e.getMessage());
            }
            remoteAnalyzer = null;
        }

        if (scannerView != null) {
            scannerView.clearAnimation();
        }

        if (cloudDetector != null) {
            // Detaches the listener and fragment so a cloud reply that arrives late does not reach
            // this destroyed activity.
            cloudDetector.setDetectionListener(null);
            cloudDetector.setProductFragment(null);
        }
        LoadingDialogManager.InstanceHolder.getInstance().dismissLoading(TAG);
        productImageView.clearAll();
        // Frees the registry entry added for this screen; a later launch needs a new key.
        ConfigRegistry.InstanceHolder.getInstance().configs.remove(configKey);
        unregisterReceiver(netWorkReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel is treated as a picked image.
        if (requestCode == REQUEST_CHOOSE_PHOTO && resultCode != Activity.RESULT_CANCELED) {
            if (data == null) {
                LogUtil2.error(TAG, "onActivityResult Is Null");
                return;
            }
            Uri mImageCaptureUri = data.getData();
            // Reads the EXIF rotation so the decoded image can be turned upright further down.
            int imageDegree = ImageUtil.readExifRotation(UriUtils.getPath(this, mImageCaptureUri));
            LogUtil2.error(TAG, "Image Degree : " + imageDegree);
            String imagePath = UriUtils.getPath(this, mImageCaptureUri);
            float targetWidth = screenSize.x;
            float targetHeight = screenSize.y;

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // First decode reads only the image size, so a sample size can be chosen before the
            // full pixels are loaded.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opt);
            opt.inJustDecodeBounds = false;
            int defaultInSampleSize = 1;
            // For images stored at 90 or 270 degrees, width and height swap after rotation, so the
            // targets are swapped to match.
            if (imageDegree == 90 || imageDegree == 270) {
                float temp = targetWidth;
                targetWidth = targetHeight;
                targetHeight = temp;

            }
            // The sample size is the integer ratio to the target. With a 1080x2340 screen, a
            // 4000x3000 photo gives 4000/1080 = 3. A 1000x3000 photo uses the height and gives
            // 3000/2340 = 1. A small image gives 0 here, which the check below replaces with 1.
            int inSampleSize = (int) (opt.outWidth / targetWidth);
            if (opt.outWidth > targetWidth) {

                inSampleSize = (int) (opt.outWidth / targetWidth);
            } else {
                if (opt.outWidth < opt.outHeight && opt.outHeight > targetHeight) {
                    inSampleSize = (int) (opt.outHeight / targetHeight);
                }
            }
            // Keeps inSampleSize at least 1, because the integer ratio is 0 for images narrower
            // than the target.
            if (inSampleSize > 0) {
                defaultInSampleSize = inSampleSize;
            }
            opt.inSampleSize = defaultInSampleSize;
            // The second decode loads the pixels; a null result, such as an unreadable file,
            // leaves the screen unchanged.
            Bitmap decoded = BitmapFactory.decodeFile(imagePath, opt);
            if (decoded == null) {
                LogUtil2.error(TAG, "Decode Image Failed");
                return;
            }
            Bitmap processBitmap = ImageUtil.compressBitmap(decoded);
            if (imageDegree != 0 && processBitmap != null) {
                Matrix m = new Matrix();
                // Rotates about the image centre; createBitmap with this matrix returns a bitmap
                // with width and height swapped for 90 or 270 degrees.
                m.setRotate(imageDegree, processBitmap.getWidth() / 2F,
                        processBitmap.getHeight() / 2F);
                Bitmap rotateBitmap =
                        Bitmap.createBitmap(processBitmap, 0, 0, processBitmap.getWidth(),
                                processBitmap.getHeight(), m, true);
                processBitmap.recycle();
                bitmap = scaleToScreenWidth(rotateBitmap);
            } else {
                bitmap = scaleToScreenWidth(processBitmap);
            }

            showProductPreview();
        }
    }

    @Override
    public void postPreviewSize(Point previewSize) {
        textureView.setCameraSize(previewSize, screenSize.x, screenSize.y);
    }

    @Override
    public void onBackPressed() {
        // While an image is shown, Back returns to camera mode instead of closing the screen. It
        // clears the overlay and sheet, detaches the pending search, restarts the camera and stops
        // the scan and loading indicators.
        if (productLayout.getVisibility() == View.VISIBLE) {
            productImageView.clearAll();
            productLayout.setVisibility(View.GONE);

            if (resultDialog != null
                    && resultDialog.getDialog() != null
                    && resultDialog.getDialog().isShowing()) {
                resultDialog.dismissAndRestore(true);
            }
            if (cloudDetector != null) {
                cloudDetector.setDetectionListener(null);
                cloudDetector.setProductFragment(null);
            }
            prepareCamera();
            stopScanAnimation();
            LoadingDialogManager.InstanceHolder.getInstance().dismissLoading(TAG);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConnected() {
        LogUtil2.info(TAG, "Net connected");
        netErrorLayout.setVisibility(View.GONE);
        // Restarts detection only for an image that is shown without an open result sheet, such as
        // one captured while offline, which showProductPreview did not analyse.
        if (productLayout.getVisibility() == View.VISIBLE) {
            if (resultDialog == null
                    || resultDialog.getDialog() == null
                    || !resultDialog.getDialog().isShowing()) {
                runLocalDetection();
            }
        }
    }

    @Override
    public void onDisconnected() {
        LogUtil2.info(TAG, "Net Disconnect");
        // The visible banner also blocks detection in showProductPreview and dot taps in
        // dotListener until the network returns.
        netErrorLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.ml_pvs_tv_net_tips)).setText(getResources().getString(R.string.ml_pvs_net_disconnected));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil2.info(TAG, "onSurfaceTextureAvailable");
        surfaceReady = true;
        startCameraPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtil2.info(TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtil2.info(TAG, "onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        surfaceReady = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private boolean initFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            LogUtil2.error(TAG, "Intent Is Null !!!");
            return false;
        }
        try {
            // A malformed extra can throw while being read; that is treated the same as a missing
            // config.
            configKey = getIntent().getStringExtra("mlkit.productvisionsearch.config");
        } catch (Exception e) {
            LogUtil2.error(TAG, "The Extra Is Illegal");
            return false;
        }
        Object configKey = this.configKey;
        // Null when the key is absent or its config was already removed by an earlier onDestroy.
        MLProductVisionSearchCaptureConfig config = ConfigRegistry.InstanceHolder.getInstance().configs.get(configKey);
        if (config == null) {
            LogUtil2.error(TAG, "Config Setting is Null,Please Check Your Params");
            return false;
        }

        // With region 1001 the setting is built without setRegion; any other value is passed on.
        // Both forms disable border extraction and carry the result limit and product set id.
        MLRemoteProductVisionSearchAnalyzerSetting remoteSetting = config.getRegion() == 1001 ?
                new MLRemoteProductVisionSearchAnalyzerSetting.Factory().setBorderExtract(false).setLargestNumOfReturns(config.getLargestNumOfReturns())
                        .setProductSetId(config.getProductSetId()).create() :
                new MLRemoteProductVisionSearchAnalyzerSetting.Factory().setBorderExtract(false).setLargestNumOfReturns(
                        config.getLargestNumOfReturns()).setProductSetId(config.getProductSetId()).setRegion(config.getRegion()).create();
        remoteAnalyzer = MLAnalyzerFactory.getInstance().getRemoteProductVisionSearchAnalyzer(remoteSetting);
        // The local analyzer works on single pictures and returns several classified objects per
        // image.
        MLObjectAnalyzerSetting settings = new MLObjectAnalyzerSetting.Factory().setAnalyzerType(
                MLObjectAnalyzerSetting.TYPE_PICTURE).allowClassification().allowMultiResults().create();
        objectAnalyzer = MLAnalyzerFactory.getInstance().getLocalObjectAnalyzer(settings);
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Devices with less than 1500 MB of memory get a smaller preview size
        long totalMem = info.totalMem / 1024 / 1024;
        if (totalMem < 1500) {
            CameraConfig cameraConfig = new CameraConfig.Factory().setCameraExpectSize(new Point(960, 540))
                    .setRecordingHint(false).setCameraOrientation(
                            !OrientationUtil.isLandScapeScreen(this) ? 90 : 0).create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        } else {
            CameraConfig cameraConfig = new CameraConfig.Factory().setCameraExpectSize(new Point(1920, 1080))
                    .setRecordingHint(false).setCameraOrientation(
                            !OrientationUtil.isLandScapeScreen(this) ? 90 : 0).create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        }
        screenSize = ScreenUtil.getScreenSize(this);

        // Created here so onCreate can register it, with this activity receiving its connection
        // callbacks.
        netWorkReceiver = new NetWorkReceiver(this);
        productFragment = config.getProductFragment();

        return true;
    }

    /**
     * Opens the camera onto the texture, then starts the preview and requests focus; a failure to
     * open ends the method with the preview off.
     */
    private void startCameraPreview() {
        try {
            // If the camera cannot be opened, the preview is not started and the error is logged.
            cameraManager.initCamera(textureView);
        } catch (IOException e) {
            LogUtil2.error(TAG, "Init Camera Failed: " + e.getMessage());
            return;
        }
        cameraManager.startPreview();
        cameraManager.requestFocus(1000);
    }

    private void startScanAnimation() {
        // The AnimationSet is reused, so its old children are cleared first to keep repeated
        // starts from stacking animations.
        scanAnimation.getAnimations().clear();
        int px60 = ScreenUtil.dpToPx(60.0F);
        // transY is the top of the vertically centred image, the same value as the topMargin in
        // showProductPreview; the scanner moves from that top to the image bottom, both shifted up
        // by 60 dp.
        int transY = (screenSize.y - bitmap.getHeight()) / 2;
        TranslateAnimation firstAnimation =
                new TranslateAnimation(0.0f, 0.0f, transY - px60, transY + bitmap.getHeight() - px60);
        // Duration scales with image height relative to the screen but has a floor of 3000 ms. For
        // a 2340 px screen, a 1440 px image gives 3076 ms and an 810 px image gives 1730, raised
        // to 3000.
        int duration = 5000 * bitmap.getHeight() / screenSize.y;

        if (duration < 3000) {
            duration = 3000;
        }
        firstAnimation.setDuration(duration);
        firstAnimation.setRepeatMode(Animation.RESTART);

        firstAnimation.setRepeatCount(Animation.INFINITE);
        // The fade from full to half opacity uses the same duration and repeats with the movement.
        Animation secondAnimation = new AlphaAnimation(1f, 0.5f);
        secondAnimation.setDuration(duration);
        secondAnimation.setRepeatMode(Animation.RESTART);

        secondAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.addAnimation(firstAnimation);
        scanAnimation.addAnimation(secondAnimation);

        scannerView.setVisibility(View.VISIBLE);
        scannerView.startAnimation(scanAnimation);
    }

    private void stopScanAnimation() {
        scannerView.clearAnimation();
        scannerView.setVisibility(View.GONE);
    }

    /**
     * Clears old dots, centres the image vertically and shows the overlay. With a 2340 px screen
     * and a 1440 px image the top margin is 450; an image taller than the screen gets a negative
     * margin.
     */
    private void showProductPreview() {
        productImageView.clearAll();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) productImageView.getLayoutParams();

        params.topMargin = (screenSize.y - bitmap.getHeight()) / 2;
        productImageView.setLayoutParams(params);
        productImageView.setBitmap(bitmap);

        productLayout.setVisibility(View.VISIBLE);

        // Offline, the image is shown but not analysed; onConnected starts the detection later.
        if (netErrorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        runLocalDetection();
    }

    @SuppressLint("RestrictedApi")
    private void showDetectedObjects() {
        // Boxes are drawn only after an automatic detection, since a dot tap sets detectionDone to
        // false.
        if (detectionDone) {
            productImageView.showDetectedObjects(mlObjects, bitmap, selectedIndex);
        }
        // While paused, it only sets resultPending so onResume calls deliverResults with the
        // stored pendingResults; the loading dialog from a dot tap is still dismissed.
        if (paused) {
            resultPending = true;
            if (!detectionDone) {
                LoadingDialogManager.InstanceHolder.getInstance().dismissLoading(TAG);
            }
            return;
        }

        // Opens the sheet half expanded if it is not already showing; showNow adds it right away,
        // not on a later frame.
        if (resultDialog.getDialog() == null || !resultDialog.getDialog().isShowing()) {
            resultDialog.sheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
            resultDialog.showNow(getSupportFragmentManager(), TAG);
        }
        if (!detectionDone) {
            LoadingDialogManager.InstanceHolder.getInstance().dismissLoading(TAG);
        }
    }

    /**
     * Scales the bitmap to the screen width, keeping its aspect ratio. The old bitmap is recycled
     * when a scaled copy is made.
     */
    private Bitmap scaleToScreenWidth(Bitmap old) {
        float screenWidth = screenSize.x;

        if (Math.abs(old.getWidth() - screenWidth) > 1e-7) {
            // Also assigns the scaled copy to the bitmap field. For example, 1200x1600 on a 1080
            // px screen becomes 1080x1440; the tolerance check skips scaling when the widths
            // already match.
            bitmap = Bitmap.createScaledBitmap(old, (int) screenWidth,
                    (int) ((screenWidth / old.getWidth()) * old.getHeight()), false);
            old.recycle();
            return bitmap;
        }

        return old;
    }

    /**
     * Runs the local analyzer synchronously on the current bitmap, filters the found objects,
     * picks one and starts its cloud search; with no objects, an empty list goes straight to
     * deliverResults.
     */
    private void runLocalDetection() {
        startScanAnimation();

        MLFrame frame = MLFrame.fromBitmap(bitmap);
        SparseArray<MLObject> results = objectAnalyzer.analyseFrame(frame);

        mlObjects = new ArrayList<>();
        for (int i = 0, size = results.size(); i < size; i++) {
            mlObjects.add(results.get(i));
        }
        mlObjects = ObjectFilter.filterObjects(mlObjects);
        LogUtil2.info(TAG, "OM Detect Size = " + results.size());

        // Set before detectProduct so the automatic search shows the scan animation instead of the
        // loading dialog.
        detectionDone = true;
        selectedIndex = CustomerImageView.findClosestIndex(bitmap, mlObjects);
        if (!mlObjects.isEmpty()) {
            detectProduct(mlObjects.get(selectedIndex));
        } else {
            deliverResults(new ArrayList<>());
        }
    }

    private void detectProduct(MLObject object) {
        if (!detectionDone) {
            // The loading dialog appears only for dot-tap searches; touches still reach the
            // activity, and dismissing it acts like Back.
            LoadingDialogManager.InstanceHolder.getInstance()
                    .showLoading(this, TAG, this::dispatchTouchEvent,
                            () -> onBackPressed());
        }
        // Only the area inside the object's border is sent to the cloud.
        Bitmap bitmapCopy = ImageUtil.cropBitmap(object.getBorder(), bitmap);
        MLFrame frame = new MLFrame.Creator().setBitmap(bitmapCopy).create();
        // Detaches the previous detector so a slower earlier search cannot overwrite the new
        // result.
        if (cloudDetector != null) {
            cloudDetector.setDetectionListener(null);
            cloudDetector.setProductFragment(null);
        }
        cloudDetector = new OnlineDetector();
        cloudDetector.setProductFragment(productFragment);
        cloudDetector.setDetectionListener(new OnlineDetector.DetectionListener() {
            @Override
            public void onDetected(List productVisionSearchList) {
                // A success clears any earlier failure so deliverResults passes this list to the
                // fragment.
                cloudFailed = false;
                LogUtil2.info(TAG, "OM Cloud Detect Result:" + productVisionSearchList);
                stopScanAnimation();
                // Replies that arrive after the screen was destroyed or the image was closed are
                // dropped.
                if (isDestroyed() || productLayout.getVisibility() == View.GONE) {
                    return;
                }

                if (resultDialog != null) {
                    resultDialog.setErrorVisible(false);
                }
                deliverResults(productVisionSearchList);
            }

            @Override
            public void onError(Exception e) {
                // Marks the failure so the following deliverResults calls skip onResult; the
                // fragment's onError return value decides whether the sheet shows its own error
                // view.
                cloudFailed = true;
                LogUtil2.info(TAG, "OM Cloud Detect Error:" + e.toString());
                stopScanAnimation();
                if (isDestroyed() || productLayout.getVisibility() == View.GONE) {
                    return;
                }

                showDetectedObjects();
                if (productFragment != null && resultDialog != null) {
                    resultDialog.setErrorVisible(!productFragment.onError(e));
                }
            }
        });
        cloudDetector.detect(remoteAnalyzer, frame);
    }

    /**
     * Order matters: dismiss the tap loading dialog, store results if paused, then stop the scan,
     * show boxes and sheet, and give the fragment a non-null list unless the cloud search failed.
     */
    private void deliverResults(List productList) {
        if (!detectionDone) {
            LoadingDialogManager.InstanceHolder.getInstance().dismissLoading(TAG);
        }

        if (paused) {
            pendingResults = productList;
            resultPending = true;
            return;
        }

        stopScanAnimation();
        showDetectedObjects();
        if (cloudFailed) {
            return;
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }
        productFragment.onResult(productList);
    }

    /**
     * Starts a new cloud search for a tapped object box; it returns true only when a search was
     * started.
     */
    private CustomerImageView.DotClickListener dotListener = new CustomerImageView.DotClickListener() {
        @Override
        @SuppressLint("RestrictedApi")
        public boolean onDotClick(MLObject object) {
            // Offline taps are reported to the fragment as a disconnection error and marked as
            // failed instead of being searched.
            if (netErrorLayout.getVisibility() == View.VISIBLE) {
                if (productFragment != null) {
                    cloudFailed = true;
                    resultDialog.setErrorVisible(
                            !productFragment.onError(new ProductVisionException(
                                            getResources().getString(R.string.ml_pvs_net_disconnected))));
                }
                return false;
            }
            // Taps within 1000 ms of the last accepted tap are ignored.
            long time = System.currentTimeMillis() - lastTapTime;
            if (time < 1000) {
                LogUtil2.warn(TAG, "Unable Click Too Quickly");
                return false;
            }
            lastTapTime = System.currentTimeMillis();
            resultDialog.dismissAndRestore(false);
            // Clearing detectionDone makes detectProduct show the loading dialog and keeps
            // showDetectedObjects from redrawing the boxes.
            detectionDone = false;
            detectProduct(object);
            return true;
        }
    };
}
