/*
 * Robolectric tests of the wallet screens reached from the main screen's 我的 tab, run against the
 * BackendServer. They cover the real-name gate, the balance and its detail rows, withdrawal with
 * its fee and checks, adding, editing and deleting bank cards, and the courier deposit with
 * deregistering and cancelling it. Screens are reached by the text they show: open clicks the
 * matching row through click and find, then starts whatever activity that click recorded. Server
 * state is set up and checked through AppTestSupport.call and a few static helpers, and shows and
 * toast poll the looper until the expected text appears.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.clickInDialog;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.texts;
import static com.zenleria.andi.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.aty.BankListAty;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.aty.MarginAty;
import com.zenleria.andi.home.aty.MoneyDetailAty;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty2;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.aty.WithdrawalAty;
import com.zenleria.andi.home.aty.WithdrawalInfoAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.AppManager;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The wallet jobs: balance and details, withdrawal, bank cards, the courier deposit. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows every row of 我的

public class WalletTest {
    /**
     * Gives each test the state AppTestSupport.freshStatics sets up.
     */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    /** The main screen on its 我的 tab, once the user's info has loaded. */
    static MainActivity mine() {
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        assertTrue(idleUntil(() -> texts(main.getWindow().getDecorView()).contains("注册日期")));
        return main;
    }

    /** Clicks the row of a list that shows this text and starts what it opens (null when it opens nothing). */
    static Activity open(Activity from, String text) {
        click(from, text);
        Intent next = nextStarted(from);
        if (next == null) {
            return null;
        }
        return start(classOf(next), next);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the list row (or else the view) that shows this text. */
    static void click(Activity a, String text) {
        assertTrue(text, idleUntil(() -> find(a.getWindow().getDecorView(), text) != null));
        View v = find(a.getWindow().getDecorView(), text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)
                && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose whole text
     * equals the given text. A view that is not VISIBLE is skipped together with all its children,
     * so hidden copies are never returned.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The clickable frame that holds the bank card row showing this text. */
    static View bankRow(Activity list, String text) {
        View row = find(list.getWindow().getDecorView(), text);
        while (row.getId() != R.id.item_fl) {
            row = (View) row.getParent();
        }
        return row;
    }

    static boolean shows(Activity a, String text) {
        return idleUntil(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Compares the whole toast text, and only the latest toast counts.
     */
    static boolean toast(String text) {
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Certifies the signed-in user on the server, which the wallet's withdrawal and card screens
     * require.
     */
    static void realName() throws Exception {
        call("/user/validate/realname", "realname", "王五", "idcard", "11010519491231002X");
    }

    static double balance() throws Exception {
        return call("/user/wallet/get-amount").get("amount").getAsDouble();
    }

    @Test
    public void walletShowsBalanceAndDetailsBehindTheRealNameGate() throws Exception {
        AppTestSupport.signIn("13150000001");
        // not certified: 立即提现 asks for the real name first
        WalletAty wallet = (WalletAty) open(mine(), "钱包");
        wallet.findViewById(R.id.withdrawal_tv).performClick();
        assertTrue(idleUntil(() -> shownDialogWith(R.id.zhuce) != null));
        assertTrue(texts(shownDialogWith(R.id.zhuce).getWindow().getDecorView()).contains("实名认证后，才可进入！"));
        clickInDialog(R.id.zhuce);
        assertEquals(CertificationAty.class.getName(), nextStarted(wallet).getComponent().getClassName());

        realName();
        // Certifies the user and credits 100, then clears the activity stack and reopens the
        // wallet so it reloads its state from the server.
        AppTestSupport.server().credit("13150000001", 100);
        AppManager.getAppManager().clearActivity();
        wallet = (WalletAty) open(mine(), "钱包");
        assertTrue(shows(wallet, "100.0"));
        MoneyDetailAty details = (MoneyDetailAty) open(wallet, "资金明细");
        assertTrue(shows(details, "+￥100.0"));
        // The 100 credit appears as a 充值 row in the details, and its own page names 系统 as the
        // source.
        MoneyDetailInfoAty info = (MoneyDetailInfoAty) open(details, "充值");
        assertTrue(shows(info, "+100.0"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("系统"));
    }

    @Test
    public void withdrawalChecksTheAmountThenBalanceAndDetailsChange() throws Exception {
        AppTestSupport.signIn("13150000002");
        realName();
        AppTestSupport.server().credit("13150000002", 100);
        MainActivity main = mine();
        WalletAty wallet = (WalletAty) open(main, "钱包");
        // no card yet: the card panel offers to add one, and nothing is sent
        WithdrawalAty none = (WithdrawalAty) open(wallet, "提现");
        // the submit button works once the rate has come; the card panel once the (empty) card list has (bank_ll hidden)
        assertTrue(idleUntil(() -> none.findViewById(R.id.bank_ll).getVisibility() == View.INVISIBLE
                && none.findViewById(R.id.add_ll).getVisibility() == View.VISIBLE
                && texts(none.getWindow().getDecorView()).contains("提现费率")));
        ((EditText) none.findViewById(R.id.text_tv2)).setText("50");
        none.findViewById(R.id.un_login).performClick();
        assertTrue(toast("请添加需要提现的银行卡！"));
        click(none, "添加银行卡");
        assertEquals(BankCardAty.class.getName(), nextStarted(none).getComponent().getClassName());

        // Adds a card directly on the server; the withdrawal screen opened next loads it.
        call("/user/bank-card/add", "number", "6222021234567890128", "card_holder", "王五", "opened_bank", "中国银行",
                "is_tx_card", "1");
        WithdrawalAty w = (WithdrawalAty) open(wallet, "提现");
        // The card number shows only its first six and last four digits.
        assertTrue(shows(w, "622202******0128"));
        assertTrue(shows(w, "提现费率0.6%"));
        EditText amount = w.findViewById(R.id.text_tv2);
        // The amount is checked before submitting: 5 is below the minimum of 10, and 200 is above
        // the balance of 100.
        amount.setText("5");
        w.findViewById(R.id.un_login).performClick();
        assertTrue(toast("最低提现金额10元起,谢谢理解！"));
        amount.setText("200");
        w.findViewById(R.id.un_login).performClick();
        assertTrue(toast("提现金额不能大于当前余额！"));
        amount.setText("50");
        // The fee is 50 × 0.6% = 0.30 and the amount paid out is 50 − 0.30 = 49.70, both
        // recalculated as the text changes.
        assertEquals("0.30元", ((TextView) w.findViewById(R.id.txServiceRate_price)).getText().toString());
        assertEquals("49.70", ((TextView) w.findViewById(R.id.price_tv)).getText().toString());
        // a pasted amount with two points is refused; a comma-decimal device shows the fee its way
        amount.setText("1.2.3");
        assertEquals("", amount.getText().toString());
        // The default locale is switched around the check and always restored in finally, so other
        // tests keep their formatting.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            amount.setText("50");
            assertEquals("0,30元", ((TextView) w.findViewById(R.id.txServiceRate_price)).getText().toString());
            assertEquals("49,70", ((TextView) w.findViewById(R.id.price_tv)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
        // 10 yuan: the flat 0.10 fee the screen shows is the one recorded
        amount.setText("10");
        assertEquals("0.10元", ((TextView) w.findViewById(R.id.txServiceRate_price)).getText().toString());
        assertEquals("9.90", ((TextView) w.findViewById(R.id.price_tv)).getText().toString());
        w.findViewById(R.id.un_login).performClick();
        assertTrue(toast("提现申请提交成功。"));
        assertTrue(w.isFinishing());
        // The balance drops by the whole amount, 100 − 10 = 90, not by the 9.90 paid out.
        assertEquals(90.0, balance(), 0.001);

        wallet = (WalletAty) open(main, "钱包");
        assertTrue(shows(wallet, "90.0"));
        MoneyDetailAty details = (MoneyDetailAty) open(wallet, "资金明细");
        assertTrue(shows(details, "-￥10.0"));
        WithdrawalInfoAty info = (WithdrawalInfoAty) open(details, "提现");
        assertTrue(shows(info, "中国银行(0128)\t 王五"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("10.00"));
        // value_tv1 stays hidden while the withdrawal is still pending.
        assertFalse(info.findViewById(R.id.value_tv1).isShown()); // no result row while it is pending
        // Reads the newest order from the wallet list, then its withdrawal record, to compare the
        // stored fee and payout with what the screen showed.
        JsonObject tx = call("/order/wallet/tx-info", "id", call("/user/wallet/get-orders").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id")).getAsJsonObject("txOrder");
        assertEquals("0.10", tx.get("tx_service_fee").getAsString());
        assertEquals("9.90", tx.get("tx_actual_amount").getAsString());
    }

    @Test
    public void bankCardsAreAddedEditedAndDeleted() throws Exception {
        AppTestSupport.signIn("13150000003");
        realName();
        WalletAty wallet = (WalletAty) open(mine(), "钱包");
        BankListAty list = (BankListAty) open(wallet, "银行卡");
        list.findViewById(R.id.add_ll).performClick();
        BankCardAty add = start(BankCardAty.class, nextStarted(list));
        // The holder field is filled with the certified real name.
        assertEquals("王五", ((TextView) add.findViewById(R.id.phone_et)).getText().toString());
        // With no bank chosen yet, saving stops at a toast.
        add.findViewById(R.id.login).performClick();
        assertTrue(toast("请选择要添加的银行卡"));
        // the bank from the wheel, the number typed
        add.findViewById(R.id.user_name).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.view).getVisibility());
        add.findViewById(R.id.confirm).performClick();
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.user_name)).getText().toString());
        EditText number = add.findViewById(R.id.edit1);
        // Twelve digits fail the number check; the full number is accepted.
        number.setText("622202123456");
        add.findViewById(R.id.login).performClick();
        assertTrue(toast("银行卡号输入不正确"));
        number.setText("6222021234567890128");
        // The field puts a space after every four digits as they are typed, so 19 digits become
        // 4+4+4+4+3.
        assertEquals("6222 0212 3456 7890 128", number.getText().toString());
        add.findViewById(R.id.login).performClick();
        assertTrue(toast("保存成功"));
        assertTrue(add.isFinishing());
        assertTrue(shows(list, "622202******0128"));

        // edit: unchanged is refused, a new number asks and saves
        bankRow(list, "622202******0128").performClick();
        BankCardAty edit = start(BankCardAty.class, nextStarted(list));
        // Opened from an existing row, the same screen works in edit mode.
        assertEquals("修  改", ((TextView) edit.findViewById(R.id.login)).getText().toString());
        edit.findViewById(R.id.login).performClick();
        assertTrue(toast("您暂无修改任何信息"));
        ((EditText) edit.findViewById(R.id.edit1)).setText("6222021234567890136");
        edit.findViewById(R.id.login).performClick();
        // Saving a changed number first asks for confirmation in a dialog, through its shanchu
        // button.
        clickInDialog(R.id.shanchu);
        assertTrue(toast("保存成功"));
        assertTrue(shows(list, "622202******0136"));
        // The server now holds the new number and still only one card.
        JsonObject card = call("/user/bank-card/list").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("6222021234567890136", card.get("number").getAsString());
        assertEquals(1, call("/user/bank-card/list").get("total").getAsInt());

        // delete with a long press
        bankRow(list, "622202******0136").performLongClick();
        clickInDialog(R.id.shanchu);
        assertTrue(idleUntil(() -> !texts(list.getWindow().getDecorView()).contains("622202******0136")));
        assertEquals(0, call("/user/bank-card/list").get("total").getAsInt());
    }

    @Test
    public void courierDepositShowsAndTheCourierDeregistersAndCancels() throws Exception {
        AppTestSupport.signIn("13150000004");
        // Makes the user a courier with a paid deposit, which the 保证金 screen shows.
        AppTestSupport.becomeCourier("13150000004");
        MainActivity main = mine();
        MarginAty margin = (MarginAty) open(open(main, "钱包"), "保证金");
        assertTrue(shows(margin, "100.0"));
        assertTrue(shows(margin, "已通过(已缴费)"));
        MoneyDetailInfoAty2 detail = (MoneyDetailInfoAty2) open(margin, "明细");
        assertTrue(shows(detail, "钱包余额"));
        // The creation time must not be a zero timestamp, which would format in 1970.
        assertFalse(shown(detail).contains("1970")); // 创建时间: when the deposit was placed

        // Deregistering takes two dialogs, a confirmation and then one asking for the password; a
        // wrong password leaves the courier status unchanged.
        click(margin, "注销骑手");
        clickInDialog(R.id.zhuce);
        assertTrue(idleUntil(() -> shownDialogWith(R.id.ok_bt) != null));
        ((EditText) shownDialogWith(R.id.ok_bt).findViewById(R.id.edit_et)).setText("wrong12");
        clickInDialog(R.id.ok_bt);
        assertTrue(toast("密码错误"));
        assertEquals(2, call("/user/info/index").getAsJsonObject("courier_apply").get("status").getAsInt());
        click(margin, "注销骑手");
        clickInDialog(R.id.zhuce);
        assertTrue(idleUntil(() -> shownDialogWith(R.id.ok_bt) != null));
        ((EditText) shownDialogWith(R.id.ok_bt).findViewById(R.id.edit_et)).setText("secret12");
        clickInDialog(R.id.ok_bt);
        // The right password finishes the deposit screen and changes the courier status on the
        // server.
        assertTrue(idleUntil(margin::isFinishing));
        assertEquals(-22, call("/user/info/index").getAsJsonObject("courier_apply").get("status").getAsInt());

        // the 我的 tab reloads the user; the deposit screen then offers to cancel
        assertTrue(shows(main, "注销审核中(已缴费)"));
        // After the reload the deposit screen offers to cancel, and cancelling restores the
        // earlier status.
        MarginAty again = (MarginAty) open(open(main, "钱包"), "保证金");
        click(again, "取消注销骑手");
        assertTrue(idleUntil(again::isFinishing));
        assertEquals(2, call("/user/info/index").getAsJsonObject("courier_apply").get("status").getAsInt());
    }
}
