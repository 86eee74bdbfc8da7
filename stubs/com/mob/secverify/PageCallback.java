// Stand-in for Mob one-key sign-in's page callback (a vendor sign-in service).
package com.mob.secverify;

public interface PageCallback {
    void pageCallback(int code, String reason);
}
