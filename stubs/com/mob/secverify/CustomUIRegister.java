// Stand-in for Mob one-key sign-in's custom view registry (a vendor sign-in service's page): views are kept, no page shows them.
package com.mob.secverify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {
    private static final List<View> views = new ArrayList<>();
    private static final List<View> titleBarViews = new ArrayList<>();
    private static CustomViewClickListener listener;
    private static CustomViewClickListener titleBarListener;

    public static synchronized void addCustomizedUi(List<View> customViews, CustomViewClickListener clickListener) {
        views.clear();
        if (customViews != null) views.addAll(customViews);
        listener = clickListener;
    }

    public static synchronized void addTitleBarCustomizedUi(List<View> customViews, CustomViewClickListener clickListener) {
        titleBarViews.clear();
        if (customViews != null) titleBarViews.addAll(customViews);
        titleBarListener = clickListener;
    }
}
