/*
 * Robolectric tests that drive the sender's order screens against a test server and check what
 * they show. The static helpers build server state in steps: courier signs in a second user and
 * restores the sender's session, and place creates two addresses and an order for the stored
 * sender. grabAndPrice, paidAndPickedUp and shipped each extend the step before them, so an order
 * can be moved to priced, picked up (status 8) or shipped (status 16). Each test then starts
 * MainActivity or OrderInfoAty and uses idleUntil to wait for the lists to load. It then compares
 * the rendered text, toasts, clipboard, dialogs and started intents with the server's own order
 * info, and each test uses its own phone numbers.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.as;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.context;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.server;
import static com.zenleria.andi.AppTestSupport.signIn;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.aty.LogisticsInfoAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.OrderHistoryAty;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.fm.OrderFg;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The sender's orders: the state tabs, history, delete, detail, cancel, pay and the logistics trace. */
@RunWith(AppRunner.class)
public class OrderTest {
    /**
     * Runs before every test, so each test begins from what freshStatics sets up whatever order
     * the tests run in.
     */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    /** A signed-in approved courier (stored meanwhile, then the given user is stored again). */
    static UserBean courier(String phone, UserBean back) throws Exception {
        // signIn stores the courier's session first, so becomeCourier and the following read both
        // work on the courier.
        signIn(phone);
        AppTestSupport.becomeCourier(phone);
        // The courier bean must be read before the sender is stored again on the next two lines;
        // once the sender is back, later call() requests go out as the sender.
        UserBean c = SPDataUtils.getUserBean(context());
        SPDataUtils.setUserBean(context(), back);
        SPDataUtils.setToken(context(), back.token);
        return c;
    }

    /** An order of the stored user to a receiver of this name, placed from the user's other device; returns its id. */
    static long place(String receiver) throws Exception {
        // The sender's phone comes from the stored user, so place must run while the sender's
        // session is stored, as courier() leaves it.
        String phone = SPDataUtils.getUserBean(context()).userName;
        // The is_from and is_to flags mark the two addresses as sender and receiver; the
        // receiver's name is the text the tests later search for in the lists.
        String from = call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        String to = call("/user/area/add-address", "name", receiver, "mobile", "13900002222", "area_id", "310115",
                "address_detail", "世纪大道2号", "is_to", 1).getAsJsonObject("user_address").get("id").getAsString();
        return call("/order/express/place", "from_address", from, "to_address", to, "cargo_type_id", 1,
                "predicted_weight", 2).getAsJsonObject("order").get("id").getAsLong();
    }

    /**
     * Returns the server's current view of the order; tests read status, status_trade, orderno and
     * express_orderno from it after each step.
     */
    static JsonObject info(long id) throws Exception {
        return call("/order/express/info", "id", id).getAsJsonObject("info");
    }

    /** The courier grabs the order and weighs it (3 kg: 10 + 2 × 2 = 14 yuan). */
    static void grabAndPrice(UserBean courier, long id) throws Exception {
        // Grabbing must come first, because pricing applies to an order this courier has grabbed.
        as(courier, "/order/express/grab", "id", id);
        as(courier, "/order/express/pricing", "id", id, "single_weight", "3", "price", "14", "freight", "14");
    }

    /** Priced, paid from the sender's wallet and picked up (status 8). */
    static void paidAndPickedUp(UserBean courier, long id) throws Exception {
        grabAndPrice(courier, id);
        // Credits exactly the 14 yuan price, so the wallet payment (pay_platform 6) succeeds and
        // leaves a balance of 0.
        server().credit(SPDataUtils.getUserBean(context()).userName, 14);
        // Payment is keyed by the order number, not the id, so it is read from info first.
        call("/order/express/pay", "orderno", info(id).get("orderno").getAsString(), "pay_platform", "6");
        as(courier, "/order/express/pick-up", "id", id);
    }

    /** Shipped by the branch (status 16, with a waybill number). */
    static void shipped(UserBean courier, long id) throws Exception {
        paidAndPickedUp(courier, id);
        as(courier, "/order/express/song-da-dot", "id", id);
        // The test server sets status 16 directly, which also gives the order the waybill number
        // that the tests read as express_orderno.
        server().advanceOrder(id, 16);
    }

