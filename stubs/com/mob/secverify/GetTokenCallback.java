// Stand-in for Mob one-key sign-in's token callback (a vendor sign-in service): only onFailure is ever called.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface GetTokenCallback {
    void onComplete(VerifyResult result);

    void onFailure(VerifyException e);
}
