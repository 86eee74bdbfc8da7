/*
 * Robolectric UI tests for the courier station workflow. Each test seeds server state through
 * AppTestSupport.call on the /order/dispatch endpoints, drives the real screens by clicking and
 * typing, then checks the result both on screen and on the server. The static helpers do three
 * jobs: station and place create a courier, a source and parcels; dashboard walks from the
 * launcher into KMainAty; row, listRow, page and deliveryFg find views inside lists, fragments and
 * pagers. Every wait goes through idleUntil, which polls the looper until a condition holds,
 * because lists and toasts arrive only after asynchronous loads. Each test signs in with its own
 * phone number, so waybills and pickup codes differ from test to test.
 */
package com.zenleria.andi_knight;

import static com.zenleria.andi.AppTestSupport.clickInDialog;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.next;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty;
import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi_knight.aty.AddDeliveryAty;
import com.zenleria.andi_knight.aty.BarCodeListAty;
import com.zenleria.andi_knight.aty.InSalesAty;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.ShortNoteAty;
import com.zenleria.andi_knight.aty.ShortNoteAty1;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty1;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.fm.HomeFg;
import com.zenleria.andi.home.fm.NearItemFg;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.aty.PutInStorageAty;
import com.zenleria.andi_knight.aty.UpdataDeliveryAty;
import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.andi_knight.fm.InquireItemFg1;
import com.zenleria.andi_knight.fm.KDeliveryFg;
import com.zenleria.base.callback.Constant;
import com.zenleria.andi_knight.fm.ShortNoteItemFg;
import com.zenleria.andi_knight.fm.ShortNoteItemFg1;
import com.zenleria.andi_knight.fm.ToSendNewItemFg;
import com.zenleria.andi_knight.fm.ToSendNewItemFg1;
import com.zenleria.andi_knight.fm.ToSendNewItemFg2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Station jobs: dashboard, sources, scanning in and out, stock, parcels, bill, SMS, barcodes, inquiry. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StationTest {
    /**
     * JUnit runs this before every test, so each one starts from whatever state
     * AppTestSupport.freshStatics sets up.
     */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    static boolean shows(Activity a, String text) {
        // Polls rather than checking once, because screen text usually fills in after a network
        // load. Callers wrap it in assertTrue, so a false result fails the test.
        return idleUntil(() -> shown(a).contains(text));
    }

    /** A click after the looper ran (ButterKnife's debounce takes one click per frame). */
    static void tap(View v) {
        // Draining the main looper before the click lets a second click on a control that was just
        // clicked get through, as in the back-to-back select-all and send taps of the SMS test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user allowed the camera and storage (the scan screens ask for them). */
    static void grantCamera() {
        // Granting on the application shadow makes later permission checks pass; the scan tests
        // call this before answering the pending permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An approved courier with a source (a delivery man of channel 1); returns the source id. */
    static long station(String phone) throws Exception {
        // Signing in and becoming a courier must come first, because the source call and the
        // dashboard's station row both need an approved courier.
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        // The source's name and mobile are always 赵六 and 13180009999, which is why dashboards show
        // "赵六   13180009999" and the recipient's view masks them as "赵*  131****9999".
        return call("/order/dispatch/add-or-update-source", "name", "赵六", "mobile", "13180009999",
                "express_channel_id", 1).get("id").getAsLong();
    }

    static long place(long source, String no, String mobile) throws Exception {
        // Every parcel is placed on shelf code 1-1. The tests expect its pickup code to be that
        // prefix plus the recipient mobile's last four digits, e.g. 13180005002 gives 1-1-5002.
        // The id is read from the response's model object.
        return call("/order/dispatch/place", "source_id", source, "express_orderno", no, "to_mobile", mobile,
                "place_code", "1-1").getAsJsonObject("model").get("id").getAsLong();
    }

    /**
     * The courier workspace on its 派件 tab, entered as the program does: the launcher's 我的 tab (which stores the
     * courier's application), row 乡镇网点/驿站 (an approved courier only), then the tab.
     */
    static KMainAty dashboard() {
        // The route follows the user's own path instead of starting KMainAty directly, so the
        // intent the launcher builds is what gets tested.
        MainActivity launcher = start(MainActivity.class, AppTestSupport.launcherIntent());
        launcher.findViewById(R.id.main_mine_rb).performClick();
        // A one-slot array carries the started intent out of the lambda, because a lambda can only
        // capture effectively final locals.
        Intent[] in = new Intent[1];
        assertTrue(idleUntil(() -> {
            // The click repeats on every poll, because the list row may not exist yet. The loop
            // stops as soon as the launcher has started an activity.
            listRow(launcher.findViewById(R.id.myListView), "乡镇网点/驿站").performClick();
            return (in[0] = nextStarted(launcher)) != null;
        }));
        // This checks that the launcher chose the station workspace and not another screen before
        // that screen is started by hand.
        assertEquals(KMainAty.class.getName(), in[0].getComponent().getClassName());
        KMainAty main = start(KMainAty.class, in[0]);
        // home_ll1 switches to the tab that the deliveryFg lookup below expects to find.
        main.findViewById(R.id.home_ll1).performClick();
        return main;
    }

    static View deliveryFg(KMainAty main) {
        // KDeliveryFg sits one level down, inside a top-level fragment's child manager, so both
        // levels are searched and the first match is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof KDeliveryFg) {
                    return g.getView();
                }
            }
        }
        // Failing with an AssertionError reports a missing tab as a test failure rather than a
        // NullPointerException later on.
        throw new AssertionError("no 派件 tab");
    }

    /** The view of the activity's page fragment of exactly this class. */
    static View page(androidx.fragment.app.FragmentActivity a, Class<? extends Fragment> cls) {
        // Only the activity's own fragment manager is searched, not nested ones; the HomeFg case
        // in the last test passes a child manager to the overload instead.
        return page(a.getSupportFragmentManager(), cls);
    }

    static View page(androidx.fragment.app.FragmentManager fm, Class<? extends Fragment> cls) {
        for (Fragment f : fm.getFragments()) {
            // An exact class comparison, not instanceof, so only a fragment of exactly this class
            // matches, never a subclass. The view returned is null if the fragment has not created
            // its view.
            if (f.getClass() == cls) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static boolean shows(View v, String text) {
        // Same polling as the Activity version, but reads texts of one view's subtree, so it
        // checks a single tab or row rather than the whole window.
        return idleUntil(() -> texts(v).contains(text));
    }

    /** A source's page, opened from its row on the dashboard, with a parcel in stock, one out and one returned. */
    static ToSendNewAty sourcePage(String phone) throws Exception {
        // The three waybills are "YT" plus the phone's last four digits plus 1, 2 or 3. For
        // 13180000006, substring(7) is "0006", giving YT00061, YT00062 and YT00063.
        long source = station(phone);
        call("/order/dispatch/add-or-update-pick-up-site", "site_address", "光华路6号驿站", "mobile", phone);
        place(source, "YT" + phone.substring(7) + "1", "13180006001");
        // The second parcel is marked delivered and the third sent back, so the source has one
        // parcel each for the waiting, done and returned tabs.
        call("/order/dispatch/success", "order_id", place(source, "YT" + phone.substring(7) + "2", "13180006002"));
        call("/order/dispatch/back", "order_id", place(source, "YT" + phone.substring(7) + "3", "13180006003"));
        KMainAty main = dashboard();
        // Waiting for the pickup address first gives the dashboard time to load, so row 0 exists
        // before it is clicked.
        assertTrue(shows(main, "光华路6号驿站"));
        row(deliveryFg(main), 0).performClick();
        // next returns the activity that main started, cast to the given class, so the row click
        // must open ToSendNewAty.
        return next(main, ToSendNewAty.class);
    }

    /** Swipes the screen's tab pager to this page (its list loads when it first shows). */
    static void swipeTo(Activity a, int page) {
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.coupon_vp)).setCurrentItem(page);
    }

    /** The row of a list view (as its adapter makes it) that shows this text. */
    static View listRow(ListView lv, String text) {
        // A one-slot array, as in dashboard, so the row found inside the lambda can be returned.
        View[] found = new View[1];
        assertTrue("no row " + text, idleUntil(() -> {
            // The loop stops at the first row whose texts contain the label, so with duplicates
            // the earliest row wins.
            for (int i = 0; i < lv.getAdapter().getCount() && found[0] == null; i++) {
                // Each row is built fresh from the adapter and never attached to the ListView.
                // performClick on it therefore runs only listeners set on the row view itself,
                // never a ListView item-click listener.
                View item = lv.getAdapter().getView(i, null, lv);
                found[0] = texts(item).contains(text) ? item : null;
            }
            // The whole scan repeats under idleUntil until the adapter has loaded a matching row.
            // If it never does, the assertion message names the missing text.
            return found[0] != null;
        }));
        return found[0];
    }

    /** Picks an entry of the source page's title menu. */
    static void menu(ToSendNewAty a, String label) {
        // Opening the menu has to come first, because it is what creates the activity's popwindows
        // that the next line reads.
        a.findViewById(R.id.right_menu).performClick();
        // popwindows is read straight off the activity, so this helper works only with
        // ToSendNewAty and only after the menu was opened.
        ListView lv = a.popwindows.getContentView().findViewById(R.id.listView);
        // There is no waiting here, unlike listRow: the menu's entries must already be in the
        // adapter once the popup is open.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View item = lv.getAdapter().getView(i, null, lv);
            if (texts(item).contains(label)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu " + label);
    }

    static View row(View list, int i) {
        // Each list screen passed here keeps its rows in a RecyclerView with the id recycler_view.
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The adapter must hold at least i + 2 items, one more than the requested position; row 0,
        // for example, needs two items before this returns.
        assertTrue(idleUntil(() -> rv.getChildCount() > i && rv.getAdapter().getItemCount() > i + 1));
        // This is the i-th laid-out child, which matches adapter position i only while the list is
        // not scrolled.
        return rv.getChildAt(i);
    }

    static JsonArray parcels(Object... kv) throws Exception {
        // kv is passed straight through as key-value filters such as "opt_status", 10; with no
        // arguments the call returns the courier's whole list.
        return call("/order/dispatch/order-list", kv).getAsJsonArray("list");
    }

    /**
     * The dashboard's counters for one parcel placed today, and setting the pickup address through
     * its dialog.
     */
    @Test
    public void dashboardShowsTodaysCountersAndSetsTheSite() throws Exception {
        long source = station("13180000001");
        place(source, "YT1001", "13180001001");
        KMainAty main = dashboard();
        View tab = deliveryFg(main);
        // today's counters: 1 in, 0 out, 0 overdue, 1 in stock; the SMS marker since nobody was told yet
        assertTrue(shows(main, "赵六   13180009999"));
        // Only the first counter is polled; once it shows 1 the others are already loaded, so
        // plain asserts follow.
        assertTrue(idleUntil(() -> "1".equals(texts(tab.findViewById(R.id.readyCount)).trim())));
        assertEquals("1", texts(tab.findViewById(R.id.zonghe)).trim());
        assertEquals("0", texts(tab.findViewById(R.id.successCount)).trim());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.weifaduanxing_iv).getVisibility());

        // the pickup address through its dialog
        tab.findViewById(R.id.address_ll).performClick();
        // The returned dialog is the one that holds both fields and the OK button, which are
        // filled and clicked next.
        Dialog d = clickInDialog(R.id.ok_bt);
        ((EditText) d.findViewById(R.id.phone_et)).setText("13180000001");
        ((EditText) d.findViewById(R.id.edit_et)).setText("");
        d.findViewById(R.id.ok_bt).performClick();
        // An empty address is refused with a toast before anything is sent; the dashboard and
        // server values are checked only after a real address.
        assertEquals("请输入用户取件地址", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edit_et)).setText("建国路1号驿站");
        d.findViewById(R.id.ok_bt).performClick();
        assertTrue(shows(main, "建国路1号驿站"));
        // Reading the site back from the server shows the dialog saved it, not only that the
        // screen changed.
        assertEquals("建国路1号驿站", call("/order/dispatch/get-dispatch-pick-up-site").get("site_address").getAsString());
    }

    /**
     * Only signIn and becomeCourier run, not station, so the source list starts empty and the
     * source under test is the only row.
     */
    @Test
    public void addEditAndDeleteADispatchSource() throws Exception {
        AppTestSupport.signIn("13180000002");
        AppTestSupport.becomeCourier("13180000002");
        KMainAty main = dashboard();
        View tab = deliveryFg(main);
        tab.findViewById(R.id.left_menu).performClick();
        AddDeliveryAty add = next(main, AddDeliveryAty.class);
        // Submitting before choosing a channel is refused first, so the channel check is tested on
        // its own.
        add.findViewById(R.id.un_login).performClick();
        assertEquals("请选择物流渠道", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.choose_channel_ll).performClick();
        Dialog channels = shownDialogWith(R.id.listView);
        ListView list = channels.findViewById(R.id.listView);
        // The channel dialog lists exactly three channels. Entry 1 is the one the test expects to
        // show as 南方速运.
        assertTrue(idleUntil(() -> list.getChildCount() == 3));
        list.getChildAt(1).performClick();
        type(add, R.id.name_et, "钱七");
        type(add, R.id.phone_et, "13180002002");
        add.findViewById(R.id.un_login).performClick();
        // The add screen finishing marks a successful save; after that the dashboard must list the
        // new source with its channel.
        assertTrue(idleUntil(add::isFinishing));
        assertTrue(shows(main, "钱七   13180002002"));
        assertTrue(shown(main).contains("南方速运"));

        // edit: the channel comes preselected
        row(tab, 0).findViewById(R.id.edit_iv).performClick();
        // This checks that the edit screen opens with the saved channel shown, and that a renamed
        // source replaces the old name on the dashboard.
        UpdataDeliveryAty edit = next(main, UpdataDeliveryAty.class);
        assertTrue(shows(edit, "南方速运"));
        type(edit, R.id.name_et, "钱八");
        edit.findViewById(R.id.un_login).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertTrue(shows(main, "钱八   13180002002"));

        // delete: confirm, then the login password (a wrong one keeps it)
        row(tab, 0).performLongClick();
        // Deleting goes through two dialogs: the confirmation, then the password entry that
        // clickInDialog returns next.
        clickInDialog(R.id.ok_bt);
        Dialog pw = clickInDialog(R.id.edit_et);
        ((EditText) pw.findViewById(R.id.edit_et)).setText("wrong1");
        pw.findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After a wrong password the source must still be on the server, not only on screen.
        assertEquals(1, call("/order/dispatch/source-list").getAsJsonArray("list").size());
        row(tab, 0).performLongClick();
        clickInDialog(R.id.ok_bt);
        pw = clickInDialog(R.id.edit_et);
        ((EditText) pw.findViewById(R.id.edit_et)).setText("secret12");
        pw.findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> !shown(main).contains("钱八")));
        assertEquals(0, call("/order/dispatch/source-list").getAsJsonArray("list").size());
    }

    /**
     * The in-scan flow: permission prompt, field checks, the pickup code preview, storing a
     * parcel, refusing a duplicate, and printing the pickup label.
     */
    @Test
    public void scanParcelsIntoTheStation() throws Exception {
        long source = station("13180000003");
        call("/order/dispatch/add-or-update-pick-up-site", "site_address", "朝阳路3号驿站", "mobile", "13180000003");
        KMainAty main = dashboard();
        View tab = deliveryFg(main);
        assertTrue(shows(main, "朝阳路3号驿站"));
        // 入库 asks first; allowing both opens the scanner on that same tap
        row(tab, 0).findViewById(R.id.ruku_iv).performClick();
        // The permission is granted before the request is answered, so the screen's own permission
        // check also passes when the answer arrives.
        grantCamera();
        AppTestSupport.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        ScanAty2 scan = next(main, ScanAty2.class);
        ListView rows = scan.findViewById(R.id.listView);
        // The scan screen's list has three rows: row 0 shows the pickup code preview, row 1 the
        // waybill and row 2 the recipient's mobile.
        assertTrue(idleUntil(() -> rows.getChildCount() == 3));
        EditText waybill = rows.getChildAt(1).findViewById(R.id.mess_et), phone = rows.getChildAt(2).findViewById(R.id.mess_et);
        waybill.setText(" YT3001"); // pasted with a space, which goes
        assertEquals("YT3001", waybill.getText().toString());
        waybill.setText("YT3001");
        scan.findViewById(R.id.ruku_bt).performClick();
        assertEquals("请输入收件人手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1318000300");
        scan.findViewById(R.id.ruku_bt).performClick();
        // A 10-digit mobile is refused as a bad pickup code, because the code needs a whole number
        // to take its last four digits from.
        assertEquals("取件码异常", ShadowToast.getTextOfLatestToast());
        // a whole mobile: shelf 1, layer 1, code = its last 4 digits
        phone.setText("13180003001");
        // The preview updates as the phone is typed, with no submit needed: 13180003001 gives
        // shelf 1, layer 1, code 3001.
        assertTrue(texts(rows.getChildAt(0)).contains("1 货架—1 层 — 3001"));
        scan.findViewById(R.id.ruku_bt).performClick();
        assertTrue(idleUntil(() -> "入库成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful store clears the waybill field, ready for the next scan.
        assertEquals("", waybill.getText().toString());
        JsonObject p = parcels("source_id", source).get(0).getAsJsonObject();
        assertEquals("YT3001", p.get("express_orderno").getAsString());
        assertEquals("1-1-3001", p.get("pick_up_code_back").getAsString());
        assertEquals("朝阳路3号驿站", p.get("dispatch_site_address").getAsString());

        // the same waybill again: the button takes one submit per 2 s, then the server refuses it
        waybill.setText("YT3001");
        phone.setText("13180003001");
        scan.findViewById(R.id.ruku_bt).performClick();
        // idleUntil with an always-false condition just idles for 500 ms and returns false, so
        // this passes only if the latest toast is still the earlier 入库成功. That shows the press
        // inside the 2 s window was ignored.
        assertTrue(idleUntil(() -> false, 500) || "入库成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the looper clock 2000 ms gets past the button's window, so the next press
        // reaches the server.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        scan.findViewById(R.id.ruku_bt).performClick();
        assertTrue(idleUntil(() -> "该快递已入库".equals(ShadowToast.getTextOfLatestToast())));
        // and the waybill field checks it as soon as it loses focus
        ShadowToast.reset();
        waybill.requestFocus();
        phone.requestFocus();
        // Moving focus from the waybill to the phone field makes the waybill lose focus, which
        // sets off the duplicate check with no submit.
        assertTrue(idleUntil(() -> "该快递已入库".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", waybill.getText().toString());
        // the pickup label: no printer is connected, so the screen offers to connect one
        Dialog printer = shownDialogWith(R.id.message_tv);
        assertTrue(texts(printer.getWindow().getDecorView()).contains("是否连接打印机，打印取件码？"));
        // The paired printer must exist before OK is pressed, so the BluetoothAty that opens can
        // connect to it.
        CourierTest.pairedPrinter("00:11:22:33:44:99", "LP-58");
        printer.findViewById(R.id.ok_bt).performClick();
        next(scan, BluetoothAty.class).finish();
        // Constant.bluetooth_connect is the static flag the screens read, and it turns true once
        // the connection is made.
        assertTrue(idleUntil(() -> Constant.bluetooth_connect));
        // Still one parcel on the server: both duplicate attempts were refused.
        assertEquals(1, parcels().size());
        // connected: the next parcel's pickup label reaches the printer
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waybill.setText("YT3002");
        phone.setText("13180003002");
        scan.findViewById(R.id.ruku_bt).performClick();
        byte[] label = CourierTest.printed();
        // The printer must receive the server's CPCL print command for the same waybill, byte for
        // byte, once encoded as GBK.
        assertArrayEquals(call("/order/dispatch/print", "express_orderno", "YT3002", "command_type", "cpcl")
                .get("print_command").getAsString().getBytes("GBK"), label);
    }

    @Test
    public void scanParcelsOutToRecipients() throws Exception {
        long source = station("13180000004");
        place(source, "YT4001", "13180004001");
        KMainAty main = dashboard();
        // 出库 asks first; the answer reaches the code's own branch on that same tap: denied, its refusal
        ShadowToast.reset();
        deliveryFg(main).findViewById(R.id.right_menu).performClick();
        // Before the permission answer, the tap by itself shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        AppTestSupport.answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已拒绝权限"));
        // allowed: the scan screen opens
        tap(deliveryFg(main).findViewById(R.id.right_menu));
        grantCamera();
        AppTestSupport.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        ScanAty scan = next(main, ScanAty.class);
        // edit_et opens a dialog for typing a waybill by hand instead of scanning it.
        scan.findViewById(R.id.edit_et).performClick();
        Dialog d = clickInDialog(R.id.edit_et);
        d.findViewById(R.id.ok_bt).performClick();
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edit_et)).setText("YT4001");
        d.findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> "出库成功".equals(ShadowToast.getTextOfLatestToast())));
        // opt_status 10 is the state every check-out in these tests leads to.
        assertEquals(10, parcels().get(0).getAsJsonObject().get("opt_status").getAsInt());
        // out once only
        scan.findViewById(R.id.edit_et).performClick();
        d = clickInDialog(R.id.edit_et);
        ((EditText) d.findViewById(R.id.edit_et)).setText("YT4001");
        d.findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> "该快递已出库".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The three dashboard lists (in, out, stock) over one parcel still stored and one checked out,
     * plus the stock list's SMS entry.
     */
    @Test
    public void stationStockByStateAndCheckOutFromTheList() throws Exception {
        long source = station("13180000005");
        place(source, "YT5001", "13180005001");
        place(source, "YT5002", "13180005002");
        KMainAty main = dashboard();
        View tab = deliveryFg(main);
        tab.findViewById(R.id.put_in_ll).performClick();
        PutInStorageAty in = next(main, PutInStorageAty.class);
        assertTrue(shows(in, "YT5001"));
        // The in list groups its rows under day headers, and today's header reads 今天.
        assertTrue(shown(in).contains("入库") && shown(in).contains("1-1-5002") && shown(in).contains("今天"));
        // check YT5002 out from its row (newest first)
        row(in.getWindow().getDecorView(), 0).findViewById(R.id.chuku_tv).performClick();
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(() -> !shown(in).contains("YT5002")));
        assertTrue(shown(in).contains("今天")); // the day's header stays with the day's other parcel
        assertEquals(10, parcels("opt_status", 10).get(0).getAsJsonObject().get("opt_status").getAsInt());
        // The dashboard's out counter reflects the check-out without a manual refresh.
        assertTrue(idleUntil(() -> texts(tab.findViewById(R.id.successCount)).trim().equals("1")));

        tab.findViewById(R.id.chuku_ll).performClick();
        PutInStorageAty out = next(main, PutInStorageAty.class);
        assertTrue(shows(out, "YT5002"));
        // The out list shows only YT5002, and the stock list next shows only YT5001: each parcel
        // appears in exactly one of them.
        assertTrue(shown(out).contains("已完成") && shown(out).contains("出库时间") && !shown(out).contains("YT5001"));
        tab.findViewById(R.id.zonghe_ll).performClick();
        PutInStorageAty stock = next(main, PutInStorageAty.class);
        assertTrue(shows(stock, "YT5001"));
        assertTrue(shown(stock).contains("库存") && !shown(stock).contains("YT5002"));
        // its 通知 menu: the pickup SMS for what is in stock
        stock.findViewById(R.id.right_tv).performClick();
        ShortNoteAty1 notice = next(stock, ShortNoteAty1.class);
        assertTrue(shows(page(notice, ShortNoteItemFg.class), "YT5001"));
    }

    @Test
    public void oneSourcesParcelsByTab() throws Exception {
        // sourcePage with this phone gives YT00061 waiting, YT00062 delivered and YT00063
        // returned.
        ToSendNewAty src = sourcePage("13180000006");
        // Channel 1, set in station, is shown as 东方快递 next to the source's name.
        assertTrue(shown(src).contains("东方快递  赵六"));
        View ready = page(src, ToSendNewItemFg.class), done = page(src, ToSendNewItemFg1.class), back = page(src, ToSendNewItemFg2.class);
        assertTrue(shows(ready, "YT00061"));
        // Each tab's list loads only when it first shows, so the pager is moved before that tab's
        // text is awaited.
        swipeTo(src, 1);
        assertTrue(shows(done, "YT00062"));
        swipeTo(src, 2);
        assertTrue(shows(back, "YT00063"));
        assertTrue(texts(done).contains("已完成") && texts(back).contains("已退回") && texts(back).contains("退库时间"));
        // The waiting tab holds only the parcel that was neither delivered nor returned.
        assertTrue(!texts(ready).contains("YT00062") && !texts(ready).contains("YT00063"));
        // the 待派件 tab's button scans more in for this source
        grantCamera();
        ready.findViewById(R.id.shuaxin_bt).performClick();
        Intent scan = nextStarted(src);
        assertEquals(ScanAty2.class.getName(), scan.getComponent().getClassName());
        // The scan screen is started with this source's id and the station's pickup address, so
        // scanned parcels are stored under both.
        assertEquals(src.id, scan.getLongExtra("id", 0));
        assertEquals("光华路6号驿站", scan.getStringExtra("site_address"));
    }

    @Test
    public void aSourcesMonthlyBill() throws Exception {
        ToSendNewAty src = sourcePage("13180000007");
        menu(src, "月账单");
        InSalesAty bill = next(src, InSalesAty.class);
        View month = row(bill.getWindow().getDecorView(), 0);
        // The bill's first row is the current month, built with the same yyyy-MM pattern as the
        // test expects.
        assertTrue(shows(month, new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date())));
        // in = waiting + overdue + out; 滞留 = waiting + overdue
        assertEquals("2", texts(month.findViewById(R.id.ruku_tv)).trim());
        assertEquals("1", texts(month.findViewById(R.id.wancheng_tv)).trim());
        assertEquals("1", texts(month.findViewById(R.id.chaoshi_tv)).trim());
        assertEquals("1", texts(month.findViewById(R.id.tuiku_tv)).trim());
        assertEquals("0", texts(month.findViewById(R.id.duanxin_tv)).trim());
    }

    @Test
    public void batchPickupSmsNotices() throws Exception {
        ToSendNewAty src = sourcePage("13180000008");
        menu(src, "短信通知");
        ShortNoteAty sms = next(src, ShortNoteAty.class);
        View unsent = page(sms, ShortNoteItemFg.class), sent = page(sms, ShortNoteItemFg1.class);
        // Only parcels still in stock wait for a notice, so the delivered YT00082 is absent.
        assertTrue(shows(unsent, "YT00081"));
        assertTrue(!texts(unsent).contains("YT00082"));
        unsent.findViewById(R.id.shuaxin_bt).performClick();
        // Sending with nothing selected is refused with a toast before any dialog opens.
        assertEquals("请选择要发送的订单", ShadowToast.getTextOfLatestToast());
        // quanbu_ll selects every row, then the send button is pressed. Both go through tap so
        // that each click gets past the button's debounce.
        tap(unsent.findViewById(R.id.quanbu_ll));
        tap(unsent.findViewById(R.id.shuaxin_bt));
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(() -> "已发送1条短信".equals(ShadowToast.getTextOfLatestToast())));
        // The one parcel with opt_status 1 is the waiting YT00081, and its server SMS count
        // becomes 1.
        assertEquals(1, parcels("opt_status", 1).get(0).getAsJsonObject().get("send_sms_to_recipient_times").getAsInt());
        swipeTo(sms, 1);
        assertTrue(shows(sent, "已发送1条"));
        // Once notified, the parcel leaves the unsent tab and appears under the sent one.
        assertTrue(idleUntil(() -> !texts(unsent).contains("YT00081")));
    }

    @Test
    public void todaysWaybillBarcodes() throws Exception {
        ToSendNewAty src = sourcePage("13180000009");
        menu(src, "运单条码");
        BarCodeListAty codes = next(src, BarCodeListAty.class);
        // Row 0 is labelled 第1个, and its waybill is read off the row so it can be compared with
        // the decoded barcode.
        View first = row(codes.getWindow().getDecorView(), 0);
        assertTrue(shows(first, "第1个"));
        String no = texts(first.findViewById(R.id.orderNo)).trim();
        assertTrue(no.startsWith("YT0009"));
        // the picture is a barcode of that waybill
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) first.findViewById(R.id.tiaoma_iv)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied into one array, row by row, with the bitmap width as
        // the stride.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing turns the pixels into luminance, HybridBinarizer turns that into black and white,
        // and MultiFormatReader tries its supported formats. decode throws if it finds no barcode,
        // which fails the test.
        com.google.zxing.BinaryBitmap bits = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        assertEquals(no, new com.google.zxing.MultiFormatReader().decode(bits).getText());
    }

    @Test
    public void inquireAParcelThenCheckItOut() throws Exception {
        long source = station("13180000010");
        // Two parcels share mobile 13180010001, but YT10002 is checked out at once. YT10003 goes
        // to another mobile, whose last four digits 0099 give it pickup code 1-1-0099.
        place(source, "YT10001", "13180010001");
        call("/order/dispatch/success", "order_id", place(source, "YT10002", "13180010001"));
        place(source, "YT10003", "13180010099");
        KMainAty main = dashboard();
        deliveryFg(main).findViewById(R.id.chaxun_ll).performClick();
        InquireAty q = next(main, InquireAty.class);
        q.findViewById(R.id.chaxun_tv).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(q, R.id.et_code, "123");
        q.findViewById(R.id.chaxun_tv).performClick();
        // Input that is neither a mobile nor a four-character code, such as 123, is refused.
        assertEquals("内容输入错误，请重新输入。", ShadowToast.getTextOfLatestToast());
        // a mobile: that recipient's parcels still in stock
        type(q, R.id.et_code, "13180010001");
        q.findViewById(R.id.chaxun_tv).performClick();
        // This waits for the inquiry screen's fragments to appear, without asserting, before its
        // not-out page is looked up.
        idleUntil(() -> q.getSupportFragmentManager().getFragments().size() == 3);
        View notOut = page(q, InquireItemFg.class);
        assertTrue(shows(notOut, "YT10001"));
        // A mobile search lists only that recipient's parcels still in stock, so YT10002, which is
        // out, and the other recipient's YT10003 are both absent.
        assertTrue(!texts(notOut).contains("YT10002") && !texts(notOut).contains("YT10003"));
        // 4 characters: a pickup code
        type(q, R.id.et_code, "0099");
        q.findViewById(R.id.chaxun_tv).performClick();
        assertTrue(shows(notOut, "YT10003"));
        // The pickup-code search leaves YT10003 as the page's only row, so row 0 is the one
        // checked out.
        row(notOut, 0).findViewById(R.id.chuku_tv).performClick();
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(() -> !texts(notOut).contains("YT10003")));
        // Now two parcels are out: YT10002 from setup and YT10003 just now.
        assertEquals(2, parcels("opt_status", 10).size());

        // the dashboard's scan icon: the scanner hands back a waybill, the inquiry opens on it
        android.os.Parcel scanned = android.os.Parcel.obtain();
        scanned.writeString("YT10002");
        scanned.writeInt(1);
        scanned.writeParcelable(null, 0);
        // The Parcel is written, then rewound to position 0 so that HmsScan's CREATOR reads from
        // the start.
        scanned.setDataPosition(0);
        // onActivityResult is called directly with request code 1003 and RESULT_OK, as though the
        // scanner returned the waybill, and this must open InquireAty.
        main.onActivityResult(1003, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", com.huawei.hms.ml.scan.HmsScan.CREATOR.createFromParcel(scanned)));
        InquireAty byScan = next(main, InquireAty.class);
        // Tab 1 holds the parcels already out, which is where the scanned YT10002 appears.
        swipeTo(byScan, 1);
        assertTrue(shows(page(byScan, InquireItemFg1.class), "YT10002"));
        assertTrue(!texts(page(byScan, InquireItemFg1.class)).contains("1-1-0001")); // no pickup code once out
    }

    @Test
    public void aStationParcelsDetail() throws Exception {
        long source = station("13180000011");
        call("/order/dispatch/add-or-update-pick-up-site", "site_address", "东三环11号驿站", "mobile", "13180000011");
        place(source, "YT11001", "13180011001");
        place(source, "YT11002", "13180011002");
        KMainAty main = dashboard();
        deliveryFg(main).findViewById(R.id.put_in_ll).performClick();
        // Row 0 of the in list is YT11002, the newest of the two parcels.
        PutInStorageAty in = next(main, PutInStorageAty.class);
        View list = in.getWindow().getDecorView();
        assertTrue(shows(in, "YT11002"));
        row(list, 0).performClick();
        ToSendNewInfoAty detail = next(in, ToSendNewInfoAty.class);
        assertTrue(shows(detail, "1-1-1002"));
        assertTrue(shown(detail).contains("待派件") && shown(detail).contains("东三环11号驿站") && shown(detail).contains("13180011002"));
        assertTrue(shows(detail, "入库 ："));
        // resend the pickup SMS: its text first, then sent
        listRow(detail.findViewById(R.id.listView), "短信通知").findViewById(R.id.image_iv).performClick();
        Dialog sms = clickInDialog(R.id.ok_bt);
        // The confirmation shows the SMS text, which carries pickup code 1-1-1002, before anything
        // is sent.
        assertTrue(texts(sms.getWindow().getDecorView()).contains("取件码 1-1-1002"));
        assertTrue(idleUntil(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The server's SMS count for the parcel goes up to 1, so the resend was actually sent.
        assertEquals(1, call("/order/dispatch/search", "express_orderno", "YT11002").get("send_sms_to_recipient_times").getAsInt());
        // print: no printer connected, so the printer screen opens and connects the paired one; then the label prints
        CourierTest.pairedPrinter("00:11:22:33:44:88", "LP-58");
        // The first press with no printer connected opens BluetoothAty instead of printing; only
        // after the connection does the second press print.
        detail.findViewById(R.id.right_tv).performClick();
        next(detail, BluetoothAty.class).finish();
        assertTrue(idleUntil(() -> Constant.bluetooth_connect));
        detail.findViewById(R.id.right_tv).performClick();
        assertArrayEquals(call("/order/dispatch/print", "express_orderno", "YT11002", "command_type", "cpcl")
                .get("print_command").getAsString().getBytes("GBK"), CourierTest.printed());
        // check out
        detail.findViewById(R.id.chuku_tv).performClick();
        clickInDialog(R.id.ok_bt);
        // A confirmed check-out closes the detail screen, and the server state is checked right
        // after.
        assertTrue(idleUntil(detail::isFinishing));
        assertEquals(10, call("/order/dispatch/search", "express_orderno", "YT11002").get("opt_status").getAsInt());

        // return the other one to its source
        assertTrue(idleUntil(() -> !shown(in).contains("YT11002")));
        row(list, 0).performClick();
        ToSendNewInfoAty other = next(in, ToSendNewInfoAty.class);
        assertTrue(shows(other, "YT11001"));
        other.findViewById(R.id.tuiku_tv).performClick();
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(other::isFinishing));
        // opt_status -2 is the state a return to the source leads to, as opposed to 10 for a
        // check-out.
        assertEquals(-2, call("/order/dispatch/search", "express_orderno", "YT11001").get("opt_status").getAsInt());
        assertTrue(idleUntil(() -> !shown(in).contains("YT11001")));
    }

    @Test
    public void theRecipientSeesTheParcelHeldAtTheStation() throws Exception {
        long source = station("13180000012");
        call("/order/dispatch/add-or-update-pick-up-site", "site_address", "建外12号驿站", "mobile", "13180000012");
        place(source, "YT120012345", "13180012001");
        // the recipient's phone: home, the station tab
        AppTestSupport.signIn("13180012001");
        MainActivity home = start(MainActivity.class, AppTestSupport.launcherIntent());
        home.findViewById(R.id.near_ll).performClick();
        // NearItemFg sits in HomeFg's child fragment manager, so that manager is passed to page
        // instead of the activity's.
        View near = page(home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFg)
                .findFirst().get().getChildFragmentManager(), NearItemFg.class);
        // The recipient sees pickup code 1-1-2001, the last four digits of 13180012001.
        assertTrue(shows(near, "1-1-2001"));
        row(near, 0).performClick();
        ToSendNewInfoAty1 received = next(home, ToSendNewInfoAty1.class);
        // The recipient's detail masks the waybill: YT120012345 (11 characters) keeps its first
        // four and last three, and four stars fill the middle.
        assertTrue(shows(received, "YT12****345"));
        assertTrue(shown(received).contains("收件详情") && shown(received).contains("建外12号驿站") && shown(received).contains("待派件"));
        assertTrue(!shown(received).contains("YT120012345"));
        assertTrue(shows(received, "入库 ："));

        // search by the waybill
        home.findViewById(R.id.right_menu).performClick();
        SearchAty search = next(home, SearchAty.class);
        type(search, R.id.et_code, "YT120012345");
        search.findViewById(R.id.chaxun_tv).performClick();
        // A search by the full waybill finds the parcel as not yet signed for and shows the
        // station where it is held.
        assertTrue(shows(search, "待签收"));
        assertTrue(shown(search).contains("暂存地址：建外12号驿站"));
        search.findViewById(R.id.linearLayout).performClick();
        ToSendNewInfoAty2 waybill = next(search, ToSendNewInfoAty2.class);
        // The waybill detail masks the source's name after its first character and its mobile
        // 13180009999 as 131****9999, keeping the first three and last four digits.
        assertTrue(shows(waybill, "赵*  131****9999"));
        assertTrue(shown(waybill).contains("运单详情") && shown(waybill).contains("1-1-2001"));
    }
}
