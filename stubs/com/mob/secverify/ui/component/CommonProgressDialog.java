// Stand-in for Mob one-key sign-in's progress dialog (a vendor sign-in service's UI): none is ever shown.
package com.mob.secverify.ui.component;

public class CommonProgressDialog {
    public static void dismissProgressDialog() {
    }
}
