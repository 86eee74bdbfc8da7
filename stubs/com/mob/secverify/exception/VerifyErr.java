// Stand-in for Mob one-key sign-in's error codes (a vendor sign-in service).
package com.mob.secverify.exception;

public enum VerifyErr {
    C_NO_SIM(1, "no SIM card"),
    C_UNSUPPORTED_OPERATOR(2, "operator not supported"),
    C_CELLULAR_DISABLED(3, "mobile data disabled"),
    C_SERVICE_UNAVAILABLE(4, "one-key sign-in service not available");

    private final int code;
    private final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
