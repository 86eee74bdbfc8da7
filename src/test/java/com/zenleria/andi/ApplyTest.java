/*
 * Drives the application screens reached from the 我的 tab against the shared backend replacement,
 * checking both what the screens show and what the server then reports from /user/info/index. Each
 * test signs in its own phone number, credits a balance on the server, opens a row through
 * WalletTest's helpers, fills the form and pays through the payment dialog. pickArea stands in for
 * the area picker: it starts the picker from the intent the screen launched, clicks one name per
 * level and hands the picker's result back. Statics are reset before each test because the sandbox
 * is shared, and AppRunner waits for pending replies after each.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.texts;
import static com.zenleria.andi.WalletTest.click;
import static com.zenleria.andi.AppTestSupport.clickInDialog;
import static com.zenleria.andi.WalletTest.find;
import static com.zenleria.andi.WalletTest.mine;
import static com.zenleria.andi.WalletTest.open;
import static com.zenleria.andi.WalletTest.realName;
import static com.zenleria.andi.WalletTest.shows;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.WalletTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.aty.MyWebsiteAty;
import com.zenleria.andi.home.aty.MyWebsiteEditAty;
import com.zenleria.andi.home.aty.PayCostAty;
import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The application jobs: courier / township station (deposit) and county branch (fee, store address). */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows every row of 我的
public class ApplyTest {
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    /** Opens the area picker that the screen started for a result, picks the names level by level, hands back its result. */
    static void pickArea(Activity from, Class<? extends SelectAddressAty> picker, String... names) {
        // The picker must be the screen the caller launched most recently; nextStarted takes that
        // intent off Robolectric's queue, so each pickArea call needs its own launch.
        Intent asked = nextStarted(from);
        assertEquals(picker.getName(), asked.getComponent().getClassName());
        SelectAddressAty select = start(picker, asked);
        // Scans the container's children from index 0 and stops at the first ListView; the levels
        // are all shown in that one list.
        ListView list = null;
        for (int i = 0; list == null; i++) {
            View child = select.address.getChildAt(i);
            list = child instanceof ListView ? (ListView) child : null;
        }
        // Each level's names load from the server after the previous click, so every name is
        // waited for; the courier pick "北京市", "北京市", "朝阳区", "中心街道" takes four rounds.
        for (String name : names) {
            ListView lv = list;
            assertTrue(name, idleUntil(() -> find(lv, name) != null));
            View item = find(lv, name);
            lv.performItemClick(item, lv.getPositionForView(item), 0);
        }
        // The picker finishes itself after the last level; its result code and intent go back with
        // the original request intent, so the caller's request code matches.
        assertTrue(idleUntil(select::isFinishing));
        ShadowActivity s = Shadows.shadowOf(select);
        Shadows.shadowOf(from).receiveResult(asked, s.getResultCode(), s.getResultIntent());
    }

