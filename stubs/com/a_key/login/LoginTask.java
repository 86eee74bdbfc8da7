// Stand-in for the one-key sign-in helper's token exchange (a vendor sign-in service): never signs in.
package com.a_key.login;

import android.os.Handler;
import android.os.Looper;

import com.a_key.abs.ResultListener;
import com.a_key.entity.LoginResult;
import com.a_key.exception.DemoException;
import com.mob.secverify.datatype.VerifyResult;

public class LoginTask {
    /** Reported to every caller: no sign-in server here. */
    public static final int ERROR_UNAVAILABLE = -1;
    private static final LoginTask INSTANCE = new LoginTask();

    public static LoginTask getInstance() {
        return INSTANCE;
    }

    /** Fails on the main thread: there is no server to exchange the token with. */
    public void login(VerifyResult result, final ResultListener<LoginResult> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFailure(new DemoException(ERROR_UNAVAILABLE, "one-key sign-in not available")));
    }
}
