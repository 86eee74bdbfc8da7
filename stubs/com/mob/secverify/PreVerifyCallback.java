// Stand-in for Mob one-key sign-in's pre-check callback (a vendor sign-in service): only onFailure is ever called.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