    /**
     * Wraps call so it can run inside idleUntil lambdas, which cannot throw checked exceptions.
     */
    static JsonObject user() {
        try {
            return call("/user/info/index");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void courierApplicationPaysTheDepositFromTheBalanceOnly() throws Exception {
        AppTestSupport.signIn("13150000005");
        realName();
        // 300 on the balance against a 100 deposit leaves 200, as checked at the end.
        AppTestSupport.server().credit("13150000005", 300);
        MainActivity main = mine();
        KnightApplyAty apply = (KnightApplyAty) open(main, "快递员");
        // Paying before any area is chosen is refused on the screen.
        apply.findViewById(R.id.money_detail_tv).performClick();
        assertTrue(toast("请选择区域地址"));
        apply.findViewById(R.id.address_ll).performClick();
        pickArea(apply, SelectAddressAty.class, "北京市", "北京市", "朝阳区", "中心街道");
        assertTrue(shows(apply, "北京市 北京市 朝阳区 中心街道"));
        ((EditText) apply.findViewById(R.id.place)).setText("100");
        ((EditText) apply.findViewById(R.id.ed_place)).setText("100");

        // Alipay's stand-in answers unpaid: the application waits for its deposit
        apply.findViewById(R.id.money_detail_tv).performClick();
        clickInDialog(R.id.pay_ll);
        // Status 1 on both the application and its deposit trade means still waiting for payment.
        assertTrue(idleUntil(() -> user().getAsJsonObject("courier_apply").get("status").getAsInt() == 1));
        assertEquals(1, user().getAsJsonObject("courier_deposit").get("status_trade").getAsInt());
        // The server stored the picked street's id, so the area travelled from picker to
        // application.
        assertEquals(110105001000L, user().getAsJsonObject("courier_area").get("id").getAsLong());

        // then the balance pays
        apply.findViewById(R.id.money_detail_tv).performClick();
        clickInDialog(R.id.wallet_ll);
        assertTrue(idleUntil(() -> shownDialogWith(R.id.zhuce) != null));
        // The confirmation states the amount with two decimals before the balance is charged.
        assertTrue(texts(shownDialogWith(R.id.zhuce).getWindow().getDecorView()).contains("余额支付100.00元！"));
        clickInDialog(R.id.zhuce);
        assertTrue(toast("余额支付成功,并退回首页。"));
        assertEquals(2, user().getAsJsonObject("courier_apply").get("status").getAsInt());
        // 300 minus the 100 deposit.
        assertEquals(200.0, user().get("amount").getAsDouble(), 0.001);
        // After approval the 我的 page offers the courier side.
        assertTrue(shows(main, "进入收件端"));
    }

    @Test
    public void applicationsNeedTheRealNameAndADepositThatIsReallyPaid() throws Exception {
        AppTestSupport.signIn("13150000007");
        MainActivity main = mine();
        for (String row : new String[]{"快递员", "网点申请（县区级）"}) {
            // Without a real name no screen opens; the prompt dialog appears instead and is
            // cancelled so the next row can be tried.
            assertEquals(null, open(main, row));
            assertTrue(texts(shownDialogWith(R.id.zhuce).getWindow().getDecorView()).contains("实名认证后，才可申请！"));
            clickInDialog(R.id.quxiao);
        }

        realName();
        // 50 is below the 100 deposit, so the balance payment must fail.
        AppTestSupport.server().credit("13150000007", 50);
        // Clears the page stack so mine() builds a new main page that sees the real name.
        AppManager.getAppManager().clearActivity();
        KnightApplyAty apply = (KnightApplyAty) open(mine(), "乡镇网点/驿站");
        apply.findViewById(R.id.address_ll).performClick();
        pickArea(apply, SelectAddressAty.class, "上海市", "上海市", "浦东新区", "新城街道");
        ((EditText) apply.findViewById(R.id.place)).setText("100");
        ((EditText) apply.findViewById(R.id.ed_place)).setText("100");
        // more than the balance: the server refuses and the app says so
        apply.findViewById(R.id.money_detail_tv).performClick();
        clickInDialog(R.id.wallet_ll);
        clickInDialog(R.id.zhuce);
        assertTrue(toast("余额不足"));
        // WeChat Pay has no app here: the order stays unpaid
        apply.findViewById(R.id.money_detail_tv).performClick();
        clickInDialog(R.id.wechat_ll);
        // the pay request reaches the WeChat SDK, which finds no app to send it to
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("jim").stream().anyMatch(l -> l.msg.equals("send return :false"))));
        // The Shanghai pick is stored while application and deposit stay unpaid and the balance
        // stays at 50.
        assertEquals(310115002000L, user().getAsJsonObject("courier_area").get("id").getAsLong());
        assertEquals(1, user().getAsJsonObject("courier_apply").get("status").getAsInt());
        assertEquals(1, user().getAsJsonObject("courier_deposit").get("status_trade").getAsInt());
        assertEquals(50.0, user().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void branchApplicationPaysTheFeeAndEditsTheStoreAddress() throws Exception {
        AppTestSupport.signIn("13150000006");
        realName();
        // 1000 on the balance: the 5000 fee is refused, the 500 fee leaves 500.
        AppTestSupport.server().credit("13150000006", 1000);
        MainActivity main = mine();
        MyWebsiteEditAty edit = (MyWebsiteEditAty) open(main, "网点申请（县区级）");
        // Checks run in order: the agreement first, then the area.
        edit.findViewById(R.id.place_order).performClick();
        assertTrue(toast("请先同意网点授权协议。"));
        edit.findViewById(R.id.xuanzhong_iv).performClick();
        idleUntil(() -> true); // ButterKnife takes one click a frame
        edit.findViewById(R.id.place_order).performClick();
        assertTrue(toast("请选择收货区域"));
        // Before an area is picked the name row's icon is hidden.
        assertFalse(((View) find(edit.getWindow().getDecorView(), "网点名称").getParent()).findViewById(R.id.img_iv).isShown());
        View areaRow = find(edit.getWindow().getDecorView(), "收货区域");
        ((View) areaRow.getParent()).findViewById(R.id.address_ll).performClick();
        // SelectAddressAty1 stops at district level, so three names finish it.
        pickArea(edit, SelectAddressAty1.class, "北京市", "北京市", "朝阳区");
        // The branch name is filled from the district and the real name.
        assertTrue(shows(edit, "朝阳区王五分拨中心"));
        edit.findViewById(R.id.place_order).performClick();
        // A one-element array lets the lambda store the intent it found, since a local captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = nextStarted(edit)) != null));
        // sent again before the fee is paid (back from the fee screen): the unpaid application is replaced
        edit.findViewById(R.id.place_order).performClick();
        // The second send leads to the fee screen again.
        assertTrue(idleUntil(() -> (next[0] = nextStarted(edit)) != null));
        assertEquals(PayCostAty.class.getName(), next[0].getComponent().getClassName());

        // the fee: more than the balance is refused, then the balance pays
        PayCostAty pay = start(PayCostAty.class, next[0]);
        EditText place = pay.findViewById(R.id.place);
        // 5000 exceeds the 1000 balance.
        place.setText("5000");
        pay.findViewById(R.id.un_login).performClick();
        clickInDialog(R.id.wallet_ll);
        assertTrue(toast("余额费用不足"));
        place.setText("500");
        pay.findViewById(R.id.un_login).performClick();
        clickInDialog(R.id.wallet_ll);
        clickInDialog(R.id.zhuce);
        assertTrue(toast("余额支付成功,并退回首页。"));
        // Paying the fee approves the branch application (status 2).
        assertEquals(2, user().getAsJsonObject("dot_apply").get("status").getAsInt());
        assertEquals(500.0, user().get("amount").getAsDouble(), 0.001);

        // 我的网点: the approved branch; its store address is changed behind 修改
        assertTrue(shows(main, "已通过"));
        // Once approved, the same row opens the branch page instead of the application form.
        MyWebsiteAty mySite = (MyWebsiteAty) open(main, "网点申请（县区级）");
        assertTrue(shows(mySite, "朝阳区王五分拨中心"));
        assertFalse(mySite.findViewById(R.id.xieyi_tv).isShown()); // no agreement to accept here
        // The address field is found by its text, the three picked names joined by commas.
        EditText address = (EditText) find(mySite.getWindow().getDecorView(), "北京市,北京市,朝阳区");
        // The address stays locked until 修改 is clicked.
        assertTrue(!address.isEnabled());
        click(mySite, "修改");
        assertTrue(address.isEnabled());
        address.setText("建国路88号");
        mySite.findViewById(R.id.place_order).performClick();
        assertTrue(idleUntil(mySite::isFinishing));
        // The server kept the edited detail, so saving reached the backend.
        assertEquals("建国路88号", user().getAsJsonObject("dot").get("area_detail").getAsString());
    }
}
