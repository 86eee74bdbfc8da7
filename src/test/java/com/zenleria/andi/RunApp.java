/*
 * Launches the app once, for looking at rather than asserting: AppRunner runs the JUnit method,
 * which starts the manifest's launcher activity against the backend replacement and follows the
 * one activity that launcher starts. It then prints the view tree of that screen and of any dialog
 * showing, and draws both into one PNG. Robolectric only records started intents, so each
 * hand-over is built by hand from the intent nextStarted reports. Fixed idle spells give
 * asynchronous work time to settle before views are read.
 */
package com.zenleria.andi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn -q test -Dtest=RunApp`. Starts the backend replacement, points the app at it, starts
 * the launcher activity from the manifest, prints the shown screen's view tree and writes a PNG of it.
 * Not a test (surefire's default includes skip this name).
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        System.out.println("backend replacement: " + AppTestSupport.server().apiUrl());
        Intent launcher = AppTestSupport.launcherIntent();
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the window is attached before the
        // idle below lays it out.
        Activity launched = Robolectric.buildActivity(cls, launcher).setup().get();
        // The condition never holds, so this idles for the whole timeout of 1500, letting the
        // screen's backend calls and posted work finish.
        AppTestSupport.idleUntil(() -> false, 1500);
        // the launcher hands over to the screen it starts (e.g. the login screen when no user is stored)
        Activity shown = launched;
        Intent next = AppTestSupport.nextStarted(launched);
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> n = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric records a started intent without creating its activity, so the next
            // screen is built from that intent here.
            shown = Robolectric.buildActivity(n, next).setup().get();
            AppTestSupport.idleUntil(() -> false, 1500);
        }
        System.out.println("screen: " + shown.getClass().getName());
        View decor = shown.getWindow().getDecorView();
        print(decor, 0);
        // The latest dialog may have been opened by either activity; one that has been dismissed
        // is filtered out below by isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sized by the decor view, which the qualifier makes 360 x 640 dp; at xhdpi's factor of 2
        // that is 720 x 1280 px. A view that was never laid out has zero size, and createBitmap
        // throws on that.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dv = dialog.getWindow().getDecorView();
            System.out.println("dialog:");
            print(dv, 1);
            // the window manager's part: dim behind the dialog, then its window over a plain background
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog's window: a 600 px wide dialog on a 720 px screen is shifted by
            // (720 - 600) / 2 = 60 px.
            canvas.translate((decor.getWidth() - dv.getWidth()) / 2f, (decor.getHeight() - dv.getHeight()) / 2f);
            canvas.clipRect(0, 0, dv.getWidth(), dv.getHeight());
            canvas.drawColor(0xFFFFFFFF);
            dv.draw(canvas);
            canvas.restore();
        }
        // A relative path, resolved against the working directory, which under Maven is the
        // project directory.
        File out = new File("target/screenshots/run-app.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view, indented two spaces per level: class name, resource entry name and
     * any non-empty text. GONE views and their whole subtrees are skipped, while INVISIBLE ones
     * are still listed.
     */
    private static void print(View v, int depth) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry, such as ones set from code, fall back to the plain
                // number.
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }
}
