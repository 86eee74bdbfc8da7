// Stand-in for the one-key sign-in helper's page styling (a vendor sign-in service's page): plain settings, no extra views.
package com.a_key.utils;

import android.content.Context;
import android.view.View;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

import java.util.ArrayList;
import java.util.List;

public class CustomizeUtils {
    public static UiSettings customizeUi() {
        return new UiSettings();
    }

    public static UiSettings customizeUi1() {
        return new UiSettings();
    }

    public static UiSettings customizeUi2() {
        return new UiSettings();
    }

    public static UiSettings customizeUi3() {
        return new UiSettings();
    }

    public static UiSettings customizeUi4() {
        return new UiSettings();
    }

    public static LandUiSettings customizeUi5(Context context) {
        return new LandUiSettings();
    }

    public static LandUiSettings customizeLandUi4() {
        return new LandUiSettings();
    }

    /** No sign-in page is shown, so no views are built for it. */
    public static List<View> buildCustomView(Context context) {
        return new ArrayList<>();
    }

    public static List<View> buildCustomView3(Context context) {
        return new ArrayList<>();
    }
}
