/*
 * Robolectric tests that drive the main screen and the screens it opens against the server that
 * AppTestSupport reaches, covering the order list, station parcels, waybill search, pushes and
 * links, launcher shortcuts, update prompts and the notification prompt. Each test signs in its
 * own phone number and seeds the server through call or as. It then starts an activity and polls
 * with idleUntil until the text or dialog it needs appears, because every load replies
 * asynchronously. Only after that does it click and check the Intent that nextStarted hands back.
 * The static helpers build shared fixtures: courier accounts, orders, stocked parcels, scan
 * results and push messages.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.as;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.context;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.launcherIntent;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.signIn;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.aty.ScanAty;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.fm.HomeFg;
import com.zenleria.andi.home.fm.NearItemFg;
import com.zenleria.andi.home.fm.SendItemFg;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty1;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.thirdparty.imp.MyLinkAty;
import com.zenleria.thirdparty.imp.mobPushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen and its home jobs: my sendings, station parcels, waybill search, pushes, shortcuts, updates. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp") // room for every row of the home lists
public class HomeTest {
    /**
     * Runs before every test so that pages, dialogs and other static state left by the previous
     * test cannot satisfy or break this test's polling.
     */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    /**
     * Leaves this courier as the signed-in user, so a test that goes on to act as a customer must
     * call signIn again. The returned bean is the copy stored after the courier switch, which as()
     * uses to act on the courier's behalf.
     */
    static UserBean courier(String phone) throws Exception {
        signIn(phone);
        AppTestSupport.becomeCourier(phone);
        return SPDataUtils.getUserBean(context());
    }

    /** An order of the signed-in user to the named receiver; returns its id. */
    static String placeOrder(String phone, String receiver) throws Exception {
        // The sender address carries the caller's own phone and is_from 1, and the receiver
        // address carries is_to 1 with a fixed phone in another area. Only the ids taken from
        // user_address.id are kept.
        String from = call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        String to = call("/user/area/add-address", "name", receiver, "mobile", "13900002222", "area_id", "310115",
                "address_detail", "世纪大道2号", "is_to", 1).getAsJsonObject("user_address").get("id").getAsString();
        // Places the order between the two new addresses with cargo type 1 and predicted weight 2,
        // and returns order.id for later lookups and grabs.
        return call("/order/express/place", "from_address", from, "to_address", to, "cargo_type_id", 1,
                "predicted_weight", 2).getAsJsonObject("order").get("id").getAsString();
    }

    /** A parcel the courier takes into the station for the given recipient. */
    static void stock(UserBean courier, String waybill, String toMobile) throws Exception {
        // The pick-up site is set first because the parcel detail screens later show this address.
        // The source must exist before the dispatch, since its id goes into the place call.
        as(courier, "/order/dispatch/add-or-update-pick-up-site", "site_address", "朝阳区驿站3号");
        String src = as(courier, "/order/dispatch/add-or-update-source", "name", "老李", "mobile", "13110009999",
                "express_channel_id", 1).get("id").getAsString();
        // place_code A3 is the prefix of the shelf codes that the tests read back, such as
        // A3-0002.
        as(courier, "/order/dispatch/place", "source_id", src, "express_orderno", waybill, "to_mobile", toMobile,
                "to_name", "赵六", "place_code", "A3");
    }

    /**
     * Builds an HmsScan the way the scan screen would return one, by writing text, CODE128 type
     * and a null parcelable into a Parcel and letting CREATOR read them back.
     */
    static HmsScan scanOf(String text) {
        Parcel p = Parcel.obtain();
        p.writeString(text);
        p.writeInt(HmsScan.CODE128_SCAN_TYPE);
        p.writeParcelable(null, 0);
        // Writing moves the parcel's position to the end, so it is rewound to 0 or the read would
        // start past the data.
        p.setDataPosition(0);
        HmsScan s = HmsScan.CREATOR.createFromParcel(p);
        // The parcel goes back to the pool only after the HmsScan has been read out of it.
        p.recycle();
        return s;
    }

    /**
     * Two orders from one customer, one of which a courier grabs, must show up in separate state
     * groups, and tapping a row opens OrderInfoAty.
     */
    @Test
    public void mySendingsGroupedByStateAndRowOpensTheOrder() throws Exception {
        UserBean c = courier("13110000901");
        signIn("13110000001");
        placeOrder("13110000001", "李四");
        String grabbed = placeOrder("13110000001", "王二");
        // Only the grabbed order moves on to the state that carries a pick-up code, so the two
        // orders fall into different groups.
        as(c, "/order/express/grab", "id", grabbed);

        MainActivity main = start(MainActivity.class, launcherIntent());
        // The list loads asynchronously, so the test waits for the grabbed order's receiver before
        // reading the whole screen text.
        assertTrue(idleUntil(() -> shown(main).contains("王二")));
        String s = shown(main);
        // the list comes newest first; the screen groups 待接单 (李四) before 待取件 (王二, with its pick-up code),
        // each group's title above its rows
        String code = as(c, "/order/express/info", "id", grabbed).getAsJsonObject("info").get("pick_up_code").getAsString();
        // The test reads the order from character positions in the screen text: the waiting
        // order's receiver comes first, then the grabbed one, then that order's pick-up code
        // fetched from the server.
        assertTrue(s, s.indexOf("李四") < s.indexOf("王二") && s.indexOf("王二") < s.indexOf(code));
        assertTrue(s, s.indexOf("待接单") < s.indexOf("李四") && s.indexOf("待取件") < s.indexOf("王二"));

        ListView rows = main.findViewById(R.id.listView);
        // The first row belongs to an express order, so its copy icon for a waybill number stays
        // hidden.
        assertFalse(rows.getChildAt(0).findViewById(R.id.fuzhi_iv).isShown()); // no waybill row here
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(OrderInfoAty.class.getName(), open.getComponent().getClassName());
    }

    /**
     * A parcel stocked for this customer shows on the station page with its waybill masked. A tap
     * opens its detail, and a long press with confirmation deletes it on the server.
     */
    @Test
    public void stationParcelsDetailAndDelete() throws Exception {
        UserBean c = courier("13110000902");
        signIn("13110000002");
        stock(c, "SF1234567890", "13110000002");

        MainActivity main = start(MainActivity.class, launcherIntent());
        // near_ll switches the home pager to the station page, whose list nearList reaches.
        main.findViewById(R.id.near_ll).performClick();
        // The mask keeps the first four and the last four characters: SF1234567890 becomes
        // SF12****7890.
        assertTrue(idleUntil(() -> shown(main).contains("SF12****7890")));
        assertTrue(shown(main).contains("待取件"));

        RecyclerView list = nearList(main);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
        Intent detail = nextStarted(main);
        assertEquals(ToSendNewInfoAty1.class.getName(), detail.getComponent().getClassName());
        ToSendNewInfoAty1 info = start(ToSendNewInfoAty1.class, detail);
        assertTrue(idleUntil(() -> shown(info).contains("朝阳区驿站3号")));
        assertTrue(shown(info).contains("A3-0002"));

        // The long press is made on the same row object after returning from the detail, and opens
        // a confirmation dialog found by its ok_bt.
        row.performLongClick();
        assertTrue(idleUntil(() -> shownDialogWith(R.id.ok_bt) != null));
        shownDialogWith(R.id.ok_bt).findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> !shown(main).contains("SF12****7890")));
        // Checking the server list, and not only the screen, shows that the delete reached the
        // server.
        assertEquals(0, call("/user/dispatch/get-your-orders").getAsJsonArray("list").size());
    }

    /**
     * A waybill can be looked up from the home scan button or typed on the search screen. Only
     * typed numbers go into the history, which can be cleared.
     */
    @Test
    public void waybillLookupByScanAndTypedWithHistory() throws Exception {
        UserBean c = courier("13110000903");
        signIn("13110000003");
        stock(c, "YT0000000031", "13110000003");
        stock(c, "YT0000000032", "13110000003");

        // the home scan button: the camera is a stand-in, so the test hands back the scan as its screen would
        MainActivity main = start(MainActivity.class, launcherIntent());
        // Camera and storage permissions are granted before the click, so the scan button is not
        // stopped by a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.zxing_ll).performClick();
        // The scan result is delivered straight to the main screen's onActivityResult with request
        // code 1003 and a CODE128 HmsScan, and the main screen then starts SearchAty.
        main.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, scanOf("YT0000000031")));
        SearchAty search = start(SearchAty.class, nextStarted(main));
        assertTrue(idleUntil(() -> shown(search).contains("运单号：YT0000000031")));
        assertTrue(shown(search).contains("A3-0003"));

        // typed: the number goes into the history
        EditText code = search.findViewById(R.id.et_code);
        code.setText("YT0000000032");
        search.findViewById(R.id.chaxun_tv).performClick();
        assertTrue(idleUntil(() -> shown(search).contains("运单号：YT0000000032")));
        // linearLayout is the result card, and tapping it opens the second detail screen for the
        // parcel just found.
        search.findViewById(R.id.linearLayout).performClick();
        Intent detail = nextStarted(search);
        assertEquals(ToSendNewInfoAty2.class.getName(), detail.getComponent().getClassName());
        ToSendNewInfoAty2 info = start(ToSendNewInfoAty2.class, detail);
        assertTrue(idleUntil(() -> shown(info).contains("朝阳区驿站3号")));

        // an empty field shows the history; clearing it hides the chips and empties the stored list
        code.setText("");
        // With an empty field, the history holds the typed number but not the scanned one.
        assertTrue(shown(search).contains("YT0000000032"));
        assertFalse(shown(search).contains("YT0000000031"));
        search.findViewById(R.id.qingchu_iv).performClick();
        // Clearing asks for confirmation, and the stored record list must be empty afterwards, not
        // just hidden.
        shownDialogWith(R.id.ok_bt).findViewById(R.id.ok_bt).performClick();
        assertFalse(shown(search).contains("YT0000000032"));
        assertTrue(SPUBean.获取寄件端查询记录(search).isEmpty());
    }

    /**
     * Received pushes show a prompt with a sound, and opened pushes route by their type field. The
     * checks cover message type 1, order type 4 for users and couriers, and link pushes when
     * signed in and signed out.
     */
    @Test
    public void pushesShowTheirPromptAndRouteByType() throws Exception {
        signIn("13110000004");
        String order = placeOrder("13110000004", "周八");
        MainActivity main = start(MainActivity.class, launcherIntent());

        // a push arrives (the push service is a stand-in: the test delivers it to the app's receiver)
        mobPushReceiver receiver = new mobPushReceiver(context());
        // Type 3 with an order id brings up the prompt dialog whose qujian button opens that
        // order.
        receiver.onNotifyMessageReceive(context(), push("3", "type_bind_model_id", order));
        Dialog prompt = shownDialogWith(R.id.qujian);
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("您的订单已有骑手接单，请耐心等待。"));
        // The notice sound is first marked as loaded on the shared SoundPool, and the next line
        // then checks that it was played.
        Shadows.shadowOf(MediaPlayUtils.soundPool).notifyResourceLoaded(R.raw.notice, true);
        assertTrue(Shadows.shadowOf(MediaPlayUtils.soundPool).wasResourcePlayed(R.raw.notice));
        prompt.findViewById(R.id.qujian).performClick();
        // The receiver starts activities from the application context, so the started Intent is
        // read from the application's shadow and not from main.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderInfoAty.class.getName(), open.getComponent().getClassName());
        assertEquals(order, open.getStringExtra("id"));

        // a tapped system message opens it; a courier push does nothing for a user who is no courier
        String msg = call("/user/message/list").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        receiver.onNotifyMessageOpenedReceive(context(), push("1", "message_id", msg));
        // The condition is never true, so this call just runs the looper for the given span,
        // giving the opened push time to start something.
        idleUntil(() -> false, 200);
        open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageInfoAty.class.getName(), open.getComponent().getClassName());
        assertEquals(Long.parseLong(msg), open.getLongExtra("id", 0));
        // read: the 我的 page, not shown yet, shows the one message still unread
        start(MessageInfoAty.class, open);
        // The badge on the 我的 page is read through main's view tree even though that page has not
        // been shown.
        assertTrue(idleUntil(() -> "1".contentEquals(((android.widget.TextView) main.findViewById(R.id.count_tv)).getText())));
        receiver.onNotifyMessageOpenedReceive(context(), push("4", "type_bind_model_id", order));
        idleUntil(() -> false, 200);
        // A type 4 push opened by a user who is not a courier starts nothing.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a link push goes to the main screen, whose home page then shows the order prompt
        Intent link = new Intent(context(), MyLinkAty.class)
                .setData(Uri.parse("andi://push?type=3&type_bind_model_id=" + order));
        // Creating MyLinkAty is enough for it to forward to MainActivity while a token is stored.
        MyLinkAty linkAty = Robolectric.buildActivity(MyLinkAty.class, link).create().get();
        Intent toMain = Shadows.shadowOf(linkAty).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The earlier prompt is dismissed so that the check below can only find the dialog raised
        // by the relaunched main screen.
        prompt.dismiss();
        start(MainActivity.class, toMain);
        assertTrue(idleUntil(() -> shownDialogWith(R.id.qujian) != null));
        assertTrue(texts(shownDialogWith(R.id.qujian).getWindow().getDecorView()).contains("您的订单已有骑手接单"));

        // a courier's tapped order push opens the courier side's order
        AppTestSupport.becomeCourier("13110000004");
        receiver.onNotifyMessageOpenedReceive(context(), push("4", "type_bind_model_id", order));
        idleUntil(() -> false, 200);
        open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KOrderInfoAty.class.getName(), open.getComponent().getClassName());
        assertEquals(order, open.getStringExtra("id"));

        // signed out, a link push leads to the login screen
        SPDataUtils.setToken(context(), "");
        linkAty = Robolectric.buildActivity(MyLinkAty.class, link).create().get();
        assertEquals(LoginAty.class.getName(),
                Shadows.shadowOf(linkAty).getNextStartedActivity().getComponent().getClassName());

        // a push without a type, once the 5 s after the last one are over, is let pass
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        receiver.onNotifyMessageReceive(context(), new MobPushNotifyMessage("通知", "内容", new HashMap<>()));
    }

    /**
     * Builds a push whose extras hold the type plus one id under the given key, with fixed title
     * and body.
     */
    static MobPushNotifyMessage push(String type, String key, String value) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", type);
        extras.put(key, value);
        return new MobPushNotifyMessage("通知", "内容", extras);
    }

    /**
     * A courier gets three dynamic shortcuts (寄件, 驿站 and 出库), and each opens a live activity. A
     * plain user gets only 寄件.
     */
    @Test
    public void launcherShortcutsByRole() throws Exception {
        signIn("13110000904");
        // The order is placed before the courier account exists so that the courier's hall has one
        // waiting order.
        placeOrder("13110000904", "吴九"); // an order in the courier's area
        // The courier is signed in last, so MainActivity publishes the shortcuts for the courier
        // role.
        courier("13110000905");
        start(MainActivity.class, launcherIntent());
        ShortcutManager shortcuts = context().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> l = shortcuts.getDynamicShortcuts();
        assertEquals(3, l.size());
        // the device's player knows the app's short sounds (the scan screen loads its beep)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Map<String, Class<? extends Activity>> opens = new HashMap<>();
        opens.put("寄件", MailAty.class);
        opens.put("驿站", KMainAty.class);
        opens.put("出库", ScanAty.class);
        for (ShortcutInfo info : l) {
            // The short label picks the expected class. A label not in the map gives null here and
            // fails on the next line.
            Class<? extends Activity> cls = opens.get(info.getShortLabel().toString());
            assertEquals(cls.getName(), info.getIntent().getComponent().getClassName());
            // setup runs the full create, start and resume sequence, and the activity must still
            // be running afterwards.
            Activity a = Robolectric.buildActivity(cls, info.getIntent()).setup().get();
            assertFalse(a.isFinishing());
            if (a instanceof KMainAty) assertTrue(idleUntil(() -> shown(a).contains("接 单"))); // the hall's waiting order
        }

        // a user who is no courier gets 寄件 only
        signIn("13110000005");
        start(MainActivity.class, launcherIntent());
        l = shortcuts.getDynamicShortcuts();
        assertEquals(1, l.size());
        assertEquals("寄件", l.get(0).getShortLabel().toString());
        // The test waits for pending loads before ending, because a ProgressDialog closed by a
        // late reply would fail the next test.
        assertTrue(loadsBack());
    }

    /**
     * A published version above the installed one raises an update dialog showing its notes. Equal
     * or lower versions raise none, and extra version parts count as newer.
     */
    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        signIn("13110000006");
        String url = AppTestSupport.server().baseUrl() + "/files/andi-1.1.apk";
        AppTestSupport.server().publishAppVersion("1.1", url, "修复若干问题", false);
        // The finally block publishes 1.0 again so that later tests start without an update
        // dialog.
        try {
            MainActivity main = start(MainActivity.class, launcherIntent());
            assertTrue(idleUntil(() -> shownDialogWith(R.id.upgrade_bt) != null));
            Dialog d = shownDialogWith(R.id.upgrade_bt);
            String s = texts(d.getWindow().getDecorView());
            assertTrue(s, s.contains("1.1更新说明") && s.contains("修复若干问题") && s.contains("暂不更新"));
            // no app store on the phone: the package's address opens
            d.findViewById(R.id.upgrade_bt).performClick();
            Intent view = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
            d.dismiss();

            // the installed version (1.0) or an older one: no dialog
            for (String v : new String[]{"0.9", "1.0"}) {
                AppTestSupport.server().publishAppVersion(v, url, "", false);
                start(MainActivity.class, launcherIntent());
                // An absent dialog cannot be polled for, so the looper runs a fixed span before
                // the check.
                idleUntil(() -> false, 1500);
                assertNull(v, shownDialogWith(R.id.upgrade_bt));
            }
            // a version with more parts than the installed one is newer
            AppTestSupport.server().publishAppVersion("1.0.1", url, "", false);
            start(MainActivity.class, launcherIntent());
            assertTrue(idleUntil(() -> shownDialogWith(R.id.upgrade_bt) != null));
        } finally {
            // This restore runs even when an assertion above fails.
            AppTestSupport.server().publishAppVersion("1.0", "", "", false);
        }
    }

    /**
     * A forced version hides the give-up button and cannot be cancelled. With the store package
     * installed, upgrading opens the app's store page in that store.
     */
    @Test
    public void forcedUpdateCannotBePutAsideAndAStoreOpensItsPage() throws Exception {
        signIn("13110000009");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.huawei.appmarket";
        // Installing a package under the store's name is all it takes for the app to route the
        // upgrade there.
        Shadows.shadowOf(context().getPackageManager()).installPackage(store);
        AppTestSupport.server().publishAppVersion("2.0", AppTestSupport.server().baseUrl() + "/files/andi.apk", "", true);
        try {
            MainActivity main = start(MainActivity.class, launcherIntent());
            assertTrue(idleUntil(() -> shownDialogWith(R.id.upgrade_bt) != null));
            Dialog d = shownDialogWith(R.id.upgrade_bt);
            assertEquals(View.GONE, d.findViewById(R.id.give_up_bt).getVisibility());
            assertFalse(Shadows.shadowOf(d).isCancelable());
            d.findViewById(R.id.upgrade_bt).performClick();
            Intent market = nextStarted(main);
            assertEquals("market://details?id=com.zenleria.andi", market.getDataString());
            // The Intent is bound to the store package, not left to a chooser.
            assertEquals("com.huawei.appmarket", market.getPackage());
        } finally {
            AppTestSupport.server().publishAppVersion("1.0", "", "", false);
        }
    }

    /**
     * An empty query shows a toast and records no history. A scanned number that the server does
     * not know fills the field, shows the server's message and keeps the result card hidden.
     */
    @Test
    public void waybillLookupChecks() throws Exception {
        signIn("13110000010");
        SearchAty search = start(SearchAty.class, new Intent(context(), SearchAty.class));
        search.findViewById(R.id.chaxun_tv).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUBean.获取寄件端查询记录(search).isEmpty());
        // the screen's own scan hands back a number nobody holds: the server's answer is shown, no result card
        search.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, scanOf("ZT0404")));
        assertEquals("ZT0404", ((EditText) search.findViewById(R.id.et_code)).getText().toString());
        assertTrue(idleUntil(() -> "未找到该快递".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, search.findViewById(R.id.linearLayout).getVisibility());
    }

    /**
     * With notifications off, the main screen asks first and holds back its list. The list loads
     * both after returning from the settings and after choosing to cancel.
     */
    @Test
    public void notificationsOffPromptsToSwitchThemOn() throws Exception {
        signIn("13110000007");
        placeOrder("13110000007", "孙七");
        NotificationManager nm = context().getSystemService(NotificationManager.class);
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = start(MainActivity.class, launcherIntent());
        Dialog d = shownDialogWith(R.id.zhuce);
        assertTrue(texts(d.getWindow().getDecorView()).startsWith("通知已关闭，是否去开启通知？\n"));
        d.findViewById(R.id.zhuce).performClick();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(context().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The list is not loaded while the prompt is waiting for an answer.
        assertFalse(shown(main).contains("孙七"));

        // back from the settings, the list loads
        Shadows.shadowOf(nm).setNotificationsEnabled(true);
        // receiveResult plays the return from the settings screen, which is what triggers the list
        // load.
        Shadows.shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(idleUntil(() -> shown(main).contains("孙七")));

        // left off: 取消 loads the list all the same
        d.dismiss();
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        MainActivity again = start(MainActivity.class, launcherIntent());
        shownDialogWith(R.id.quxiao).findViewById(R.id.quxiao).performClick();
        assertTrue(idleUntil(() -> shown(again).contains("孙七")));
    }

    /**
     * Each tab button moves the pager to a fixed page, and the mail buttons on the main bar and
     * the send page, plus the search menu, open their screens.
     */
    @Test
    public void tabBarAndMailButtons() throws Exception {
        signIn("13110000008");
        MainActivity main = start(MainActivity.class, launcherIntent());
        ViewPager pager = main.findViewById(R.id.main_myViewPager);
        // Each pair holds a button id and the pager index it must select, so two buttons share
        // page 1 and two share page 2.
        int[][] tabs = {{R.id.work_home_rb, 1}, {R.id.main_mine_rb, 2}, {R.id.work_huo_rb, 1}, {R.id.work_che_rb, 2},
                {R.id.main_home_rb, 0}};
        for (int[] t : tabs) {
            main.findViewById(t[0]).performClick();
            assertEquals(t[1], pager.getCurrentItem());
        }
        // The main bar's mail button is reached through main.logic.control, not through
        // findViewById.
        main.logic.control.attachButton.performClick();
        assertEquals(MailAty.class.getName(), nextStarted(main).getComponent().getClassName());

        View home = fragment(main.getSupportFragmentManager().getFragments(), HomeFg.class).getView();
        home.findViewById(R.id.right_menu).performClick();
        assertEquals(SearchAty.class.getName(), nextStarted(main).getComponent().getClassName());
        // SendItemFg sits in HomeFg's child fragment manager, so it is searched there and not in
        // the activity's manager.
        View send = fragment(fragment(main.getSupportFragmentManager().getFragments(), HomeFg.class)
                .getChildFragmentManager().getFragments(), SendItemFg.class).getView();
        send.findViewById(R.id.attachButton).performClick();
        assertEquals(MailAty.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(loadsBack());
    }

    /** The screens' loads have come back: a loading dialog that a late reply closes inside the next test crashes it. */
    static boolean loadsBack() {
        // Becomes true once no ProgressDialog is showing, and the result is idleUntil's own
        // answer, which callers assert.
        return idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    static Fragment fragment(List<Fragment> l, Class<?> cls) {
        // Returns the first fragment of the class in list order, or null, in which case callers
        // fail on getView.
        for (Fragment f : l) if (cls.isInstance(f)) return f;
        return null;
    }

    /** The 驿站 page's list (page 1 of the home pager). */
    static RecyclerView nearList(MainActivity main) {
        // NearItemFg is nested in HomeFg's child manager, and its list is the recycler_view inside
        // its view.
        Fragment home = fragment(main.getSupportFragmentManager().getFragments(), HomeFg.class);
        return fragment(home.getChildFragmentManager().getFragments(), NearItemFg.class).getView().findViewById(R.id.recycler_view);
    }
}