    /**
     * Compares classes with ==, so only a child fragment of exactly this class matches, not a
     * subclass; fails with the class name when that tab fragment is not attached.
     */
    static View tab(OrderFg fg, Class<?> cls) {
        for (Fragment f : fg.getChildFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    static View firstRow(View list) {
        // Returns the first laid-out row of the list, or null when the list is empty.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    static void clickTab(SlidingTabLayout tabs, int i) {
        ((View) tabs.getTitleView(i).getParent()).performClick();
    }

    @Test
    public void orderTabsShowEachStateAndCopyTheWaybill() throws Exception {
        // Four orders in four states: picked up, shipped, cancelled, and one only placed that no
        // checked tab should show.
        UserBean user = signIn("13130000101");
        UserBean courier = courier("13130000102", user);
        paidAndPickedUp(courier, place("进行甲"));
        long done = place("完成乙");
        shipped(courier, done);
        long cancelled = place("取消丙");
        call("/order/express/cancel", "id", cancelled, "cancel_reason_id", 1);
        place("待接丁");

        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // Switches to the page holding the order fragment; logic.orderFg is read only after this
        // click.
        main.findViewById(R.id.work_home_rb).performClick();
        OrderFg fg = main.logic.orderFg;
        View going = tab(fg, com.zenleria.andi.home.fm.OrderItemFg.class);
        // Waits for the first load; the assertions below it rely on the list being filled.
        assertTrue(idleUntil(() -> texts(going).contains("进行甲")));
        assertTrue(texts(going).contains("已取件"));
        // The picked-up order has no waybill number yet, so its copy button stays hidden.
        assertFalse(going.findViewById(R.id.fuzhi_iv).isShown()); // no waybill yet: no copy button
        assertFalse(texts(going).contains("完成乙") || texts(going).contains("待接丁"));

        // Tab 1 holds finished orders, shown by OrderItemFg1; tab 2 holds cancelled ones, shown by
        // OrderItemFg2.
        clickTab(fg.control.tabLayout, 1);
        // the tab titles read on the white page: the chosen one blue, the others dark grey
        assertEquals(main.getColor(R.color.blue), fg.control.tabLayout.getTitleView(1).getCurrentTextColor());
        assertEquals(main.getColor(R.color.c5C5D5D), fg.control.tabLayout.getTitleView(0).getCurrentTextColor());
        View finished = tab(fg, com.zenleria.andi.home.fm.OrderItemFg1.class);
        assertTrue(idleUntil(() -> texts(finished).contains("完成乙")));
        String waybill = info(done).get("express_orderno").getAsString();
        assertTrue(texts(finished).contains(waybill));
        assertFalse(texts(finished).contains("进行甲"));
        finished.findViewById(R.id.fuzhi_iv).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // startsWith lets the copied text carry more after the waybill number.
        assertTrue(cm.getText().toString().startsWith(waybill));

        clickTab(fg.control.tabLayout, 2);
        View gone = tab(fg, com.zenleria.andi.home.fm.OrderItemFg2.class);
        assertTrue(idleUntil(() -> texts(gone).contains("取消丙")));
        assertTrue(texts(gone).contains("已取消"));
        assertFalse(texts(gone).contains("完成乙"));
    }

    @Test
    public void historyShowsShippedSendsAndCollectedStationParcels() throws Exception {
        UserBean user = signIn("13130000201");
        UserBean courier = courier("13130000202", user);
        // One shipped order for the history and one open order that must not appear in it.
        shipped(courier, place("历史甲"));
        place("未完乙");
        // the courier's station takes in two parcels for the user; one is collected
        String source = as(courier, "/order/dispatch/add-or-update-source", "name", "王师傅", "mobile", "13130000203",
                "express_channel_id", 1).get("id").getAsString();
        // Two station parcels for the sender's phone; the one whose number ends in 1 gets the name
        // 取走的, and the one ending in 2 gets 还在的.
        for (String no : new String[]{"YZ13130000201", "YZ13130000202"}) {
            as(courier, "/order/dispatch/place", "source_id", source, "express_orderno", no, "to_mobile", "13130000201",
                    "to_name", no.endsWith("1") ? "取走的" : "还在的", "place_code", "A1");
        }
        // Only the first parcel is marked collected, so only 取走的 should appear in the history.
        as(courier, "/order/dispatch/success", "express_orderno", "YZ13130000201");

        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.work_home_rb).performClick();
        // right_tv on the order page opens the history; nextStarted gives the intent that main
        // started, and the screen is then started from it.
        main.logic.orderFg.getView().findViewById(R.id.right_tv).performClick();
        OrderHistoryAty history = start(OrderHistoryAty.class, AppTestSupport.nextStarted(main));
        assertTrue(idleUntil(() -> texts(history.control.view_pager).contains("历史甲")));
        assertFalse(texts(history.control.view_pager).contains("未完乙"));
        // Tab 1 of the history lists collected station parcels; tab 0 lists shipped sends.
        clickTab(history.control.tabLayout, 1);
        assertTrue(idleUntil(() -> texts(history.control.view_pager).contains("取走的")));
        assertFalse(texts(history.control.view_pager).contains("还在的"));
    }

    @Test
    public void longPressDeletesACancelledOrderAndRefusesAnOpenOne() throws Exception {
        UserBean user = signIn("13130000301");
        UserBean courier = courier("13130000302", user);
        long open = place("在途甲");
        paidAndPickedUp(courier, open);
        long cancelled = place("删除乙");
        call("/order/express/cancel", "id", cancelled, "cancel_reason_id", 1);

        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.work_home_rb).performClick();
        OrderFg fg = main.logic.orderFg;
        View going = tab(fg, com.zenleria.andi.home.fm.OrderItemFg.class);
        assertTrue(idleUntil(() -> texts(going).contains("在途甲")));
        // A long press on a picked-up order gives a refusal toast and opens no confirmation
        // dialog.
        firstRow(going).performLongClick();
        assertEquals("该状态下的订单不能删除。", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.shownDialogWith(R.id.ok_bt));

        clickTab(fg.control.tabLayout, 2);
        View gone = tab(fg, com.zenleria.andi.home.fm.OrderItemFg2.class);
        assertTrue(idleUntil(() -> texts(gone).contains("删除乙")));
        // On a cancelled order the long press opens the confirmation; pressing ok_bt deletes it.
        firstRow(gone).performLongClick();
        AppTestSupport.shownDialogWith(R.id.ok_bt).findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> !texts(gone).contains("删除乙")));
        // Deletion leaves the order on the server with status -10, while cancelling alone gives -2
        // (see the cancel test); the open order keeps status 8.
        assertEquals(-10, info(cancelled).get("status").getAsInt());
        assertEquals(8, info(open).get("status").getAsInt());
    }

    @Test
    public void detailShowsAddressesFeesProgressAndTheCourierButton() throws Exception {
        UserBean user = signIn("13130000401");
        UserBean courier = courier("13130000402", user);
        long id = place("详情甲");
        paidAndPickedUp(courier, id);
        String orderno = info(id).get("orderno").getAsString();

        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.work_home_rb).performClick();
        View going = tab(main.logic.orderFg, com.zenleria.andi.home.fm.OrderItemFg.class);
        assertTrue(idleUntil(() -> texts(going).contains("详情甲")));
        // Tapping a row starts the detail screen for that order.
        firstRow(going).performClick();
        OrderInfoAty detail = start(OrderInfoAty.class, AppTestSupport.nextStarted(main));
        assertTrue(idleUntil(() -> texts(detail.control.myListView).contains(orderno)));
        String shown = texts(detail.getWindow().getDecorView());
        // The expected texts follow from the seeded data: the sender's name and phone, the
        // receiver's, the two address lines, the 14 yuan freight, and the 3 kg single weight from
        // the pricing step.
        for (String t : new String[]{"张三 13130000401", "详情甲 13900002222", "北京市北京市朝阳区建国路1号",
                "上海市上海市浦东新区世纪大道2号", "货物类型\n文件", "运费合计\n14.00元", "单件重量\n3kg", "总计", "取件码：", "今天", "联系收件员"}) {
            assertTrue(t + " in\n" + shown, shown.contains(t));
        }
        // A paid and picked-up order offers neither payment nor cancellation.
        assertFalse(shown.contains("去支付") || shown.contains("取消订单"));
        // the order number is copied, the courier is dialled
        detail.control.myListView.findViewById(R.id.listView1).findViewById(R.id.fuzhi_fl).performClick();
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderno, cm.getText().toString());
        detail.control.reserve_tv.performClick();
        // The courier button dials the phone number the courier signed in with.
        assertEquals("tel:13130000402", AppTestSupport.nextStarted(detail).getDataString());
    }

    static OrderInfoAty detail(long id) {
        // The id is passed as a string extra, built by appending an empty string to the long.
        Intent i = new Intent(context(), OrderInfoAty.class).putExtra("id", id + "");
        OrderInfoAty a = start(OrderInfoAty.class, i);
        // Waits until logic is set and the order number label is shown, so callers can use the
        // controls right away.
        assertTrue(idleUntil(() -> a.logic != null && texts(a.control.myListView).contains("订单编号")));
        return a;
    }

    /** Opens the cancel dialog and picks the reason with this text. */
    static void cancelWith(OrderInfoAty a, String reason) {
        a.control.stateTextTv.performClick();
        // Waits both for the dialog and for its reason list to fill, because the reasons load
        // after the dialog opens.
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.listView) != null
                && ((ListView) AppTestSupport.shownDialogWith(R.id.listView).findViewById(R.id.listView)).getCount() > 0));
        ListView reasons = AppTestSupport.shownDialogWith(R.id.listView).findViewById(R.id.listView);
        for (int i = 0; i < reasons.getCount(); i++) {
            if (reason.equals(((CancelReasonBean) reasons.getItemAtPosition(i)).reason)) {
                // Uses the visible child at the same position, so the wanted reason must be among
                // the rows on screen.
                reasons.performItemClick(reasons.getChildAt(i), i, i);
                return;
            }
        }
        // Fails with the reason text when no loaded reason matches it.
        throw new AssertionError(reason);
    }

    @Test
    public void cancelWithAReasonAndTheRefusalOnceTheOrderMoved() throws Exception {
        UserBean user = signIn("13130000501");
        UserBean courier = courier("13130000502", user);
        long id = place("取消甲");
        // Grabbed but not yet priced, so cancelling is still allowed and the button reads 取消订单.
        as(courier, "/order/express/grab", "id", id);
        OrderInfoAty a = detail(id);
        assertEquals("取消订单", a.control.stateTextTv.getText().toString());
        cancelWith(a, "信息填写错误");
        assertTrue(idleUntil(() -> "重新下单".equals(a.control.stateTextTv.getText().toString())));
        assertFalse(a.control.xiadanTv.isShown()); // no progress steps for a cancelled order
        assertTrue(texts(a.control.myListView).contains("取消理由\n信息填写错误"));
        // Cancelling gives status -2, and the same button now reads 重新下单 and opens the mail
        // screen.
        assertEquals(-2, info(id).get("status").getAsInt());
        a.control.stateTextTv.performClick();
        assertEquals(MailAty.class.getName(), AppTestSupport.nextStarted(a).getComponent().getClassName());

        // meanwhile the courier priced the other order: the server refuses, the order stays
        long moved = place("已核乙");
        as(courier, "/order/express/grab", "id", moved);
        OrderInfoAty b = detail(moved);
        // The pricing happens after the detail screen has loaded, so the screen still offers
        // cancel but the server refuses it.
        as(courier, "/order/express/pricing", "id", moved, "single_weight", "1");
        cancelWith(b, "不想寄了");
        assertTrue(idleUntil(() -> "当前状态不能取消".equals(ShadowToast.getTextOfLatestToast())));
        // The order stays at status 5 after the refused cancel.
        assertEquals(5, info(moved).get("status").getAsInt());
    }

    static void choosePay(OrderInfoAty a, int option) {
        // Opens the payment dialog, then clicks the given option inside the dialog that holds the
        // wallet option.
        a.control.pay_ll.performClick();
        AppTestSupport.shownDialogWith(R.id.wallet_ll).findViewById(option).performClick();
    }

    @Test
    public void payOnlyFromEnoughBalance() throws Exception {
        UserBean user = signIn("13130000601");
        UserBean courier = courier("13130000602", user);
        long id = place("支付甲");
        grabAndPrice(courier, id);
        OrderInfoAty a = detail(id);
        assertEquals(View.VISIBLE, a.control.pay_ll.getVisibility());
        assertEquals("14.00", a.control.price_tv.getText().toString());

        // the balance is 0: refused before any request
        choosePay(a, R.id.wallet_ll);
        assertEquals("余额费用不足", ShadowToast.getTextOfLatestToast());
        AppTestSupport.shownDialogWith(R.id.wallet_ll).findViewById(R.id.quxiao).performClick();
        // Alipay's stand-in answers unpaid (6001); WeChat Pay has no app here: the order stays unpaid
        choosePay(a, R.id.pay_ll);
        // The condition is never true, so this only lets queued work run for the given time before
        // the payment state is checked.
        idleUntil(() -> false, 500);
        choosePay(a, R.id.wechat_ll);
        idleUntil(() -> false, 500);
        // status_trade 1 is unpaid; it turns to 2 once the wallet payment below succeeds.
        assertEquals(1, info(id).get("status_trade").getAsInt());
        assertEquals(View.VISIBLE, a.control.pay_ll.getVisibility());

        // topped up (the wallet screen stores the balance), the wallet pays after the confirmation
        server().credit("13130000601", 20);
        // Opening the wallet screen fetches the new balance and stores it in the user bean, which
        // the wallet check reads; the test waits for amount 20.
        WalletAty wallet = start(WalletAty.class, new Intent(context(), WalletAty.class));
        assertTrue(idleUntil(() -> SPDataUtils.getUserBean(wallet).amount == 20));
        choosePay(a, R.id.wallet_ll);
        // The wallet payment goes ahead only after the confirmation button zhuce is pressed.
        AppTestSupport.shownDialogWith(R.id.zhuce).findViewById(R.id.zhuce).performClick();
        assertTrue(idleUntil(() -> a.control.pay_ll.getVisibility() == View.GONE));
        assertEquals("订单支付成功。", ShadowToast.getTextOfLatestToast());
        JsonObject paid = info(id);
        assertEquals(2, paid.get("status_trade").getAsInt());
        // 20 credited minus the 14 yuan price leaves 6.
        assertEquals(6.0, call("/user/wallet/get-amount").get("amount").getAsDouble(), 0.001);
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void logisticsTraceOfAShippedOrderNewestFirst() throws Exception {
        UserBean user = signIn("13130000701");
        UserBean courier = courier("13130000702", user);
        long id = place("物流甲");
        shipped(courier, id);
        JsonObject order = info(id);
        OrderInfoAty a = detail(id);
        assertEquals("查看物流", a.control.stateTextTv.getText().toString());
        a.control.stateTextTv.performClick();
        LogisticsInfoAty trace = start(LogisticsInfoAty.class, AppTestSupport.nextStarted(a));
        String waybill = order.get("express_orderno").getAsString();
        View root = trace.getWindow().getDecorView();
        assertTrue(idleUntil(() -> texts(root).contains("包裹已寄出，运单号 " + waybill)));
        String shown = texts(root);
        assertTrue(shown, shown.contains("物流企业\n东方快递") && shown.contains("订单编号\n" + order.get("orderno").getAsString())
                && shown.contains("物流单号\n" + waybill));
        // Newest event first: shipped comes before picked up, which comes before priced.
        assertTrue(shown, shown.indexOf("包裹已寄出") < shown.indexOf("快递员已取件")
                && shown.indexOf("快递员已取件") < shown.indexOf("快递员已核价"));
        ((ListView) trace.findViewById(R.id.listView)).getChildAt(3).findViewById(R.id.fuzhi_fl).performClick();
        assertEquals(waybill, ((ClipboardManager) trace.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
