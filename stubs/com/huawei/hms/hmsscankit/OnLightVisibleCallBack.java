// Stand-in for Huawei scan kit's torch-visibility callback (a device): the stand-in camera never calls it.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
