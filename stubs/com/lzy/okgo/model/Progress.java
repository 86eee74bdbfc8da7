// Replacement for OkGo's transfer progress: bytes done/total and a state.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String url;
    public String filePath;
    public long currentSize;
    /** -1 when the server gave no length. */
    public long totalSize = -1;
    public float fraction;
    public int status = NONE;

    @Override
    public String toString() {
        return "Progress{" + currentSize + "/" + totalSize + ", status=" + status + "}";
    }
}
