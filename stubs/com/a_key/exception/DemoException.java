// Stand-in for the one-key sign-in helper's failure (a vendor sign-in service).
package com.a_key.exception;

public class DemoException extends Exception {
    private final int code;

    public DemoException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
