// Stand-in for Mob one-key sign-in (a vendor sign-in service): not supported here, every attempt fails.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyErr;

public class SecVerify {
    private static OAuthPageEventCallback pageEventCallback;
    private static UiSettings uiSettings;
    private static LandUiSettings landUiSettings;
    private static int timeOut;
    private static boolean debugMode;
    private static boolean autoFinish = true;

    /** No one-key sign-in service here. */
    public static boolean isVerifySupport() {
        return false;
    }

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void autoFinishOAuthPage(boolean auto) {
        autoFinish = auto;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void setLandUiSettings(LandUiSettings settings) {
        landUiSettings = settings;
    }

    /** Registers the page hooks; no page opens, so they never fire. */
    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
        if (callback != null) callback.initCallback(new OAuthPageEventCallback.OAuthPageEventResultCallback());
    }

    /** Fails on the main thread: the service is not available. */
    public static void preVerify(final PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(VerifyErr.C_SERVICE_UNAVAILABLE)));
    }

    /** Fails on the main thread: the service is not available; no page is shown. */
    public static void verify(PageCallback pageCallback, final GetTokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(VerifyErr.C_SERVICE_UNAVAILABLE)));
    }

    public static void refreshOAuthPage() {
    }

    public static void finishOAuthPage() {
    }
}
