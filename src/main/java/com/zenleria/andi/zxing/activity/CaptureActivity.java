package com.zenleria.andi.zxing.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenleria.andi.R;
import com.zenleria.andi.zxing.camera.CameraManager;
import com.zenleria.andi.zxing.decoding.InactivityTimer;
import com.zenleria.andi.zxing.view.ViewfinderView;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.MediaPlayUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the barcode scanning screens: camera preview on a SurfaceView, ZXing decoding of the
 * preview frames, torch and album buttons, beep and vibration on a result. A subclass gives the
 * layout, finds the views in initView (icon_lighting and icon_picture before initData) and
 * handles each result in handleDecode.
 */
public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Request code of the album picker.
     */
    public static final int REQUEST_ALBUM = 100;

    /**
     * Passed on by the caller and handed back with the result.
     */
    public int capturecode;
    protected DecodeHandler handler;
    protected ViewfinderView viewfinderView;
    protected boolean hasSurface;
    /**
     * Formats and charset for the decoder; null means all formats and UTF-8.
     */
    protected Collection<BarcodeFormat> decodeFormats;
    protected String characterSet;
    protected InactivityTimer inactivityTimer;
    protected boolean playBeep;
    protected boolean vibrate;
    protected ImageView icon_lighting, icon_picture;
    protected ProgressDialog mProgress;
    protected String photo_path;
    private boolean lightOn;

    @Override
    public void initData() {
        icon_lighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightOn = !lightOn;
                CameraManager.get().setTorch(lightOn);
            }
        });
        icon_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Opens the camera on the surface and starts decoding its frames.
     */
    protected void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            showToast("相机打开失败");
            return;
        }
        if (handler == null) {
            handler = new DecodeHandler();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * The volume keys set the media volume, which the beep plays at.
     */
    protected void initBeepSound() {
        if (playBeep) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    protected void playBeepSoundAndVibrate() {
        if (playBeep) {
            MediaPlayUtils.playSound(this, R.raw.beep);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    /**
     * A decoded code. By default it goes back to the caller as extra "result", with "capturecode".
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        intent.putExtra("capturecode", capturecode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A picture picked in the album is decoded like a camera frame.
     */
    protected void handleAlbumPic(Intent data) {
        if (data != null && data.getData() != null) {
            photo_path = data.getData().toString();
        }
        Result result = scanningImage(photo_path);
        if (result == null) {
            showToast("识别失败");
            return;
        }
        handleDecode(result, null);
    }

    /**
     * Decodes a code in a picture (file path or content/file URI); null when none is found. Big
     * pictures are read scaled down to about 1024 pixels.
     */
    protected Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, hints());
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = path.startsWith("content:") || path.startsWith("file:")
                ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        hints.put(DecodeHintType.CHARACTER_SET, characterSet != null ? characterSet : "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /**
     * Starts the preview and decodes one frame at a time on a worker thread. A found code goes to
     * handleDecode on the main thread and decoding stops; a frame without one asks for the next.
     */
    protected class DecodeHandler extends Handler implements Camera.PreviewCallback {
        private static final int DECODED = 1;
        private static final int NEXT_FRAME = 2;

        private final HandlerThread decodeThread = new HandlerThread("decode");
        private final Handler decoder;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler() {
            super(Looper.getMainLooper());
            reader.setHints(hints());
            decodeThread.start();
            decoder = new Handler(decodeThread.getLooper());
            CameraManager.get().startPreview();
            CameraManager.get().requestPreviewFrame(this);
            CameraManager.get().autoFocus();
        }

        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            final Camera.Size size = camera.getParameters().getPreviewSize();
            decoder.post(new Runnable() {
                @Override
                public void run() {
                    Result result = null;
                    try {
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
                        result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    } catch (Exception e) {
                        // no code in this frame
                    } finally {
                        reader.reset();
                    }
                    obtainMessage(result != null ? DECODED : NEXT_FRAME, result).sendToTarget();
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DECODED) {
                handleDecode((Result) msg.obj, null);
            } else if (msg.what == NEXT_FRAME) {
                CameraManager.get().requestPreviewFrame(this);
            }
        }

        /**
         * Stops the preview and the worker; no result arrives after this returns.
         */
        public void quitSynchronously() {
            CameraManager.get().stopPreview();
            decodeThread.quit();
            try {
                decodeThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            removeMessages(DECODED);
            removeMessages(NEXT_FRAME);
        }
    }
}
