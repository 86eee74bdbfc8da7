package com.zenleria.andi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests and RunApp (which run with AppRunner). */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Before each test: the page stack, the printer connection, the host's media player (no decoder here), the app's
     * fast-click time, and two library statics that outlive a test in the shared sandbox: ButterKnife's click guard
     * (its re-enabling post may have gone with the last looper) and EventBus's default bus (pages of earlier tests
     * would still hear events such as the WeChat answer).
     */
    public static void freshStatics() {
        AppManager.getAppManager().clearActivity();
        // no label printer connected yet (the app keeps it in static fields)
        Constant.bluetooth_connect = false;
        Constant.bluetooth_name = "";
        Constant.bluetooth_address = "";
        // the host has no media decoder: every sound is a short clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = AppManager.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After each test (AppRunner): the app's requests still running or queued are answered, at most 5 s. */
    public static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> d.runningCallsCount() == 0, 5000);
        idleUntil(() -> false, 100);
    }

    /** The backend replacement that AppRunner started before the first application. */
    public static BackendServer server() {
        return AppRunner.server();
    }

    /**
     * A new account signed up and logged in over the app's own endpoints, stored on the phone as LoginRequestLogic
     * stores it (privacy agreement accepted). Returns the stored user.
     */
    public static UserBean signIn(String phone) throws Exception {
        post("/site/send-signup-code", null, "mobile", phone);
        post("/site/signup", null, "mobile", phone, "code", server().lastSmsCode(phone), "password", "secret12");
        JsonObject user = post("/site/login1", null, "account", phone, "password", "secret12").getAsJsonObject("user");
        UserBean bean = new Gson().fromJson(user, UserBean.class);
        bean.userName = phone;
        SPDataUtils.set隐私协议(context());
        SPDataUtils.setUserBean(context(), bean);
        SPDataUtils.setToken(context(), bean.token);
        return bean;
    }

    /**
     * Makes the signed-in user a certified, approved courier of a street in Beijing's 朝阳区 (real name, courier
     * application, deposit paid from a topped-up balance), as the app's user-side jobs would.
     */
    public static void becomeCourier(String phone) throws Exception {
        call("/user/validate/realname", "realname", "王五", "idcard", "11010519491231002X");
        call("/user/courier/apply", "town_id", "110105001000", "apply_name", "王五", "apply_mobile", phone);
        server().credit(phone, 500);
        String orderno = call("/order/deposit/place", "type", 2, "amount", 100, "platform", "6")
                .getAsJsonObject("order").get("orderno").getAsString();
        call("/order/deposit/pay", "orderno", orderno, "platform", "6");
        UserBean bean = new Gson().fromJson(call("/user/info/index"), UserBean.class);
        bean.userName = phone;
        bean.token = SPDataUtils.getUserBean(context()).token;
        bean.key = SPDataUtils.getUserBean(context()).key;
        SPDataUtils.setUserBean(context(), bean);
    }

    /**
     * Another client of the same account (e.g. the user's second device): posts JSON to the replacement
     * with the stored user's token and key, and returns the reply's data object.
     */
    public static JsonObject call(String path, Object... keyValues) throws Exception {
        UserBean user = SPDataUtils.getUserBean(context());
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        body.put("token", user.token);
        body.put("key", user.key);
        return post(path, body);
    }

    /** A call as another account than the stored one (e.g. the courier's phone). */
    public static JsonObject as(UserBean who, String path, Object... keyValues) throws Exception {
        UserBean me = SPDataUtils.getUserBean(context());
        SPDataUtils.setUserBean(context(), who);
        try {
            return call(path, keyValues);
        } finally {
            SPDataUtils.setUserBean(context(), me);
        }
    }

    private static JsonObject post(String path, Map<String, Object> body, Object... keyValues) throws Exception {
        if (body == null) {
            body = new HashMap<>();
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply.getAsJsonObject("data");
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent the manifest declares. */
    public static Intent launcherIntent() {
        Context c = context();
        return c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), at most 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10_000);
    }

    /** Runs the main looper until the condition holds or the time is over. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // the looper clock moves with real time, so delayed posts (e.g. a dialog after 500 ms) run too
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The showing dialog that holds a view with this id, or null (a progress dialog may show meanwhile). */
    public static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Starts a screen as the system would (created, started, resumed, visible). */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen that the given one opened last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = nextStarted(from);
        Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** The system's permission dialog that the screen opened last: the user gives the same answer to each permission. */
    public static void answerPermissions(Activity a, int result) {
        Intent asked = nextStarted(a);
        Assert.assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        Shadows.shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Every text a screen shows, one per line. */
    public static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the view with this id in the showing dialog that holds it (waiting for the dialog); returns it. */
    public static Dialog clickInDialog(int id) {
        Assert.assertTrue(idleUntil(() -> shownDialogWith(id) != null));
        Dialog d = shownDialogWith(id);
        d.findViewById(id).performClick();
        return d;
    }

    /** The activity Robolectric would show next after the given one started another. */
    public static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** Every text shown in a view tree, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
