/*
 * Loads an ICR decoder implementation by reflection and runs its lifecycle behind one object per
 * configuration name. getInstance caches instances in a static map keyed by the static configName,
 * which also picks the asset file that names the decoder class. init reads that class name,
 * instantiates it as an IRemoteIcrDecoderDelegate.Stub and calls its initial method. detect
 * initializes on first use, downscales the frame's bitmap, packs the frame into an
 * IcrDetectorFrameParcel and forwards it to the decoder. Most failures are logged and reported as
 * -1 or null rather than thrown.
 */
package com.huawei.icrsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteIcrDecoder {
    /**
     * Picks the target short side in detect: below 1500 the bitmap is scaled toward 720 pixels,
     * otherwise 1080; at its default of 0 it means 720.
     */
    public static long apiVersion;
    /**
     * Shared by every instance: getInstance uses it as the cache key and getDecoderClassName
     * builds the asset name from it; while it is null the key is null and the file looked up is
     * reflection-configuration-null.json.
     */
    public static String configName;
    /**
     * Holds one decoder per configName; an entry is created on first request and returned
     * unchanged afterwards.
     */
    public static HashMap<String, RemoteIcrDecoder> instances = new HashMap<>();
    /**
     * Set by init from createDecoder; it stays null if the class cannot be loaded, so later calls
     * on it throw inside their try blocks and yield -1 or null.
     */
    public IRemoteIcrDecoderDelegate.Stub decoder;
    /**
     * True only after the delegate's initial returned 0; release sets it back to false so the next
     * detect initializes again.
     */
    public boolean initialized = false;

    public RemoteIcrDecoder() {
    }

    public RemoteIcrDecoder(String name) {
    }

    /**
     * Writes the static field, so the change affects every instance and the next getInstance
     * lookup.
     */
    public void setConfigName(String newConfigName) {
        configName = newConfigName;
    }

    public static RemoteIcrDecoder getInstance() {
        String curConfigName = configName;
        if (instances.containsKey(curConfigName)) {
            return instances.get(curConfigName);
        }
        RemoteIcrDecoder instance = new RemoteIcrDecoder(curConfigName);
        instances.put(curConfigName, instance);
        return instance;
    }

    // Reads the decoder implementation class name from the asset configuration file.
    public String getDecoderClassName() {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "reflection-configuration-" + configName + ".json");
        Context appContext = MLApplication.getInstance().getAppContext();
        String configFileName = "reflection-configuration-" + configName + ".json";
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader inputReader = null;
        InputStreamReader inputStreamReader = null;
        // Lines are appended without newlines, so the result is the file's text with its line
        // breaks removed.
        try {
            inputStreamReader = new InputStreamReader(appContext.getAssets().open(configFileName), "UTF-8");
            inputReader = new BufferedReader(inputStreamReader);
            while (true) {
                String line = inputReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "getJsonString failed");
        } catch (Throwable th) {
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "reader.close failed");
            }
            throw th;
        }
        try {
            if (inputReader != null) {
                inputReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        } catch (IOException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "reader.close failed");
        }
        String configJson = stringBuilder.toString();
        String icrDecoderClassPath = "";
        try {
            // getString throws JSONException when the text is empty, is not a JSON object, or
            // lacks the icrDecoderImpl key; each case ends in an empty return.
            icrDecoderClassPath = new JSONObject(configJson).getString("icrDecoderImpl");
        } catch (JSONException e) {
            // an unreadable configuration leaves the class path empty
        }
        if (icrDecoderClassPath.isEmpty()) {
            SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "Failed to get reflection  classpath");
            return "";
        }
        return icrDecoderClassPath;
    }

    /**
     * Uses the class's no-argument constructor; each of the three caught failures is logged and
     * gives null, and a class that is not a Stub fails the cast, which init's catch handles.
     */
    public final IRemoteIcrDecoderDelegate.Stub createDecoder(String decoderClassPath) {
        try {
            return (IRemoteIcrDecoderDelegate.Stub) Class.forName(decoderClassPath).newInstance();
        } catch (ClassNotFoundException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "ClassNotFoundException:" + e);
            return null;
        } catch (IllegalAccessException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "IllegalAccessException:" + e);
            return null;
        } catch (InstantiationException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "InstantiationException:" + e);
            return null;
        }
    }

    /**
     * Returns the delegate's status code, or -1 if loading or initialization threw; a null decoder
     * from createDecoder makes the initial call throw into the Exception catch.
     */
    public synchronized int init(Context context, IcrDetectorOptionsParcel icrDetectorOptionsParcel) {
        int errorId = -1;
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "initial IS_REMOVED_DYNAMIC is true");
        try {
            this.decoder = createDecoder(getDecoderClassName());
            errorId = this.decoder.initial(ObjectWrapper.wrap(context), icrDetectorOptionsParcel);
            if (errorId == 0) {
                this.initialized = true;
            }
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Exception e: " + e);
        } catch (Throwable th) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Throwable e: " + th);
        }
        return errorId;
    }

    /**
     * Returns the delegate's result, or -1 when the call throws, including when no decoder was
     * ever created.
     */
    public synchronized int destroy(Context context) {
        int errorId = -1;
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "destroy IS_REMOVED_DYNAMIC is true");
        try {
            errorId = this.decoder.destroy();
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Exception e: " + e);
        } catch (Throwable th) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Throwable e: " + th);
        }
        return errorId;
    }

    /**
     * Clears the flag whatever destroy returns, so a failed destroy is not retried.
     */
    public synchronized void release(Context context) {
        if (this.initialized) {
            destroy(context);
            this.initialized = false;
        }
    }

    public synchronized void stop(Context context) {
    }

    /**
     * Returns null when initialization fails or the decoder throws; otherwise returns the
     * decoder's result.
     */
    public IcrDetectorParcel detect(Context context, Bundle bundle, MLFrame frame, IcrDetectorOptionsParcel icrDetectorOptionsParcel) {
        IcrDetectorParcel icrDetectorParcel;
        byte[] bytes;
        synchronized (this) {
            // Only a result of 0 counts as initialized here, matching init itself.
            if (!this.initialized && init(context, icrDetectorOptionsParcel) == 0) {
                this.initialized = true;
            }
            if (!this.initialized) {
                return null;
            }
            SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "detect IS_REMOVED_DYNAMIC is true");
            Bitmap bitmap = frame.readBitmap();
            int format = frame.getRecMode();
            if (bitmap != null) {
                // Downscale so that the shorter side does not exceed the target size
                float scaleFactor = (((float) Math.min(bitmap.getWidth(), bitmap.getHeight())) * 1.0f) / (apiVersion < 1500 ? 720.0f : 1080.0f);
                // Factors below 1 are clamped to 1, so small bitmaps keep their size; for example
                // a 2160x1440 bitmap with apiVersion 0 gives 1440/720 = 2 and becomes 1080x720.
                double scale = !(scaleFactor < 1.0f) ? scaleFactor : 1.0f;
                if (scale > 1.0d) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (((double) bitmap.getWidth()) / scale), (int) (((double) bitmap.getHeight()) / scale), true);
                }
            }
            ByteBuffer buffer = frame.getByteBuffer();
            // This check fails outside the try below, so a frame with neither bitmap nor buffer
            // leaves detect as an exception instead of a null return.
            Preconditions.checkState(!(bitmap == null && buffer == null), "bitmap and byteBuffer can't be empty at the same time");
            MLFrame.Property property = frame.acquireProperty();
            MLFrame.Property.Ext extProperty = frame.acquireProperty().getExt();
            if (buffer == null) {
                bytes = null;
            } else {
                // array() gives the buffer's whole backing array, not only the range between
                // position and limit.
                bytes = buffer.array();
            }
            // The bitmap passed is the scaled one when scaling happened, while width and height
            // still come from the frame's property.
            IcrDetectorFrameParcel frameParcel = new IcrDetectorFrameParcel.Builder().setBytes(bytes).setBitmap(bitmap).setFormat(format).setRect(extProperty.getRect()).setWidth(property.getWidth()).setHeight(property.getHeight()).setRotation(property.getQuadrant()).build();
            try {
                icrDetectorParcel = this.decoder.detect(bundle, frameParcel, icrDetectorOptionsParcel);
            } catch (Exception e) {
                SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "detect Exception  e: " + e);
                icrDetectorParcel = null;
            }
            return icrDetectorParcel;
        }
    }
}
