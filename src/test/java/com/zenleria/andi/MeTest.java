/*
 * Robolectric tests of the 我的 tab and the screens it opens: the message centre, personal info and
 * avatar upload, invoice titles, phone number change and real-name certification. Each test signs
 * in its own phone number, starts MainActivity, switches to the tab through mineTab, then follows
 * each screen with start(nextStarted(...)). It waits with idleUntil for asynchronous loads and
 * checks results on the server through call. Album picks and ID-card recognition results are fed
 * in directly, through pickFromAlbum and through recognised, which reaches the page's callback by
 * reflection.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.aty.AmendPhoneAty;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.aty.InvoiceListAty;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.aty.ModifyInvoiceAty;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.aty.MyUserInfoAty;
import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.andi.home.fm.PhotoFg;
import com.zenleria.andi.home.logic.PhotoFgIDcardLogic;
import com.zenleria.andi.main.MainActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.utils.PhotoShowDialog;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/** The "Me" tab's jobs: messages, personal info and avatar, invoice titles, phone number, real name. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen: lists show their rows (the invoice form reads all 8 as shown)
public class MeTest {
    @Before
    public void emptyPageStack() throws Exception {
        // The cache is a static field, so get(null) reads it. Clearing it makes getUriForFile in
        // pickFromAlbum resolve against this test's cache folder.
        AppTestSupport.freshStatics();
        // FileProvider keeps the first test's folders in a static cache; each test has new ones
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The main screen of the stored user, on its "我的" tab; returns that tab's view. */
    static View mineTab(MainActivity main) {
        // The tab is clicked first so that MineFg has a view. If no MineFg exists, an
        // AssertionError stops the test here instead of a later null dereference.
        main.findViewById(R.id.main_mine_rb).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFg) {
                return f.getView();
            }
        }
        throw new AssertionError("no MineFg");
    }

    /**
     * Sign-up and placing an order each leave one message. The badge counts unread ones, reading
     * one lowers it, and the unread-only filter hides what was read.
     */
    @Test
    public void messageCentre() throws Exception {
        String phone = "13140000001";
        AppTestSupport.signIn(phone); // sign-up leaves the message "注册成功"
        String from = call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        // The same address is used as both sender and receiver, since only the order's message
        // matters here.
        call("/order/express/place", "from_address", from, "to_address", from, "cargo_type_id", 1,
                "predicted_weight", 2); // and "下单成功"
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        View mine = mineTab(main);
        TextView badge = mine.findViewById(R.id.count_tv);
        assertTrue(idleUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2")));

        // the bell opens the list of both
        mine.findViewById(R.id.right_menu).performClick();
        NewsPublicAty news = start(NewsPublicAty.class, nextStarted(main));
        assertTrue(idleUntil(() -> shown(news).contains("下单成功") && shown(news).contains("注册成功")));
        RecyclerView list = news.findViewById(R.id.recycler_view);

        // reading one marks it read: the badge drops to 1, the unread-only list holds the other
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.sms_tv)).getText().toString();
        // The list order of the two messages is not fixed, so the other one is found by
        // elimination from the first row's text.
        String other = first.equals("下单成功") ? "注册成功" : "下单成功";
        list.getChildAt(0).performClick();
        MessageInfoAty info = start(MessageInfoAty.class, nextStarted(news));
        assertTrue(idleUntil(() -> shown(info).contains(first)));
        assertTrue(idleUntil(() -> badge.getText().toString().equals("1")));
        // weidu_ll switches the list to unread only, and a second click switches it back to all
        // messages.
        news.findViewById(R.id.weidu_ll).performClick();
        assertTrue(idleUntil(() -> !shown(news).contains(first)));
        assertTrue(shown(news).contains(other));
        news.findViewById(R.id.weidu_ll).performClick();
        assertTrue(idleUntil(() -> shown(news).contains(first)));
    }

    /** The first view of this class in a tree. */
    static <T extends View> T find(View v, Class<T> cls) {
        // Searches depth-first in pre-order, so the root itself wins if it matches. Returns null
        // when no view in the tree matches.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Picks "从相册上传" in the photo dialog and hands back a JPEG as the album app would: a content URI. */
    static void pickFromAlbum(Activity a) throws Exception {
        // The choice list is the first ListView in the latest dialog, and item 1 must be the album
        // entry before it is clicked.
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("从相册上传", choices.getAdapter().getItem(1));
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // The ACTION_PICK Intent that was captured is the one the result must answer for
        // receiveResult to reach the screen.
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A nanoTime suffix keeps the file name unique, and the image is 40 by 30 with its left
        // half filled.
        File picture = new File(a.getExternalCacheDir(), "album-" + System.nanoTime() + ".jpg");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(0, 0, 20, 30);
        ImageIO.write(img, "jpg", picture);
        // The URI is served by the app's FileProvider authority, so the screen reads a content URI
        // just as it would from a real album.
        Intent data = new Intent().setData(FileProvider.getUriForFile(a, "com.zenleria.andi.provider", picture));
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
    }

    /**
     * Picking an album photo uploads a cropped avatar that ends up both on the server and in the
     * stored user. Tapping the header avatar then shows it full screen.
     */
    @Test
    public void personalInfoAndAvatar() throws Exception {
        String phone = "13140000002";
        AppTestSupport.signIn(phone);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        View mine = mineTab(main);
        mine.findViewById(R.id.my_user_ll).performClick();
        MyUserInfoAty info = start(MyUserInfoAty.class, nextStarted(main));
        assertTrue(shown(info).contains("我的发票抬头") && shown(info).contains("未实名"));

        // 编辑资料 → 从相册上传 (storage access granted before); the cropped picture is uploaded as the avatar
        Shadows.shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.edit_info_ll).performClick();
        pickFromAlbum(info);
        // The stored avatar is empty until the upload reply comes back, so the test polls it.
        assertTrue(idleUntil(() -> !SPDataUtils.getUserBean(info).avatar.isEmpty()));
        String avatar = call("/user/info/index").get("avatar").getAsString();
        assertTrue(avatar.startsWith(AppTestSupport.server().baseUrl() + "/files/"));
        assertEquals(avatar, SPDataUtils.getUserBean(info).avatar);
        try (InputStream in = new URL(avatar).openStream()) {
            // The first four bytes are the PNG signature even though a JPEG was picked, which
            // shows that the crop's output was uploaded.
            assertEquals("\u0089PNG", new String(in.readNBytes(4), StandardCharsets.ISO_8859_1)); // the crop's output
        }

        // the header's avatar opens full screen
        mine.findViewById(R.id.circle_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoShowDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Types into the form rows of an invoice page, in order. */
    static void fill(View page, String... values) {
        // The test waits until the list shows at least as many rows as values, then fills value_et
        // row by row. Rows beyond the given values are left as they are.
        ListView rows = page.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> rows.getChildCount() >= values.length));
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.value_et)).setText(values[i]);
        }
    }

    static View invoicePage(AddInvoiceAty a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // getItem(index) gives the InvoiceFg of that pager page. The tests use page 0 for company
        // titles and page 1 for personal ones.
        return ((InvoiceFg) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
    }

    /**
     * A company title is refused until its required fields are filled, a personal one is added on
     * the second page, and editing checks that something changed and that required fields are
     * present. A long press deletes a title on the server.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void invoiceTitles() throws Exception {
        AppTestSupport.signIn("13140000003");
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        mineTab(main).findViewById(R.id.my_user_ll).performClick();
        MyUserInfoAty info = start(MyUserInfoAty.class, nextStarted(main));
        ListView rows = info.findViewById(R.id.myListView);
        rows.getChildAt(2).findViewById(R.id.text_layout).performClick(); // 我的发票抬头
        InvoiceListAty list = start(InvoiceListAty.class, nextStarted(info));

        // a company title
        list.findViewById(R.id.apply_for_tv).performClick();
        AddInvoiceAty add = start(AddInvoiceAty.class, nextStarted(list));
        fill(invoicePage(add, 0), "星辰科技有限公司");
        invoicePage(add, 0).findViewById(R.id.login).performClick();
        // With only the name filled, the first missing required field, the tax number, is what the
        // toast reports.
        assertEquals("请输入企业税号", ShadowToast.getTextOfLatestToast()); // required: name, tax number, mobile, e-mail
        // The condition is true at once, so this only gives the looper one turn, which a further
        // click needs.
        idleUntil(() -> true);
        fill(invoicePage(add, 0), "星辰科技有限公司", "91110105MA01ABCD1X", "北京朝阳", "010-88886666", "工商银行",
                "6222000011112222", "13140000003", "tax@xingchen.example");
        invoicePage(add, 0).findViewById(R.id.login).performClick();
        assertTrue(idleUntil(add::isFinishing));
        assertTrue(idleUntil(() -> shown(list).contains("统一社会信用代码：91110105MA01ABCD1X")));

        // a personal title on the second page
        list.findViewById(R.id.apply_for_tv).performClick();
        AddInvoiceAty add2 = start(AddInvoiceAty.class, nextStarted(list));
        add2.findViewById(R.id.item_2).performClick();
        fill(invoicePage(add2, 1), "王小明", "11010519491231002X", "13140000003", "wang@mail.example");
        invoicePage(add2, 1).findViewById(R.id.login).performClick();
        assertTrue(idleUntil(add2::isFinishing));
        assertTrue(idleUntil(() -> shown(list).contains("王小明") && shown(list).contains("手机号：13140000003")));

        // edit the personal one: shown read-only, 编辑, then 保存 with a new e-mail
        RecyclerView titles = list.findViewById(R.id.recycler_view);
        // The order of the two titles in the list is not fixed, so the row is chosen by its text.
        View personal = texts(titles.getChildAt(0)).contains("王小明") ? titles.getChildAt(0) : titles.getChildAt(1);
        personal.performClick();
        ModifyInvoiceAty edit = start(ModifyInvoiceAty.class, nextStarted(list));
        View page = invoicePage(edit, 1);
        assertTrue(idleUntil(() -> texts(page).contains("wang@mail.example")));
        // On the modify screen, login first switches the page from read-only to editing.
        page.findViewById(R.id.login).performClick(); // 编辑
        idleUntil(() -> true);
        page.findViewById(R.id.login).performClick();
        // Saving with no change is refused with this toast.
        assertEquals("请修改之后再保存。", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // An empty e-mail counts as a missing required field, so the screen stays open.
        fill(page, "王小明", "11010519491231002X", "13140000003", ""); // a required field left empty
        page.findViewById(R.id.login).performClick();
        assertFalse(edit.isFinishing());
        idleUntil(() -> true);
        fill(page, "王小明", "11010519491231002X", "13140000003", "xiaoming@mail.example");
        page.findViewById(R.id.login).performClick(); // 保存
        assertTrue(idleUntil(edit::isFinishing));
        assertTrue(call("/user/invoice/list").toString().contains("xiaoming@mail.example"));

        // a long press deletes the company one
        // first the list's reload after the edit (its rows carry the new e-mail): a later reply would undo the delete
        assertTrue(idleUntil(() -> ((BaseRecyclerViewAdapter<InvoiceBean>) titles.getAdapter()).getList().stream()
                .anyMatch(b -> "xiaoming@mail.example".equals(b.email))));
        // The company row is picked by text for the same reason as the personal one, once the
        // reload has finished.
        View company = texts(titles.getChildAt(0)).contains("星辰") ? titles.getChildAt(0) : titles.getChildAt(1);
        company.performLongClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.shanchu) != null));
        AppTestSupport.shownDialogWith(R.id.shanchu).findViewById(R.id.shanchu).performClick();
        assertTrue(idleUntil(() -> !shown(list).contains("星辰科技有限公司")));
        // The server's total confirms that only the personal title is left.
        assertEquals(1, call("/user/invoice/list").get("total").getAsInt());
    }

    /** The row of MineFg's list whose title is this, or null. */
    static View mineRow(View mine, String title) {
        // Only child views that are currently laid out are scanned, so callers poll until the row
        // appears. Returns null when no title matches.
        ListView rows = mine.findViewById(R.id.myListView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.title_tv)).getText().toString().equals(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void changeThePhoneNumber() throws Exception {
        String old = "13140000004", phone = "13140000005";
        AppTestSupport.signIn(old);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        View mine = mineTab(main);
        assertTrue(idleUntil(() -> mineRow(mine, "手机号") != null && texts(mineRow(mine, "手机号")).contains("修改")));
        mineRow(mine, "手机号").performClick();
        AmendPhoneAty amend = start(AmendPhoneAty.class, nextStarted(main));
        assertTrue(shown(amend).contains("修改手机号") && shown(amend).contains("确认修改") && !shown(amend).contains("密码"));

        ((EditText) amend.findViewById(R.id.name_et)).setText(phone);
        amend.findViewById(R.id.verification_tv).performClick();
        // The test reads the code the server sent to the new number instead of parsing any
        // message.
        assertTrue(idleUntil(() -> AppTestSupport.server().lastSmsCode(phone) != null));
        // The button's countdown text ends in s once the code has been sent.
        assertTrue(idleUntil(() -> ((TextView) amend.findViewById(R.id.verification_tv)).getText().toString().endsWith("s")));

        // no code, then a wrong one: refused, the number stays
        amend.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true); // ButterKnife takes the next click after a looper turn
        String code = AppTestSupport.server().lastSmsCode(phone);
        ((EditText) amend.findViewById(R.id.verify)).setText(code.equals("000000") ? "111111" : "000000");
        amend.findViewById(R.id.login).performClick();
        // the refusal comes as data: the screen's dialog with 重新填写
        String refused = texts(AppTestSupport.clickInDialog(R.id.quxiao).getWindow().getDecorView());
        assertTrue(refused.contains("验证码错误") && refused.contains("重新填写"));
        assertEquals(old, call("/user/info/index").get("mobile").getAsString());
        idleUntil(() -> true);

        ((EditText) amend.findViewById(R.id.verify)).setText(code);
        amend.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(amend::isFinishing));
        assertEquals(phone, call("/user/info/index").get("mobile").getAsString());
    }

    /** The ID-card engine's answer, handed to the callback the page gave it (the engine stand-in recognises nothing). */
    static void recognised(PhotoFg page, MLCnIcrCaptureResult result) throws Exception {
        // logic is private in PhotoFg, so reflection reads it, and its idCallBack is given the
        // result just as a recognition engine would give it.
        Field logic = PhotoFg.class.getDeclaredField("logic");
        logic.setAccessible(true);
        ((PhotoFgIDcardLogic) logic.get(page)).idCallBack.onSuccess(result);
    }

    @Test
    public void realNameCertification() throws Exception {
        AppTestSupport.signIn("13140000006");
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        View mine = mineTab(main);
        assertTrue(idleUntil(() -> mineRow(mine, "实名认证") != null && texts(mineRow(mine, "实名认证")).contains("未认证")));
        mineRow(mine, "实名认证").performClick();
        CertificationAty cert = start(CertificationAty.class, nextStarted(main));
        ViewPager pager = cert.findViewById(R.id.myViewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is the portrait side, page 1 the emblem side, and page 2 the result.
        PhotoFg front = (PhotoFg) pages.getItem(0), back = (PhotoFg) pages.getItem(1);
        Shadows.shadowOf(cert.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the portrait side from the album: cropped, but the engine stand-in recognises nothing, so no next page
        front.getView().findViewById(R.id.idcard_iv).performClick();
        pickFromAlbum(cert);
        // The picked photo is cropped but nothing is recognised from it, and a dialog with 图片不正确
        // says so.
        assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> texts(d.getWindow().getDecorView()).contains("图片不正确"))));
        // Without a recognised portrait, login shows a toast and the pager stays on page 0.
        front.getView().findViewById(R.id.login).performClick();
        assertEquals("请拍摄身份证人像面", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // the engine's answers for both sides (as a device with the engine would give them)
        MLCnIcrCaptureResult portrait = new MLCnIcrCaptureResult();
        portrait.cardBitmap = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        portrait.name = "王五";
        portrait.sex = "男";
        // The number ends in 1 where the valid one ends in X, so the server's refusal can be
        // checked.
        portrait.idNum = "110105194912310021"; // misread: the check digit is X
        recognised(front, portrait);
        // A looper turn lets the page take in the result before its login button is clicked.
        idleUntil(() -> true);
        front.getView().findViewById(R.id.login).performClick();
        assertEquals(1, pager.getCurrentItem());
        MLCnIcrCaptureResult emblem = new MLCnIcrCaptureResult();
        emblem.cardBitmap = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        emblem.validDate = "20200101-20400101";
        recognised(back, emblem);
        idleUntil(() -> true);
        back.getView().findViewById(R.id.login).performClick();
        assertEquals(2, pager.getCurrentItem());

        // the result page shows what was recognised; submitting uploads both sides, the replacement refuses the number
        View result = pages.getItem(2).getView();
        assertTrue(idleUntil(() -> texts(result).contains("110105194912310021") && texts(result).contains("王五")));
        result.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> "身份证号码校验失败，请检查后重新提交".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(cert.isFinishing());

        // back to the portrait side, taken again and read right; the back side stays as uploaded
        result.findViewById(R.id.back).performClick();
        back.getView().findViewById(R.id.back).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The same result object gets the valid number and is handed in again, just as a retake
        // would.
        portrait.idNum = "11010519491231002X";
        recognised(front, portrait);
        idleUntil(() -> true);
        front.getView().findViewById(R.id.login).performClick();
        idleUntil(() -> true);
        // The emblem page still holds its earlier result, so its login goes straight on to page 2.
        back.getView().findViewById(R.id.login).performClick();
        assertEquals(2, pager.getCurrentItem());
        result.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(cert::isFinishing)); // back to the main screen
        JsonObject realname = call("/user/info/index").getAsJsonObject("realname_validate");
        assertEquals(1, realname.get("status").getAsInt());
        JsonObject log = realname.getAsJsonObject("lastLog");
        assertEquals("王五", log.get("name").getAsString());
        assertTrue(log.get("idcard_f").getAsString().contains("/files/") && log.get("idcard_b").getAsString().contains("/files/"));
        // The validDate 20200101-20400101 is stored by its end date, 2040-01-01.
        assertEquals("2040-01-01", log.get("idcard_invalid_date").getAsString());
        // back on the main screen, 我的 shows the new status
        assertTrue(idleUntil(() -> texts(mineRow(mine, "实名认证")).contains("已认证")));
        // 个人信息 shows the number masked, its check digit X kept
        mine.findViewById(R.id.my_user_ll).performClick();
        MyUserInfoAty info = start(MyUserInfoAty.class, nextStarted(main));
        // The number shows masked, with its first digit and the final X and stars in between, and
        // the full number appears nowhere on the screen.
        assertTrue(shown(info).contains("1********************X") && !shown(info).contains("11010519491231002X"));
    }
}
