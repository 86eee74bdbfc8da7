/*
 * Robolectric tests that walk the courier side through its screens, while setting up orders, dots
 * and printers by calling the backend directly with AppTestSupport.call. phone() hands out
 * numbers, placeOrder and take move an order to a chosen status as sender and courier, and orderOf
 * reads it back as its sender. find, withText, containing, row, card and firstOf locate what the
 * screens show. Most tests make their data as other signed-in users, sign in the courier last,
 * enter KMainAty by the launcher path and wait on asynchronous loads with idleUntil. Since signIn
 * replaces the stored user, code that acts as someone else restores the courier before the screens
 * are used.
 */
package com.zenleria.andi_knight;

import static com.zenleria.andi.AppTestSupport.clickInDialog;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.CurrentSiteAty;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.view.pwdEditText.PayFragment;
import com.zenleria.andi_knight.view.pwdEditText.PayPwdView;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.thirdparty.imp.mobPushReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The courier side (path P0: 我的 → 快递员 → KMainAty) against the backend replacement. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CourierTest {
    /**
     * Seeded from the clock so that runs against the same backend do not start at the same
     * numbers. Each phone() call moves it on by one.
     */
    private static int next = (int) (System.nanoTime() % 9000);

    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    /** Lets the replies still on their way land in this test, not in the next one. */
    static String phone() {
        // The suffix is the counter modulo 10000, zero-padded to four digits: a counter of 42
        // appends 0042. Numbers only repeat after 10000 calls.
        return "1317000" + String.format("%04d", next++ % 10000);
    }

    /** The first shown view under root whose text is the given one. */
    static View withText(View root, String text) {
        return find(root, text, true);
    }

    /** The list row (a direct child of the ListView) that shows the text. */
    static View row(ListView list, String text) {
        // Only the ListView's current children are searched, so a row the list has not laid out is
        // not found. Callers that expect it wrap the call in idleUntil.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The first shown view under root whose text contains the given one. */
    static View containing(View root, String text) {
        return find(root, text, false);
    }

    /**
     * Depth-first search in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree, so hidden or gone text never matches. A TextView is tested before its
     * children, and EditText and Button count as TextViews too. exact compares the whole text;
     * otherwise a substring is enough. Returns null when nothing matches.
     */
    static View find(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The RecyclerView row that shows the text, or null. */
    static View card(Activity a, String text) {
        // Climbs from the first visible view containing the text until it reaches the view whose
        // parent is a RecyclerView, which is the row. It gives null at the top of the hierarchy.
        // Only the first match is climbed from, so the same text shown earlier outside any list
        // hides a card that has it.
        View v = containing(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Clicks a tab of the 收件 page's tab bar. */
    static void tab(Activity a, String title) {
        ((View) withText(a.getWindow().getDecorView(), title).getParent()).performClick();
    }

    /** A new user (stored afterwards) who places an order from 朝阳区 建国路<detail>; returns the order id. */
    static String placeOrder(String phone, String detail) throws Exception {
        // Places the order with an insured price of 0.
        return placeOrder(phone, detail, 0);
    }

    static String placeOrder(String phone, String detail, int insured) throws Exception {
        // After signIn the sender is the stored user. The address and order calls below are made
        // as the sender, and callers read that stored user afterwards to get the sender.
        AppTestSupport.signIn(phone);
        // The sending address is in area 110105, with the given detail and the name from
        // sender(detail), and is marked is_from. The receiving address is fixed and marked is_to.
        String from = AppTestSupport.call("/user/area/add-address", "name", sender(detail), "mobile", phone, "area_id", "110105",
                "address_detail", detail, "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        String to = AppTestSupport.call("/user/area/add-address", "name", "李四", "mobile", "13170009999",
                "area_id", "310115", "address_detail", "世纪大道2号", "is_to", 1).getAsJsonObject("user_address").get("id").getAsString();
        // Cargo type 2 and 2 kg predicted, with the detail also sent as the note. Returns the id
        // from the reply's order object.
        return AppTestSupport.call("/order/express/place", "from_address", from, "to_address", to, "cargo_type_id", 2,
                "predicted_weight", 2, "note", detail, "insured_price", insured).getAsJsonObject("order").get("id").getAsString();
    }

    /** The sender's name on an order placed by placeOrder. */
    static String sender(String detail) {
        // A fixed character followed by the last four characters of detail. Tests pass details
        // that end in a phone(), so a detail ending in 0042 gives a name ending in 0042, different
        // for each order. A detail shorter than four characters throws.
        return "张" + detail.substring(detail.length() - 4);
    }

    /** The order as its sender's other device sees it (the stored user is kept). */
    static JsonObject orderOf(UserBean sender, String id) {
        // Swaps the stored user to the sender for the one info call. finally puts the previous
        // user back even when the call fails, so the courier the screens use is kept. Checked
        // exceptions are wrapped in IllegalStateException, so the method can be called inside
        // idleUntil lambdas.
        UserBean me = SPDataUtils.getUserBean(AppTestSupport.context());
        SPDataUtils.setUserBean(AppTestSupport.context(), sender);
        try {
            return AppTestSupport.call("/order/express/info", "id", id).getAsJsonObject("info");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            SPDataUtils.setUserBean(AppTestSupport.context(), me);
        }
    }

    @Test
    public void enterAndLeaveTheWorkspace() throws Exception {
        KMainAty k = courier(phone());
        ViewPager pager = k.findViewById(R.id.coupon_vp);
        // The workspace opens on page 1 of its outer pager; the back button moves it to page 0,
        // the profile.
        assertEquals(1, pager.getCurrentItem());
        // 收件 / 派件 tabs of MainFg, then 返回 to the 个人中心 page
        ViewPager tabs = k.kHomeFg.getParentFragment().getView().findViewById(R.id.coupon_vp);
        k.findViewById(R.id.home_ll1).performClick();
        assertEquals(1, tabs.getCurrentItem());
        k.findViewById(R.id.home_ll).performClick();
        assertEquals(0, tabs.getCurrentItem());
        k.findViewById(com.base.R.id.back).performClick();
        assertEquals(0, pager.getCurrentItem());

        // leave: 进入寄件端
        row((ListView) k.findViewById(R.id.myListView), "进入寄件端").performClick();
        // Leaving starts MainActivity and finishes the workspace.
        assertEquals(MainActivity.class.getName(), nextStarted(k).getComponent().getClassName());
        assertTrue(k.isFinishing());
    }

    /** A new approved courier, entered by path P0: launcher → 我的 → 快递员 → KMainAty. */
    static KMainAty courier(String phone) throws Exception {
        // signIn and becomeCourier run on the same phone, so the stored user is the approved
        // courier before the screens open.
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        return enter();
    }

    static KMainAty enter() {
        // Starts from the launcher intent and opens the 我的 tab. The wait covers the asynchronous
        // load that puts the 快递员 row and the 进入收件端 text on screen.
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        ListView mine = main.findViewById(R.id.myListView);
        assertTrue(idleUntil(() -> row(mine, "快递员") != null && shown(main).contains("进入收件端")));
        row(mine, "快递员").performClick();
        Intent toCourier = nextStarted(main);
        assertEquals(KMainAty.class.getName(), toCourier.getComponent().getClassName());
        // MainActivity finishes itself when it hands over to the courier side.
        assertTrue(main.isFinishing());
        KMainAty k = start(KMainAty.class, toCourier);
        // The hall title holds a tab character between its two characters, so the match needs the
        // \t. The wait also covers the courier status reaching 已通过.
        assertTrue(idleUntil(() -> shown(k).contains("大\t厅") && shown(k).contains("已通过")));
        return k;
    }

    @Test
    public void goOfflineAndOnline() throws Exception {
        KMainAty k = courier(phone());
        // The online switch sits inside the 上线 row of the profile list and starts checked.
        Switch online = row((ListView) k.findViewById(R.id.myListView), "上线").findViewById(R.id.switchview);
        assertTrue(online.isChecked());
        // In this flag a stored 1 goes with an unchecked switch (offline), and 0 goes with checked
        // (online).
        online.performClick();
        assertEquals(1, (int) SPDataUtils.getOnline(k));
        assertFalse(online.isChecked());
        // a second tap within 5 s is undone
        online.performClick();
        assertEquals(1, (int) SPDataUtils.getOnline(k));
        assertFalse(online.isChecked());
        // Taps again on every poll, for up to 8000 ms, until the flag is back to 0. This gets past
        // the 5 s window in which a tap is undone.
        assertTrue(idleUntil(() -> { online.performClick(); return SPDataUtils.getOnline(k) == 0; }, 8000));
        assertTrue(online.isChecked());
    }

    @Test
    public void grabAnOrderInTheHall() throws Exception {
        String detail = "建国路" + phone();
        // phone() is called twice: once for the detail and once for the sender's number. The
        // stored user right after placeOrder is the sender, and it is kept for orderOf before
        // courier() replaces it.
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        KMainAty k = courier(phone());
        assertTrue(idleUntil(() -> card(k, detail) != null));
        View row = card(k, detail);
        assertTrue(texts(row).contains("待接单"));
        assertTrue(texts(row).contains("预计收入 12.0元")); // the freight of 2 kg, what the courier earns
        row.findViewById(R.id.item_2).performClick();
        // item_2 is the card's action button; zhuce in the confirmation dialog sends the grab.
        clickInDialog(R.id.zhuce);
        // Status 3 is what a grab leaves, the same point at which take() stops for 3.
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 3));
        // it leaves the hall and shows under 待取件 with its pick-up code
        tab(k, "待取件");
        // The chosen tab's title turns blue while the others keep c5C5D5D.
        assertEquals(k.getColor(R.color.blue), ((TextView) withText(k.getWindow().getDecorView(), "待取件")).getCurrentTextColor());
        assertEquals(k.getColor(R.color.c5C5D5D), ((TextView) withText(k.getWindow().getDecorView(), "进行中")).getCurrentTextColor());
        assertTrue(idleUntil(() -> card(k, detail) != null && texts(card(k, detail)).contains("待核价")));
        // The pick-up code the backend gave the order must show on its card.
        assertTrue(texts(card(k, detail)).contains("取件码 " + orderOf(sender, id).get("pick_up_code").getAsString()));
    }

    /** A new courier (stored afterwards) who took the order over the app's endpoints and moved it to the status. */
    static void courierWith(String id, UserBean sender, int status) throws Exception {
        // Signs in a fresh courier, so this courier is the stored user when the method returns.
        // Tests then call enter() without signing in again.
        String me = phone();
        AppTestSupport.signIn(me);
        AppTestSupport.becomeCourier(me);
        take(id, sender, status);
    }

    /** The stored courier takes the order and moves it to the status (3, 5, 8 or 11). */
    static void take(String id, UserBean sender, int status) throws Exception {
        // Each step needs the one before it. A grab gives 3, pricing at 3 kg gives 5, paying on
        // platform 6 and then picking up gives 8, and delivery to the dot gives 11. Any other
        // status runs only the steps at or below it; 7, for example, stops after pricing.
        AppTestSupport.call("/order/express/grab", "id", id);
        if (status >= 5) AppTestSupport.call("/order/express/pricing", "id", id, "single_weight", "3");
        if (status >= 8) {
            // Paying needs the order number, read as the sender through orderOf while the courier
            // stays stored.
            AppTestSupport.call("/order/express/pay", "orderno", orderOf(sender, id).get("orderno").getAsString(), "pay_platform", "6");
            AppTestSupport.call("/order/express/pick-up", "id", id);
        }
        if (status >= 11) AppTestSupport.call("/order/express/song-da-dot", "id", id);
    }

    @Test
    public void priceCheckAnAcceptedOrder() throws Exception {
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 3);
        // enter() uses the courier that courierWith left stored.
        KMainAty k = enter();
        tab(k, "待取件");
        assertTrue(idleUntil(() -> card(k, detail) != null));
        card(k, detail).findViewById(R.id.item_2).performClick();
        // the weight dialog: 3 kg typed
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.input_et) != null));
        Dialog weigh = AppTestSupport.shownDialogWith(R.id.input_et);
        ((EditText) weigh.findViewById(R.id.input_et)).setText("3");
        weigh.findViewById(R.id.zhuce).performClick();
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 5));
        // 10 yuan the first kg + 2 each further kg
        assertEquals("14.00", orderOf(sender, id).get("price").getAsString());
        assertTrue(idleUntil(() -> texts(card(k, detail)).contains("取 件") && texts(card(k, detail)).contains("待支付")));
    }

    @Test
    public void collectThePaymentAndPickUp() throws Exception {
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 5);
        KMainAty k = enter();
        tab(k, "待取件");
        assertTrue(idleUntil(() -> card(k, detail) != null && texts(card(k, detail)).contains("取 件")));

        // 寄件人付款 → 支付宝: the stand-in answers unpaid, so nothing moves
        card(k, detail).findViewById(R.id.item_2).performClick();
        clickInDialog(R.id.jijian_ll);
        clickInDialog(R.id.pay_ll);
        // idleUntil with a condition that is always false is just a fixed wait of 1500 ms. It
        // gives a reply time to land before the reads show that nothing moved: trade status 1,
        // order status 5.
        idleUntil(() -> false, 1500);
        assertEquals(1, orderOf(sender, id).get("status_trade").getAsInt());
        assertEquals(5, orderOf(sender, id).get("status").getAsInt());

        // 寄件人付款 → 余额 (the courier's wallet) → confirm: paid, then picked up
        card(k, detail).findViewById(R.id.item_2).performClick();
        clickInDialog(R.id.jijian_ll);
        clickInDialog(R.id.wallet_ll);
        clickInDialog(R.id.zhuce);
        // Paid from the wallet, the order reaches 8 and trade status 2. The wallet goes from 400
        // to 386, the 14.00 that 3 kg costs.
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 8));
        assertEquals(2, orderOf(sender, id).get("status_trade").getAsInt());
        assertEquals(386.0, AppTestSupport.call("/user/wallet/get-amount").get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void handAPickedUpParcelToTheHub() throws Exception {
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 8);
        KMainAty k = enter();
        tab(k, "进行中");
        // At status 8 the card is under 进行中 and offers 送达分拨.
        assertTrue(idleUntil(() -> card(k, detail) != null && texts(card(k, detail)).contains("送达分拨")));
        card(k, detail).findViewById(R.id.item_2).performClick();
        clickInDialog(R.id.zhuce);
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 11));
        // Once the order is at status 11 its card leaves the 进行中 list.
        assertTrue(idleUntil(() -> card(k, detail) == null));
    }

    /**
     * The extras carry the type and the bound model id, the two values these tests vary; title and
     * content are fixed.
     */
    static MobPushNotifyMessage push(String type, String id) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", type);
        extras.put("type_bind_model_id", id);
        return new MobPushNotifyMessage("安递", "订单通知", extras);
    }

    @Test
    public void pushesReachTheCourierScreens() throws Exception {
        KMainAty k = courier(phone());
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.settle(); // the hall's first load is back (each load resets its marker)
        // a new order while the workspace is on top: the hall says so
        new mobPushReceiver(app).onNotifyMessageReceive(app, push("2", ""));
        assertTrue(idleUntil(() -> shown(k).contains("您有新订单了")));
        // an order about to time out: the dialog on the top screen, 查看 opens the order
        new mobPushReceiver(app).onNotifyMessageReceive(app, push("4", "77"));
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.qujian) != null));
        assertTrue(texts(AppTestSupport.shownDialogWith(R.id.qujian).getWindow().getDecorView()).contains("即将超时"));
        clickInDialog(R.id.qujian);
        // The detail screen is started from the application, so its intent is read from the
        // application's shadow and not the workspace's.
        Intent detail = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(KOrderInfoAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("id"));
        // tapping an appointment notification opens the workspace on 预约
        new mobPushReceiver(app).onNotifyMessageOpenedReceive(app, push("201", "5"));
        assertTrue(idleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        KMainAty again = start(KMainAty.class, Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(0, again.kHomeFg.control.view_pager.getCurrentItem());
    }

    @Test
    public void takeOrTransferAppointmentPackages() throws Exception {
        String me = phone();
        AppTestSupport.signIn(me);
        AppTestSupport.becomeCourier(me);
        // The public endpoint takes the courier's own id as courier_id.
        long myId = SPDataUtils.getUserBean(AppTestSupport.context()).id;
        String take = "光华路" + phone(), pass = "光华路" + phone();
        // The exclusive price of 2 is set before the packages are placed.
        AppTestSupport.call("/user/courier/set-exclusive-package-price", "price", 2);
        for (String d : new String[]{take, pass}) {
            // what the courier's QR page posts for a customer
            AppTestSupport.call("/public/place-exclusive-package", "courier_id", myId, "create_user_name", "赵六",
                    "create_user_mobile", "13170009998", "from_county_id", "110105", "from_addr_detail", d, "to_name", "李四",
                    "to_mobile", "13170009999", "to_county_id", "310115", "to_addr_detail", "世纪大道2号", "estimate_weight", 1);
        }
        KMainAty k = enter();
        tab(k, "预\t约");
        assertTrue(idleUntil(() -> card(k, take) != null && card(k, pass) != null));
        assertTrue(texts(card(k, take)).contains("预计收入12.00元")); // freight 10 + exclusive price 2
        // 接 单: the courier takes it, it waits under 待取件
        card(k, take).findViewById(R.id.item_2).performClick();
        clickInDialog(R.id.zhuce);
        // After 接 单 only the taken card leaves 预约, and the other one stays.
        assertTrue(idleUntil(() -> card(k, take) == null && card(k, pass) != null));
        // 下 单: handed on to the hall for another courier
        card(k, pass).findViewById(R.id.item_1).performClick();
        clickInDialog(R.id.ok_bt);
        // the 预约 row (码上寄) leaves; the order waits in the hall
        assertTrue(idleUntil(() -> card(k, pass) == null || !texts(card(k, pass)).contains("码上寄")));
        tab(k, "待取件");
        assertTrue(idleUntil(() -> card(k, take) != null && texts(card(k, take)).contains("待核价")));
        tab(k, "大\t厅");
        assertTrue(idleUntil(() -> card(k, pass) != null && texts(card(k, pass)).contains("待接单")));
        // The same 1 kg order earns 12.00 as an appointment (10 + 2) but 10.0 in the hall, where
        // the exclusive price is not added.
        assertTrue(texts(card(k, pass)).contains("预计收入 10.0元")); // the hall's courier earns the freight
    }

    @Test
    public void openAnOrderPriceItAndCancel() throws Exception {
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 3);
        KMainAty k = enter();
        tab(k, "待取件");
        assertTrue(idleUntil(() -> card(k, detail) != null));
        // A tap on the whole card, not on one of its buttons, opens the order detail.
        card(k, detail).performClick();
        Intent open = nextStarted(k);
        assertEquals(KOrderInfoAty.class.getName(), open.getComponent().getClassName());
        KOrderInfoAty d = start(KOrderInfoAty.class, open);
        assertTrue(idleUntil(() -> withText(d.getWindow().getDecorView(), "核 价") != null));
        assertNull(containing(d.getWindow().getDecorView(), "网点名称")); // no branch yet

        // 核 价 with a weight of 3 kg: reloaded as priced
        withText(d.getWindow().getDecorView(), "核 价").performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.input_et) != null));
        Dialog weigh = AppTestSupport.shownDialogWith(R.id.input_et);
        ((EditText) weigh.findViewById(R.id.input_et)).setText("3");
        weigh.findViewById(R.id.zhuce).performClick();
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 5));
        // The 核 价 button disappears once the detail reloads at status 5.
        assertTrue(idleUntil(() -> withText(d.getWindow().getDecorView(), "核 价") == null));

        // 取消订单 with a courier's reason
        withText(d.getWindow().getDecorView(), "取消订单").performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.listView) != null));
        ListView reasons = AppTestSupport.shownDialogWith(R.id.listView).findViewById(R.id.listView);
        assertTrue(idleUntil(() -> row(reasons, "联系不上寄件人") != null));
        View reason = row(reasons, "联系不上寄件人");
        // Picking a reason cancels at once with no further confirmation: the status becomes -2 and
        // the reason text is kept as cancel_msg.
        reasons.performItemClick(reason, reasons.indexOfChild(reason), 0);
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == -2));
        assertEquals("联系不上寄件人", orderOf(sender, id).get("cancel_msg").getAsString());
    }

    @Test
    public void receivedOrdersAndExpectedIncome() throws Exception {
        String atHub = "建国路" + phone(), done = "建国路" + phone(), cancelled = "建国路" + phone();
        String a = placeOrder(phone(), atHub);
        UserBean sa = SPDataUtils.getUserBean(AppTestSupport.context());
        String b = placeOrder(phone(), done);
        UserBean sb = SPDataUtils.getUserBean(AppTestSupport.context());
        String c = placeOrder(phone(), cancelled);
        String me = phone();
        AppTestSupport.signIn(me);
        AppTestSupport.becomeCourier(me);
        // a is delivered to the hub (11). b is delivered and then moved by the backend to 16. c is
        // grabbed and then cancelled with reason 11; its sender is not kept, because only the
        // courier's view of it is checked.
        take(a, sa, 11);
        take(b, sb, 11);
        AppTestSupport.server().advanceOrder(Long.parseLong(b), 16);
        AppTestSupport.call("/order/express/grab", "id", c);
        AppTestSupport.call("/order/express/cancel", "id", c, "cancel_reason_id", 11);

        KMainAty k = enter();
        // Back moves to the profile page, where the 收货订单 row is.
        k.findViewById(com.base.R.id.back).performClick();
        row((ListView) k.findViewById(R.id.myListView), "收货订单").performClick();
        KOrderAty orders = start(KOrderAty.class, nextStarted(k));
        // 14 yuan freight of the one at the hub still to come; one done, one cancelled, one open
        assertTrue(idleUntil(() -> "14.00元".equals(((TextView) orders.findViewById(R.id.tobe_income)).getText().toString())));
        // One order each is counted in complete_count, cancel_count and done_count: a, b and c
        // between them.
        assertEquals("1", ((TextView) orders.findViewById(R.id.complete_count)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.cancel_count)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.done_count)).getText().toString());
        // Cards are found by the sender's name, which each card shows.
        assertTrue(idleUntil(() -> card(orders, sender(atHub)) != null && texts(card(orders, sender(atHub))).contains("送达网点")));
        // The tab layout's first child holds the tab views; children 1 and 2 are the second and
        // third tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> card(orders, sender(done)) != null && texts(card(orders, sender(done))).contains("已完成")));
        tabs.getChildAt(2).performClick();
        assertTrue(idleUntil(() -> card(orders, sender(cancelled)) != null && texts(card(orders, sender(cancelled))).contains("已取消")));
    }

    /** Taps the list row that shows the text. */
    static void pick(ListView list, String text) {
        assertTrue(idleUntil(() -> row(list, text) != null));
        View r = row(list, text);
        // Clicks through the list with the row's adapter position, so the list's item-click
        // listener runs rather than a click on the row view.
        list.performItemClick(r, list.getPositionForView(r), 0);
    }

    @Test
    public void changeThePickupArea() throws Exception {
        KMainAty k = courier(phone());
        // The area entry is labelled with the courier's current street, and the dialog it opens
        // names the district.
        withText(k.kHomeFg.getView(), "中心街道").performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.zhuce) != null));
        assertTrue(texts(AppTestSupport.shownDialogWith(R.id.zhuce).getWindow().getDecorView()).contains("朝阳区"));
        clickInDialog(R.id.zhuce);
        Intent toPicker = nextStarted(k);
        assertEquals(SelectAddressAty.class.getName(), toPicker.getComponent().getClassName());
        SelectAddressAty picker = start(SelectAddressAty.class, toPicker);
        ListView areas = firstOf(picker.getWindow().getDecorView(), ListView.class);
        // The same ListView is filled level by level: province, city, district, street. The city
        // level repeats the province's name.
        for (String level : new String[]{"北京市", "北京市", "朝阳区", "新城街道"}) {
            pick(areas, level);
        }
        assertTrue(idleUntil(picker::isFinishing));
        // The picker's result is handed to the workspace with receiveResult, since Robolectric
        // does not pass it back by itself.
        Shadows.shadowOf(k).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertTrue(idleUntil(() -> withText(k.kHomeFg.getView(), "新城街道") != null));
        // The chosen street's id is the district code 110105 followed by 002000.
        assertEquals("110105002000", AppTestSupport.call("/user/info/index").getAsJsonObject("courier_area").get("id").getAsString());
    }

    /** A new approved dot of 朝阳区 named so (its owner is stored afterwards); returns its id and courier bind code. */
    static String[] dot(String name) throws Exception {
        String owner = phone();
        // The owner verifies a real name, applies for a dot in 110105, is credited 500 and pays a
        // 200 deposit of type 1 on platform 6. After this the message holding the bind code is in
        // the owner's list.
        AppTestSupport.signIn(owner);
        AppTestSupport.call("/user/validate/realname", "realname", "钱七", "idcard", "11010519491231002X");
        AppTestSupport.call("/user/dot/apply", "dot_name", name, "county_id", "110105", "apply_name", "钱七",
                "apply_mobile", owner, "area_detail", "朝阳路1号");
        AppTestSupport.server().credit(owner, 500);
        String orderno = AppTestSupport.call("/order/deposit/place", "type", 1, "amount", 200, "platform", "6")
                .getAsJsonObject("order").get("orderno").getAsString();
        AppTestSupport.call("/order/deposit/pay", "orderno", orderno, "platform", "6");
        // the code reaches the owner by message
        String text = AppTestSupport.call("/user/message/list").getAsJsonArray("list").toString();
        // The whole message list is searched as JSON text for the six digits that follow the
        // label.
        Matcher m = Pattern.compile("骑手绑定码：(\\d{6})").matcher(text);
        assertTrue(m.find());
        // Index 0 is own_dot_id from the owner's info and index 1 is the code; the owner stays the
        // stored user.
        return new String[]{AppTestSupport.call("/user/info/index").get("own_dot_id").getAsString(), m.group(1)};
    }

    /** Types the six-digit bind code into the code dialog of the screen. */
    static void typeCode(KBranchesListAty a, String code) {
        // Waits until the fragment tagged Pay is a PayFragment with its dialog created. The code
        // is then typed into that dialog's first PayPwdView, and no confirm button is clicked
        // afterwards.
        assertTrue(idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("Pay") instanceof PayFragment
                && ((PayFragment) a.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog() != null));
        PayFragment f = (PayFragment) a.getSupportFragmentManager().findFragmentByTag("Pay");
        firstOf(f.getDialog().getWindow().getDecorView(), PayPwdView.class).setText(code);
    }

    @Test
    public void bindAndUnbindTheBranch() throws Exception {
        String name = "朝阳网点" + phone();
        String code = dot(name)[1];
        KMainAty k = courier(phone());
        View menu = withText(k.kHomeFg.getView(), "网点");
        menu.performClick();
        // not bound: the area's branches
        assertTrue(idleUntil(() -> Shadows.shadowOf(k).peekNextStartedActivity() != null));
        KBranchesListAty list = start(KBranchesListAty.class, nextStarted(k));
        assertTrue(idleUntil(() -> card(list, name) != null));
        card(list, name).findViewById(R.id.add_ll).performClick();
        // The wrong code is 000000, or 111111 when 000000 happens to be the real code, so it never
        // matches.
        typeCode(list, code.equals("000000") ? "111111" : "000000");
        assertTrue(idleUntil(() -> "绑定码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(list.isFinishing());
        card(list, name).findViewById(R.id.add_ll).performClick();
        typeCode(list, code);
        assertTrue(idleUntil(list::isFinishing));
        // The list screen finishes on a correct code, and the backend then reports isBindDot 1.
        assertEquals(1, AppTestSupport.call("/user/courier/is-bind-dot").get("isBindDot").getAsInt());
        // The same menu entry is relabelled once bound, and its next tap opens CurrentSiteAty
        // instead of the branch list.
        assertTrue(idleUntil(() -> "所属网点".contentEquals(((TextView) menu).getText())));

        // bound: 所属网点 shows it; 解绑 with the login password
        menu.performClick();
        assertTrue(idleUntil(() -> Shadows.shadowOf(k).peekNextStartedActivity() != null));
        CurrentSiteAty site = start(CurrentSiteAty.class, nextStarted(k));
        assertTrue(idleUntil(() -> shown(site).contains(name)));
        site.findViewById(R.id.add_ll).performClick();
        // Unbinding asks for a confirmation and then the login password in a second dialog. The
        // screen finishes on success and isBindDot goes back to 0.
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.edit_et) != null));
        Dialog pw = AppTestSupport.shownDialogWith(R.id.edit_et);
        ((EditText) pw.findViewById(R.id.edit_et)).setText("secret12");
        pw.findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(site::isFinishing));
        assertEquals(0, AppTestSupport.call("/user/courier/is-bind-dot").get("isBindDot").getAsInt());
    }

    static <T extends View> T firstOf(View root, Class<T> cls) {
        // Depth-first with the root tested first and no visibility check, unlike find. Returns
        // null when no view of the class is in the tree.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = firstOf(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A paired label printer on the platform's Bluetooth adapter (the device stand-in), with the user's grants. */
    static BluetoothDevice pairedPrinter(String address, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Both the older Bluetooth permissions and the newer connect and scan ones are granted,
        // together with fine location.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice d = printer(address, name);
        // The adapter's bonded set holds only this device.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Collections.singletonList(d)));
        return d;
    }

    static BluetoothDevice printer(String address, String name) {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        Shadows.shadowOf(d).setName(name);
        // The device's class is the imaging major class. It is built through reflection because
        // the BluetoothClass constructor taking an int is not public.
        Shadows.shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        return d;
    }


    @Test
    public void findAndConnectABluetoothPrinter() throws Exception {
        pairedPrinter("00:11:22:33:44:55", "KM-118");
        KMainAty k = courier(phone());
        k.findViewById(com.base.R.id.back).performClick();
        row((ListView) k.findViewById(R.id.myListView), "设置").performClick();
        SettingAty setting = start(SettingAty.class, nextStarted(k));
        setting.findViewById(R.id.printer_ll).performClick();
        BluetoothAty bt = start(BluetoothAty.class, nextStarted(setting));
        // the paired printer is the saved one, and the screen connects it
        assertTrue(idleUntil(() -> shown(bt).contains("KM-118") && Constant.bluetooth_connect));
        assertTrue(HomeApplication.newInstance().mmSocket.isConnected());
        assertEquals("KM-118", Constant.bluetooth_name);
        // the search finds another printer nearby
        bt.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer("00:11:22:33:44:66", "QR-386")));
        assertTrue(idleUntil(() -> row(bt.findViewById(R.id.listView), "QR-386") != null));
        // opened again: shown connected; 断开 there
        BluetoothAty again = start(BluetoothAty.class, new Intent(setting, BluetoothAty.class));
        assertTrue(idleUntil(() -> shown(again).contains("已连接")));
        again.findViewById(R.id.yipeidui_ll).performClick();
        assertTrue(idleUntil(() -> screenOfDialogs().contains("断开")));
        clickInDialog(R.id.ok_bt);
        assertTrue(idleUntil(() -> shown(again).contains("已断开")));
    }

    /** The bytes the connected printer's socket has received since the last call (waits for the app to write). */
    static byte[] printed() throws Exception {
        // The shadow socket copies what the app writes into a pipe. The method waits until bytes
        // are available, treats an IOException as not ready yet, and then reads as many as were
        // available. Bytes written after that wait are left for the next call.
        java.io.PipedInputStream in = Shadows.shadowOf(HomeApplication.newInstance().mmSocket).getOutputStreamSink();
        idleUntil(() -> { try { return in.available() > 0; } catch (java.io.IOException e) { return false; } });
        byte[] b = new byte[in.available()];
        in.read(b);
        return b;
    }

    /** The texts of every showing dialog. */
    static String screenOfDialogs() {
        StringBuilder sb = new StringBuilder();
        // ShadowDialog keeps every dialog it has seen, so only those still showing are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
        return sb.toString();
    }

    @Test
    public void printAndReprintAWaybill() throws Exception {
        pairedPrinter("00:11:22:33:44:77", "KM-200");
        String[] dot = dot("打印网点" + phone());
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 8);
        // The courier is bound to the new dot with its id and bind code before the workspace
        // opens.
        AppTestSupport.call("/user/courier/bind-dot", "dot_id", dot[0], "d_b_key", dot[1]);
        KMainAty k = enter();
        // a list offers printing from the load after the workspace learnt that it may print (the first load and
        // that answer race): the next reload, as the app posts after each order change
        assertTrue(idleUntil(() -> k.bool));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.zenleria.andi.home.bean.ExpressBean());
        tab(k, "进行中");
        assertTrue(idleUntil(() -> card(k, detail) != null && texts(card(k, detail)).contains("打 印")));
        // no printer yet: the printer screen opens
        card(k, detail).findViewById(R.id.item_1).performClick();
        assertTrue(idleUntil(() -> Shadows.shadowOf(k).peekNextStartedActivity() != null));
        BluetoothAty bt = start(BluetoothAty.class, nextStarted(k));
        // Opening the printer screen connects the paired printer; the screen is then closed to go
        // back to the list.
        assertTrue(idleUntil(() -> Constant.bluetooth_connect));
        bt.finish();
        // print: the server's label, the progress, then the confirmation
        idleUntil(() -> false, 1100);
        card(k, detail).findViewById(R.id.item_1).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        // the printer got the server's command for a KM- printer (TSPL), in GBK
        byte[] label = AppTestSupport.call("/order/express/one-key-print", "id", id, "command_type", "tspl")
                .get("printCommand").getAsString().getBytes("GBK");
        assertArrayEquals(label, printed());
        clickInDialog(R.id.ok_bt);
        // The confirmation makes the backend record is_one_key_print_success 1, and the card's
        // button turns into 补 打.
        assertTrue(idleUntil(() -> orderOf(sender, id).get("is_one_key_print_success").getAsInt() == 1));
        assertTrue(idleUntil(() -> card(k, detail) != null && texts(card(k, detail)).contains("补 打")));
        // 补 打: printed again, without asking
        idleUntil(() -> false, 1100);
        // Counts the dialogs shown so far, so the reprint's progress dialog is seen as a new one.
        int shown = ShadowDialog.getShownDialogs().size();
        card(k, detail).findViewById(R.id.item_1).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown && ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertArrayEquals(label, printed());
        idleUntil(() -> false, 3000);
        // After 3000 ms no dialog holding ok_bt is found: the reprint asks for no confirmation.
        assertTrue(AppTestSupport.shownDialogWith(R.id.ok_bt) == null);

        // delivered and done: 收货订单's 补充打印 prints it once more
        AppTestSupport.call("/order/express/song-da-dot", "id", id);
        // The order goes to the dot and is then moved by the backend to 16, so it shows under the
        // second tab of 收货订单.
        AppTestSupport.server().advanceOrder(Long.parseLong(id), 16);
        k.findViewById(com.base.R.id.back).performClick();
        row((ListView) k.findViewById(R.id.myListView), "收货订单").performClick();
        KOrderAty orders = start(KOrderAty.class, nextStarted(k));
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(idleUntil(() -> card(orders, sender(detail)) != null));
        card(orders, sender(detail)).performClick();
        // The card is tapped first; its bcdy_tv control then sends the same command once more.
        card(orders, sender(detail)).findViewById(R.id.bcdy_tv).performClick();
        assertArrayEquals(label, printed());
    }

    /** The hall binds its rows again each second (the online flag is read then). */
    static void rebound() {
        // A fixed wait of 1200 ms, just over the one-second rebind.
        idleUntil(() -> false, 1200);
    }

    @Test
    public void grabOnlyOnlineAndOnlyWhileTheOrderWaits() throws Exception {
        String detail = "建国路" + phone();
        String id = placeOrder(phone(), detail);
        KMainAty k = courier(phone());
        ((Switch) row((ListView) k.findViewById(R.id.myListView), "上线").findViewById(R.id.switchview)).performClick();
        // The tap takes the courier offline, which is stored as 1.
        assertEquals(1, (int) SPDataUtils.getOnline(k));
        rebound();
        assertTrue(idleUntil(() -> card(k, detail) != null));
        // offline: 接 单 asks to go online first
        card(k, detail).findViewById(R.id.item_2).performClick();
        assertTrue(idleUntil(() -> screenOfDialogs().contains("是否开启在线")));
        // qujian in the go-online dialog turns the courier back on (stored 0) without grabbing, so
        // the order is still in the hall.
        clickInDialog(R.id.qujian);
        assertEquals(0, (int) SPDataUtils.getOnline(k));
        // another courier takes it meanwhile: the grab is refused
        UserBean me = SPDataUtils.getUserBean(k);
        // Another courier signs in and grabs the order. The first courier's user and token are
        // then stored again so the screen's next requests are made as that courier.
        String other = phone();
        AppTestSupport.signIn(other);
        AppTestSupport.becomeCourier(other);
        AppTestSupport.call("/order/express/grab", "id", id);
        SPDataUtils.setUserBean(k, me);
        SPDataUtils.setToken(k, me.token);
        rebound();
        assertTrue(idleUntil(() -> card(k, detail) != null));
        card(k, detail).findViewById(R.id.item_2).performClick();
        // The grab goes out for an order that is already taken.
        clickInDialog(R.id.zhuce);
        // the refusal comes as data: the hall reloads itself, and the order is gone from it
        assertTrue(idleUntil(() -> card(k, detail) == null));
    }

    @Test
    public void weightAndBalanceChecksThenPickUpUnpaid() throws Exception {
        String detail = "建国路" + phone();
        // insured for 100000 yuan: the price (500 yuan insurance) is more than the courier's 400
        String id = placeOrder(phone(), detail, 100000);
        UserBean sender = SPDataUtils.getUserBean(AppTestSupport.context());
        courierWith(id, sender, 3);
        KMainAty k = enter();
        tab(k, "待取件");
        assertTrue(idleUntil(() -> card(k, detail) != null));
        card(k, detail).findViewById(R.id.item_2).performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.input_et) != null));
        Dialog weigh = AppTestSupport.shownDialogWith(R.id.input_et);
        ((EditText) weigh.findViewById(R.id.input_et)).setText("");
        weigh.findViewById(R.id.zhuce).performClick();
        // An empty weight is refused with a toast, and the dialog stays open.
        assertEquals("请输入重量！", ShadowToast.getTextOfLatestToast());
        assertTrue(weigh.isShowing());
        ((EditText) weigh.findViewById(R.id.input_et)).setText("1");
        weigh.findViewById(R.id.zhuce).performClick();
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 5));
        // 1 kg is the 10 freight for the first kg plus the 500 insurance, 510.00 in all.
        assertEquals("510.00", orderOf(sender, id).get("price").getAsString());

        // 收款 from the wallet: not enough, nothing is sent
        assertTrue(idleUntil(() -> texts(card(k, detail)).contains("取 件")));
        card(k, detail).findViewById(R.id.item_2).performClick();
        clickInDialog(R.id.jijian_ll);
        clickInDialog(R.id.wallet_ll);
        // The wallet's 400 is less than 510, so a toast is shown and the trade status stays at 1.
        assertEquals("余额费用不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orderOf(sender, id).get("status_trade").getAsInt());
        // 取件 without payment
        card(k, detail).findViewById(R.id.item_2).performClick();
        // qishou_ll picks the parcel up unpaid: the order reaches 8 while the trade status stays
        // 1.
        clickInDialog(R.id.qishou_ll);
        assertTrue(idleUntil(() -> orderOf(sender, id).get("status").getAsInt() == 8));
        assertEquals(1, orderOf(sender, id).get("status_trade").getAsInt());
    }
}
