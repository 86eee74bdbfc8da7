/*
 * Robolectric tests for the courier's profile page, the QR page it opens and the courier message
 * list, run through AppRunner. Each test signs in a phone number of its own and makes it a courier
 * through AppTestSupport. It then opens the courier screens only after the stored user and courier
 * application are in place. The helpers find the KMainAty's KMineFg, pick a profile row by its
 * title and report which activity a click started. Shared state is reset before every test.
 */
package com.zenleria.andi_knight;

import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MarginAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KNewsPublicAty;
import com.zenleria.andi_knight.aty.UserScanAty;
import com.zenleria.andi_knight.fm.KMineFg;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The courier's profile hub, the "scan to send" QR page and the courier message centre. */
@RunWith(AppRunner.class)
public class CourierProfileTest {
    @Before
    public void emptyPageStack() {
        // Runs before every test, so each one starts from what AppTestSupport.freshStatics leaves
        // and not from what the previous test left behind.
        AppTestSupport.freshStatics();
    }

    /**
     * Scans the fragments attached to the main screen and returns the first KMineFg. If none is
     * attached, the test fails here with an AssertionError rather than later with a
     * NullPointerException on its view.
     */
    private static KMineFg profile(KMainAty main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KMineFg) {
                return (KMineFg) f;
            }
        }
        throw new AssertionError("no KMineFg");
    }

    /** The courier side as a courier reaches it: the main screen's 我的 page loads the user first. */
    static KMainAty enterCourierSide() {
        // Moving MainActivity's pager to page 2 starts the user load. KMainAty is built only after
        // the stored courier application has status 2, because the profile it shows reads that
        // stored state.
        com.zenleria.andi.main.MainActivity main =
                Robolectric.buildActivity(com.zenleria.andi.main.MainActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.main_myViewPager)).setCurrentItem(2);
        // The first read only guards the second against null. idleUntil gives false if the
        // condition never holds within its wait, which fails the assertion.
        assertTrue(idleUntil(() -> SPDataUtils.getCourierApplyBean(AppTestSupport.context()) != null
                && SPDataUtils.getCourierApplyBean(AppTestSupport.context()).status == 2));
        return Robolectric.buildActivity(KMainAty.class).setup().get();
    }

    /** The row with this label in the profile list. */
    private static View row(View root, String label) {
        // Builds each row from the adapter with a null convertView instead of reading the
        // ListView's children, so rows that are not laid out are found too. Rows are matched on
        // the exact text of title_tv, and a label that no row carries ends in an AssertionError.
        ListView list = root.findViewById(R.id.myListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) r.findViewById(R.id.title_tv)).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Runs the click, then returns the class name of the intent nextStarted reports for the given
     * activity, or null when it reports none.
     */
    private static String startedBy(Activity a, Runnable click) {
        click.run();
        Intent i = nextStarted(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void profileHubShowsStatusAndBalanceAndOpensItsPages() throws Exception {
        String phone = "13190000001";
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        KMainAty main = enterCourierSide();
        View root = profile(main).getView();
        // Status, balance, phone and name come in with an asynchronous load, so the approval text
        // is awaited before anything is read. The whole page text is passed as the assertion
        // message, so a failure shows what was on screen.
        assertTrue(idleUntil(() -> AppTestSupport.texts(root).contains("已通过")));
        String shown = AppTestSupport.texts(root);
        assertTrue(shown, shown.contains("余额400.0元") && shown.contains(phone) && shown.contains("王五"));

        // Rows are clicked on the fragment's view, but the started intents are read from main, the
        // activity that hosts the fragment.
        assertEquals(MarginAty.class.getName(), startedBy(main, () -> row(root, "骑手状态").performClick()));
        assertEquals(WalletAty.class.getName(), startedBy(main, () -> row(root, "钱包").performClick()));
        assertEquals(SettingAty.class.getName(), startedBy(main, () -> row(root, "设置").performClick()));
        assertEquals(KNewsPublicAty.class.getName(),
                startedBy(main, () -> root.findViewById(R.id.gonggao_ll).performClick()));
        // The training entry starts no activity and only shows a toast, so the latest toast text
        // is checked instead of an intent.
        root.findViewById(R.id.peixun_ll).performClick();
        assertEquals("该功能暂未开放。", ShadowToast.getTextOfLatestToast());

        // the QR entry shows once the link has loaded, and hands it to the QR page
        View qr = root.findViewById(R.id.erweima_iv);
        assertTrue(idleUntil(() -> qr.getVisibility() == View.VISIBLE));
        qr.performClick();
        Intent toScan = nextStarted(main);
        assertEquals(UserScanAty.class.getName(), toScan.getComponent().getClassName());
        // The url extra must carry the stored user's id as courier_id; for a user id of 57 it
        // contains courier_id=57.
        assertTrue(toScan.getStringExtra("url").contains("courier_id=" + SPDataUtils.getUserBean(main).id));
    }

    @Test
    public void qrPageDrawsTheCodeCopiesTheLinkAndSetsTheExclusiveFee() throws Exception {
        String phone = "13190000002";
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        // a new courier has no avatar: the code is drawn and the poster saved all the same
        KMainAty main = enterCourierSide();
        View qr = profile(main).getView().findViewById(R.id.erweima_iv);
        assertTrue(idleUntil(() -> qr.getVisibility() == View.VISIBLE));
        qr.performClick();
        Intent toScan = nextStarted(main);
        // UserScanAty is built from the very intent the profile started, so it gets the same url
        // extra.
        UserScanAty scan = Robolectric.buildActivity(UserScanAty.class, toScan).setup().get();
        // The name is shown masked: a two-character name keeps its first character and shows an
        // asterisk for the second.
        assertEquals("王*", ((TextView) scan.findViewById(R.id.message_tv)).getText().toString());

        ImageView code = scan.findViewById(R.id.receiveAddressCode);
        // The drawable's type is checked before the cast so the cast cannot fail. The code counts
        // as drawn once its top-left pixel is opaque white (0xFFFFFFFF).
        assertTrue(idleUntil(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFFFFFFF));
        Bitmap bmp = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The drawn code is square.
        assertEquals(bmp.getWidth(), bmp.getHeight());

        scan.findViewById(R.id.fuzhi_tv).performClick();
        ClipboardManager clip = (ClipboardManager) scan.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the url extra on the clipboard.
        assertEquals(toScan.getStringExtra("url"), clip.getText().toString());

        // save the poster to the gallery once storage may be written
        Shadows.shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save button first opens a dialog; item_2 in it is the choice that saves. The storage
        // grant above has to be in place before this click.
        scan.findViewById(R.id.baocun_ll).performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.item_2) != null));
        AppTestSupport.shownDialogWith(R.id.item_2).findViewById(R.id.item_2).performClick();
        // the poster goes to the gallery's images (the media provider itself is the device's)
        org.robolectric.shadows.ShadowContentResolver.InsertStatement saved =
                Shadows.shadowOf(scan.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());

        // no WeChat app here: sharing says so
        scan.findViewById(R.id.fenxiang_ll).performClick();
        assertEquals("您还未安装微信客户端，请先安装.", ShadowToast.getTextOfLatestToast());

        // the exclusive fee: empty is refused, a value is stored by the server and shown
        scan.findViewById(R.id.zhuanshufei_ll).performClick();
        // shownDialogWith finds the dialog holding edit_et. An OK with the field empty must be
        // refused with a toast before a value is typed.
        android.app.Dialog d = AppTestSupport.shownDialogWith(R.id.edit_et);
        d.findViewById(R.id.ok_bt).performClick();
        assertEquals("请输入专属费", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edit_et)).setText("3.5");
        d.findViewById(R.id.ok_bt).performClick();
        // The section's text is the label, a newline, the value with 元, and then a newline; 3.5
        // renders as 专属价：\n3.5元\n.
        assertTrue(idleUntil(() -> AppTestSupport.texts(scan.findViewById(R.id.zhuanshufei_ll)).startsWith("专属价：\n3.5元\n")));
        // The fee is read back from the backend's url endpoint as exclusive_price and compared
        // within 0.001.
        assertEquals(3.5, AppTestSupport.call("/user/courier/generate-agent-place-express-order-url")
                .get("exclusive_price").getAsDouble(), 0.001);
    }

    @Test
    public void courierMessageCentreListsCourierMessagesOnly() throws Exception {
        String phone = "13190000003";
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        KNewsPublicAty news = Robolectric.buildActivity(KNewsPublicAty.class).setup().get();
        View root = news.getWindow().getDecorView();
        // Waiting for the courier approval message first means the list has loaded. Without that
        // wait, the absence check below could pass on a list that is still empty.
        assertTrue(idleUntil(() -> AppTestSupport.texts(root).contains("骑手申请已通过")));
        // the sign-up greeting is a user-side message
        assertTrue(!AppTestSupport.texts(root).contains("注册成功"));
    }
}
