/*
 * Walks the parcel-sending form of MailAty end to end against the backend replacement. Addresses
 * come in through child pages whose results back() hands over, while price, pickup time and cargo
 * are set through rows and dialogs. The placed order is then read back from the backend's order
 * list. Rows are found by list position, so the tall-screen qualifier matters: row() only finds
 * rows the ListView has laid out. Each test moves the default time zone with localTime() so the
 * pickup-time rules see a chosen wall clock, and restoreZone puts the original back afterwards.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.next;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenleria.andi.home.aty.AddReceiptAddressAty;
import com.zenleria.andi.home.aty.AddressReceiptAty;
import com.zenleria.andi.home.aty.AddressSendAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.aty.ValuationAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.SPUBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** Sending a parcel on MailAty. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the address lists in view
public class SendParcelTest {
    /**
     * Captured when JUnit creates the test instance, before any localTime call, so restoreZone can
     * undo the change for later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void emptyPageStack() {
        // Static state survives from test to test in the shared sandbox, so it is reset before
        // each one.
        AppTestSupport.freshStatics();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The code reads the wall clock in the default time zone: pick the zone in which it is now hh:mm. */
    static void localTime(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int now = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // The offset in minutes from UTC, folded into -720..719. Wanting 10:00 when it is 14:30
        // UTC gives 600 - 870 + 720 = 450; floorMod keeps 450, and minus 720 gives -270, so the
        // zone becomes GMT-04:30.
        int offset = Math.floorMod(hour * 60 + minute - now + 720, 1440) - 720;
        // The custom GMT±hh:mm id carries minutes too, so the chosen minute is hit exactly and not
        // only the hour.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Hands the finished child's result to the parent that started it with `request`. */
    static void back(Activity parent, Intent request, Activity child) {
        // Robolectric does not deliver a finished activity's result by itself. This waits for
        // finish() and then replays the child's result code and data into the parent's
        // onActivityResult.
        assertTrue(idleUntil(child::isFinishing));
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form and only the first match is clicked. The view
            // argument is null, so an item listener that reads the row view gets null.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    static View row(MailAty mail, int index) {
        // getChildAt returns null for a row that is not laid out, which is why callers wait for a
        // row to exist, as with row 5 in the second test.
        return ((ViewGroup) mail.findViewById(R.id.listView)).getChildAt(index);
    }

    @Test
    public void sendAParcelFromTheHomeButton() throws Exception {
        String phone = "13120000001";
        AppTestSupport.signIn(phone);
        // Added through the API before MailAty opens, so it is the sender the form loads as its
        // default.
        call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1, "is_default", 1);
        // A morning clock keeps this run clear of the 23:00 cut-off that the second test checks,
        // whatever the real hour is.
        localTime(10, 0);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.attachButton).performClick();
        MailAty mail = next(main, MailAty.class);
        // the default sender from the address book
        assertTrue(idleUntil(() -> shown(mail).contains("张三  " + phone)));

        // a new receiver, its area from the picker
        mail.findViewById(R.id.closed_iv).performClick();
        // The tap only records an intent. The receiver page is built from it so that its result
        // can later be routed back under the same request.
        Intent toAdd = nextStarted(mail);
        AddReceiptAddressAty add = start(AddReceiptAddressAty.class, toAdd);
        ((EditText) add.findViewById(R.id.user_name)).setText("李四");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13120009999");
        ((EditText) add.findViewById(R.id.address_info)).setText("世纪大道2号");
        // Waits until the area list loaded by the page has been stored, before the area picker is
        // opened.
        assertTrue(idleUntil(() -> SPUBean.getAreaListVO(add) != null));
        add.findViewById(R.id.address).performClick();
        Intent toPick = nextStarted(add);
        SelectAddressAty1 pick = start(SelectAddressAty1.class, toPick);
        ListView areas = findList(pick.findViewById(R.id.address));
        // The same list is refilled after each pick (province, then city, then district). This
        // area's name appears at the first two levels, hence two taps, as the address line
        // asserted below shows.
        clickItem(areas, "上海市");
        clickItem(areas, "上海市");
        clickItem(areas, "浦东新区");
        // Results flow inward: the picker's area goes to the add page, then the saved address goes
        // to MailAty.
        back(add, toPick, pick);
        add.findViewById(R.id.login).performClick();
        back(mail, toAdd, add);
        assertTrue(shown(mail).contains("上海市 上海市 浦东新区  世纪大道2号"));

        // only the weight row has − and +; a row's title comes before its value
        for (int i = 1; i < 6; i++) {
            // Rows 1 to 5 must show neither button; isShown is also false when an ancestor is
            // hidden.
            assertFalse(row(mail, i).findViewById(R.id.jia_tv).isShown() || row(mail, i).findViewById(R.id.jian_tv).isShown());
        }
        // texts joins a row's texts with newlines, so the title must be the first text in row 3,
        // the pickup-time row.
        assertTrue(AppTestSupport.texts(row(mail, 3)).startsWith("上门取件时间\n"));
        // weight 2 kg, insured 200 yuan: 10 + 2 + 0.5% of 200
        row(mail, 0).findViewById(R.id.jia_tv).performClick();
        // One tap on + gives the 2 kg the price note assumes. The price is polled because it may
        // update only after the tap has been processed.
        assertTrue(idleUntil(() -> shown(mail).contains("¥12.0")));
        row(mail, 1).performClick();
        Intent toValue = nextStarted(mail);
        ValuationAty value = start(ValuationAty.class, toValue);
        ((EditText) value.findViewById(R.id.amount_et)).setText("200");
        value.findViewById(R.id.baojia_bt).performClick();
        back(mail, toValue, value);
        assertTrue(idleUntil(() -> shown(mail).contains("¥13.0")));
        assertTrue(mail.hashMap.get("estimate_pricing_note").endsWith("保价费0.5%")); // the estimate's note the order carries

        // pickup tomorrow 09:00-11:00, cargo 日用品, a note
        row(mail, 3).performClick();
        // Finds the showing dialog that contains the time radio group, which is the pickup-time
        // dialog.
        Dialog time = shownDialogWith(R.id.time_rg);
        time.findViewById(R.id.mingtian).performClick();
        // The slot list fills after the day is switched, so its rows exist only after idling; row
        // 0 is the 09:00-11:00 slot asserted next.
        idleUntil(() -> ((ListView) time.findViewById(R.id.listView)).getChildCount() > 0);
        ((ListView) time.findViewById(R.id.listView)).getChildAt(0).performClick();
        time.findViewById(R.id.queding_tv).performClick();
        assertTrue(shown(mail).contains("明天  09:00-11:00"));
        row(mail, 4).performClick();
        Dialog cargo = shownDialogWith(R.id.type_gv);
        // Waits for at least two cargo tiles, because the second tile, whose type id is 2 on the
        // backend, is tapped next.
        idleUntil(() -> ((ViewGroup) cargo.findViewById(R.id.type_gv)).getChildCount() > 1);
        ((ViewGroup) cargo.findViewById(R.id.type_gv)).getChildAt(1).performClick();
        cargo.findViewById(R.id.queding_tv).performClick();
        ((EditText) row(mail, 5).findViewById(R.id.beizhu_et)).setText("易碎");

        mail.findViewById(R.id.place_order).performClick();
        // Placing the order asks for confirmation in a dialog; tapping its jijian_ll entry sends
        // the order, after which MailAty finishes.
        shownDialogWith(R.id.jijian_ll).findViewById(R.id.jijian_ll).performClick();
        assertTrue(idleUntil(mail::isFinishing));
        // The main screen's list picks up the new order, showing the receiver's name and the
        // pending state.
        assertTrue(idleUntil(() -> shown(main).contains("李四")));
        assertTrue(shown(main).contains("待接单"));
        // The first entry of this user's order list is taken as the order just placed.
        JsonObject order = call("/order/express/list", "page", 1, "page_size", 10).getAsJsonArray("list").get(0).getAsJsonObject();
        // The price comes back as a two-decimal string: 10 + 2 + 0.5% of 200 = 13.00.
        assertEquals("13.00", order.get("price").getAsString());
        assertEquals(2, order.get("cargo_type_id").getAsInt());
        assertEquals("易碎", order.get("note").getAsString());
        // Built in the zone that localTime set, the same default the app used, so tomorrow at
        // 09:00 there, in epoch seconds, must equal the stored start.
        Calendar tomorrow9 = Calendar.getInstance();
        tomorrow9.add(Calendar.DATE, 1);
        tomorrow9.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow9.set(Calendar.MINUTE, 0);
        tomorrow9.set(Calendar.SECOND, 0);
        tomorrow9.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow9.getTimeInMillis() / 1000, order.get("appointment_take_time_start").getAsLong());
    }

    static void assertToast(String text) {
        // Only the latest toast is compared, so each check must come right after the action that
        // shows it, before another toast replaces it.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the row showing this text on an address list that MailAty started, and hands it back. */
    static void pickAddress(MailAty mail, int button, String text) {
        mail.findViewById(button).performClick();
        Intent request = nextStarted(mail);
        // The sender button opens one list page and the receiver button the other; the assertion
        // checks that the form started the expected one.
        Class<? extends Activity> cls = button == R.id.send_ll ? AddressSendAty.class : AddressReceiptAty.class;
        assertEquals(cls.getName(), request.getComponent().getClassName());
        Activity list = start(cls, request);
        // Polled because the address list loads from the backend after the page opens.
        assertTrue(idleUntil(() -> AddressTest.row(list, text) != null));
        AddressTest.row(list, text).performClick();
        back(mail, request, list);
    }

    @Test
    public void theFormIsCheckedBeforeTheOrderAndNoImmediatePickupAfter2300() throws Exception {
        String phone = "13120000002";
        AppTestSupport.signIn(phone);
        // 23:30 local time makes immediate pickup unavailable, the case checked at the end of this
        // test.
        localTime(23, 30);
        // Opened directly with no saved address, so the form starts empty and each check fires in
        // turn.
        MailAty mail = start(MailAty.class, new Intent(AppTestSupport.context(), MailAty.class));
        // Once row 5 exists, all six rows are laid out.
        assertTrue(idleUntil(() -> row(mail, 5) != null));
        mail.findViewById(R.id.place_order).performClick();
        // Validation reports the first missing field. The toasts below follow that order: sender,
        // receiver, weight, pickup time.
        assertToast("请选择寄件地址");
        // The invoice row also needs a sender first.
        mail.findViewById(R.id.fapiao_ll).performClick();
        assertToast("请先选择发件地址。");

        // the sender picked from the list (not the default), then the receiver
        call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1, "is_default", 1);
        // The picked sender's id is kept to check the order's from_address at the end.
        String other = call("/user/area/add-address", "name", "孙七", "mobile", phone, "area_id", "440106",
                "address_detail", "天河路7号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        pickAddress(mail, R.id.send_ll, "孙七");
        assertTrue(shown(mail).contains("孙七  " + phone));
        mail.findViewById(R.id.fapiao_ll).performClick();
        // Invoicing depends on the sender's area, and the picked sender's area is refused.
        assertToast("该地区暂未开通线上开具发票。");
        mail.findViewById(R.id.place_order).performClick();
        assertToast("请选择收件地址");
        call("/user/area/add-address", "name", "李四", "mobile", "13120009998", "area_id", "310115",
                "address_detail", "世纪大道2号", "is_to", 1);
        pickAddress(mail, R.id.closed_ll, "李四");
        mail.findViewById(R.id.place_order).performClick();
        assertToast("请输入货物重量");
        row(mail, 0).findViewById(R.id.input_et).performClick();
        Dialog weight = shownDialogWith(R.id.input_et);
        ((EditText) weight.findViewById(R.id.input_et)).setText("0");
        // A weight of 0 is refused with a toast and the dialog stays open for a new entry; 3 is
        // then accepted.
        weight.findViewById(R.id.queding).performClick();
        assertToast("请输入快递重量。");
        ((EditText) weight.findViewById(R.id.input_et)).setText("3");
        weight.findViewById(R.id.queding).performClick();
        // 3 kg without insurance comes to ¥14.0.
        assertTrue(idleUntil(() -> shown(mail).contains("¥14.0")));
        row(mail, 1).performClick();
        ValuationAty value = next(mail, ValuationAty.class);
        value.findViewById(R.id.baojia_bt).performClick();
        assertToast("请输入保价金额");
        ((EditText) value.findViewById(R.id.amount_et)).setText("50");
        value.findViewById(R.id.baojia_bt).performClick();
        // An empty amount and one below the minimum are both refused and the page stays open, so
        // no insured value goes back to the form.
        assertToast("保价100元起");
        assertFalse(value.isFinishing());

        // after 23:00 "立即寄件" is refused, on the form and in the time dialog
        mail.findViewById(R.id.place_order).performClick();
        assertToast("请选择寄件时间");
        row(mail, 3).performClick();
        Dialog time = shownDialogWith(R.id.time_rg);
        // In this dialog the quxiao_tv button is the immediate-pickup choice; after 23:00 it only
        // shows a toast and the dialog stays open.
        time.findViewById(R.id.quxiao_tv).performClick();
        assertToast("23:00之后，需要选择时间来进行下单，谢谢谅解。");
        assertTrue(time.isShowing());
        time.findViewById(R.id.mingtian).performClick();
        idleUntil(() -> ((ListView) time.findViewById(R.id.listView)).getChildCount() > 0);
        ((ListView) time.findViewById(R.id.listView)).getChildAt(0).performClick();
        time.findViewById(R.id.queding_tv).performClick();
        mail.findViewById(R.id.place_order).performClick();
        shownDialogWith(R.id.jijian_ll).findViewById(R.id.jijian_ll).performClick();
        assertTrue(idleUntil(mail::isFinishing));
        JsonObject order = call("/order/express/list", "page", 1, "page_size", 10).getAsJsonArray("list").get(0).getAsJsonObject();
        // The order carries the picked sender's id, not the default sender's.
        assertEquals(other, order.get("from_address").getAsString());
        // Weight is stored as a two-decimal string.
        assertEquals("3.00", order.get("single_weight").getAsString());
    }

    /**
     * Depth-first search for the first ListView at or under v; returns null if there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
