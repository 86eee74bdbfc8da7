/*
 * Runs the settings jobs against the backend replacement. Each test signs in with its own phone
 * number and drives SettingAty or the 我的 tab of the main screen. The helpers find list rows by
 * adapter item and dialogs by a view id they contain. Started pages are reached through
 * nextStarted and next, because Robolectric records started intents without opening them. After
 * each job the test checks what was kept on the phone through SPDataUtils and on the server
 * through AppTestSupport.call, and printer statics are reset by hand.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.SignInJobsTest.click;
import static com.zenleria.andi.AppTestSupport.next;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.SignInJobsTest.toast;
import static com.zenleria.andi.SignInJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.home.aty.AboutAty;
import com.zenleria.andi.home.aty.ChangeSkinAty;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.wxapi.WXEntryActivity;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import backend.BackendServer;

/** The settings jobs, from the main screen's 我的 tab and SettingAty. */
@RunWith(AppRunner.class)
public class SettingsTest {
    /**
     * The backend replacement the app talks to; tests use it to change what it serves, such as the
     * published app version.
     */
    private final BackendServer server = AppTestSupport.server();

    @Before
    public void freshStatics() throws Exception {
        // Reuses the reset from SignInJobsTest, so tests in both classes start from the same
        // static state.
        SignInJobsTest.freshStatics();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(AppTestSupport.context(), cls);
    }

    /**
     * Each call builds a new SettingAty that reads the stored settings afresh; tests open a second
     * one to see what was kept.
     */
    static SettingAty settings() {
        return start(SettingAty.class, intent(SettingAty.class));
    }

    /** The list (ListView) whose rows include this title, or null. */
    static ListView listWith(View v, String title) {
        // Adapter items are compared with equals against the title, so only lists whose items are
        // the title strings themselves can match. The search is depth-first and returns the first
        // such list.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListAdapter a = ((ListView) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                if (title.equals(a.getItem(i))) {
                    return (ListView) v;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listWith(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row with this title (the row view as the list builds it, also when scrolled off screen). */
    static void tapRow(Activity a, String title) {
        // Polled because the list may fill only after its data has loaded.
        assertTrue(idleUntil(() -> listWith(a.getWindow().getDecorView(), title) != null));
        ListView list = listWith(a.getWindow().getDecorView(), title);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                // getView builds a fresh row for position i and clicks it. Only click listeners
                // the adapter sets on the row view fire, not the ListView's item listener. Every
                // row with this title is tapped, not just the first.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
    }

    static void tapDialog(int id) {
        // Waits for a showing dialog that contains this id, then clicks that view inside it.
        assertTrue(idleUntil(() -> shownDialogWith(id) != null));
        shownDialogWith(id).findViewById(id).performClick();
    }

    /** Types the password into the password dialog and confirms it. */
    static void enterPassword(String password) {
        assertTrue(idleUntil(() -> shownDialogWith(R.id.edit_et) != null));
        Dialog d = shownDialogWith(R.id.edit_et);
        ((EditText) d.findViewById(R.id.edit_et)).setText(password);
        d.findViewById(R.id.ok_bt).performClick();
    }

    /** The 我的 tab of a fresh main screen, with the user's info loaded. */
    static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.main_mine_rb);
        TextView registered = main.findViewById(R.id.phone_tv);
        // The registration-date line appears once the user's info has come back from the backend,
        // so later row taps act on loaded data.
        assertTrue(idleUntil(() -> registered.getText().toString().startsWith("注册日期")));
        return main;
    }

    @Test
    public void onlyAnApprovedCourierSwitchesToTheCourierSideAndBack() throws Exception {
        AppTestSupport.signIn("13100001601");
        MainActivity user = mineTab();
        tapRow(user, "快递员");
        // Without real-name verification the courier row only shows this dialog and starts
        // nothing.
        assertTrue(idleUntil(() -> shownDialogWith(R.id.zhuce) != null));
        assertEquals("实名认证后，才可申请！", ((TextView) shownDialogWith(R.id.zhuce).findViewById(R.id.title_tv)).getText());
        assertNull(nextStarted(user));

        // becomeCourier changes the user on the backend, so a fresh main screen is needed to load
        // the new state.
        AppTestSupport.becomeCourier("13100001601");
        MainActivity main = mineTab();
        tapRow(main, "快递员");
        // For an approved courier the main screen finishes and the courier home is started.
        assertTrue(main.isFinishing());
        KMainAty courier = next(main, KMainAty.class);
        // The stored user type is 2 on the courier side and 1 after switching back.
        assertEquals(2, (int) SPDataUtils.getUserType(courier));
        tapRow(courier, "进入寄件端");
        assertTrue(courier.isFinishing());
        next(courier, MainActivity.class);
        assertEquals(1, (int) SPDataUtils.getUserType(courier));
        assertTrue(HomeTest.loadsBack());
    }

    @Test
    public void pushAndSoundTogglesAreKeptOnThePhone() throws Exception {
        AppTestSupport.signIn("13100001602");
        SettingAty first = settings();
        click(first, R.id.message_push);
        click(first, R.id.sound_s);
        // The values are read after toggling rather than assumed, so the test holds whatever the
        // stored defaults were.
        boolean push = SPDataUtils.获取消息通知(first), sound = SPDataUtils.get_prompt_voice(first);
        SettingAty again = settings();
        // A new SettingAty must show the stored values on its switches.
        assertEquals(push, ((android.widget.Switch) again.findViewById(R.id.message_push)).isChecked());
        assertEquals(sound, ((android.widget.Switch) again.findViewById(R.id.sound_s)).isChecked());
        click(again, R.id.message_push);
        // One more toggle flips the stored push setting.
        assertEquals(!push, SPDataUtils.获取消息通知(again));
    }

    @Test
    public void bindAndUnbindWeChatFromSettings() throws Exception {
        AppTestSupport.signIn("13100001603");
        SettingAty settings = settings();
        // Taken from this SettingAty, so the checks below prove that the open page updates itself.
        TextView state = settings.findViewById(R.id.binding_tv);
        // texts joins the row's texts with newlines: the title, then the binding state.
        assertEquals("微信绑定\n未绑定\n", AppTestSupport.texts(settings.findViewById(R.id.language_ll)));

        // the WeChat app's answer after the user agreed (no WeChat app here to ask it)
        start(WXEntryActivity.class, SignInJobsTest.weChatAuthAnswer(AppTestSupport.server().wechatConsent("wx-user-1603")));
        assertTrue(idleUntil(() -> state.getText().toString().equals("已绑定")));
        // The bound openid is read from the backend's user info, not from the screen.
        assertTrue(AppTestSupport.call("/user/info/index").get("wechat_openid").getAsString().startsWith("o"));

        // Unbinding goes through a confirm dialog and then the account password.
        click(settings, R.id.language_ll);
        tapDialog(R.id.zhuce);
        enterPassword("secret12");
        assertTrue(idleUntil(() -> state.getText().toString().equals("未绑定")));
        // After unbinding the openid is an empty string, not a missing field.
        assertEquals("", AppTestSupport.call("/user/info/index").get("wechat_openid").getAsString());
    }

    @Test
    public void manualUpdateCheckOpensTheDialogOnlyForANewerVersion() throws Exception {
        AppTestSupport.signIn("13100001604");
        try {
            // 0.9 is older than the installed 1.0, so the manual check only shows a toast.
            server.publishAppVersion("0.9", "http://127.0.0.1/old.apk", "旧版", false);
            SettingAty settings = settings();
            click(settings, R.id.version_ll);
            assertTrue(idleUntil(() -> toast().equals("当前已是最新版本了")));

            server.publishAppVersion("1.1", "http://127.0.0.1/new.apk", "修复问题", false);
            click(settings, R.id.version_ll);
            // 1.1 is newer: the upgrade dialog opens and the version row shows a new-version note.
            assertTrue(idleUntil(() -> shownDialogWith(R.id.upgrade_bt) != null));
            assertEquals("V1.1更新说明", ((TextView) shownDialogWith(R.id.upgrade_bt).findViewById(R.id.title_tv)).getText());
            assertEquals("检查更新\n当前版本：V1.0\n有新版本\n", AppTestSupport.texts(settings.findViewById(R.id.version_ll)));
            // a version with more parts than the installed one
            shownDialogWith(R.id.upgrade_bt).dismiss();
            // 1.0.1 against the installed 1.0: the extra part makes it newer, so the dialog opens
            // again.
            server.publishAppVersion("1.0.1", "http://127.0.0.1/new.apk", "修复问题", false);
            click(settings, R.id.version_ll);
            assertTrue(idleUntil(() -> shownDialogWith(R.id.upgrade_bt) != null));
            assertEquals("V1.0.1更新说明", ((TextView) shownDialogWith(R.id.upgrade_bt).findViewById(R.id.title_tv)).getText());
        } finally {
            server.publishAppVersion("1.0", "", "", false); // the installed version: nothing newer for other tests
        }
    }

    @Test
    public void agreementPagesCustomerServiceAndAbout() throws Exception {
        AppTestSupport.signIn("13100001605");
        SettingAty settings = settings();
        click(settings, R.id.yisi_ll);
        // The privacy row opens WebAty, whose title bar shows the page title.
        WebAty page = next(settings, WebAty.class);
        assertEquals("示例隐私保护条例", ((TextView) page.findViewById(R.id.title_name)).getText());

        click(settings, R.id.customer_service_ll);
        // The customer-service row starts a dial intent, which opens the dialer with the number
        // instead of placing the call.
        Intent dial = nextStarted(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The about row has the id cache_ll; its title is checked before it is tapped.
        assertTrue(AppTestSupport.texts(settings.findViewById(R.id.cache_ll)).startsWith("关于我们\n"));
        click(settings, R.id.cache_ll);
        AboutAty about = next(settings, AboutAty.class);
        // The about page shows the installed version.
        assertEquals("当前版本：V1.0", ((TextView) about.findViewById(R.id.version_tv)).getText());
    }

    @Test
    public void themeColourIsStoredAndShownAgain() throws Exception {
        AppTestSupport.signIn("13100001606");
        SettingAty settings = settings();
        click(settings, R.id.skin_ll);
        ChangeSkinAty skin = next(settings, ChangeSkinAty.class);
        // Blue is the colour shown before any choice has been made.
        assertEquals("蓝色", ((TextView) skin.findViewById(R.id.color_tv)).getText());
        click(skin, R.id.ll_green);
        assertTrue(skin.isFinishing()); // the main screen starts again with the new setting
        // The restart shows up as a started MainActivity intent.
        assertEquals(MainActivity.class.getName(), nextStarted(skin).getComponent().getClassName());
        // A new page reads the stored colour back.
        ChangeSkinAty again = start(ChangeSkinAty.class, intent(ChangeSkinAty.class));
        assertEquals("橙色", ((TextView) again.findViewById(R.id.color_tv)).getText());
    }

    @Test
    public void aPairedLabelPrinterIsConnectedFromSettings() throws Exception {
        AppTestSupport.signIn("13100001607");
        Constant.bluetooth_address = ""; // as at a fresh start (statics outlive tests in the shared sandbox)
        Constant.bluetooth_connect = false;
        // the phone's Bluetooth (Robolectric's adapter is the device): one paired label printer
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        Shadows.shadowOf(printer).setName("LP-58");
        // The class bits are set through BluetoothClass's int constructor, called by reflection;
        // the major class is imaging.
        Shadows.shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        // Makes it the only bonded device on the default adapter.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));

        SettingAty settings = settings();
        click(settings, R.id.printer_ll);
        // the system asks first; allowed, the printer list opens on that tap
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers the granted result to SettingAty's permission callback, which then opens the
        // printer list.
        AppTestSupport.answerPermissions(settings, PackageManager.PERMISSION_GRANTED);
        BluetoothAty printers = next(settings, BluetoothAty.class);
        assertEquals("LP-58", ((TextView) printers.findViewById(R.id.name_tv)).getText().toString());
        TextView state = printers.findViewById(R.id.state_tv);
        assertTrue(idleUntil(() -> state.getText().toString().equals("已连接"))); // the paired printer connects
        // The socket kept on the application object must be connected.
        assertTrue(HomeApplication.newInstance().mmSocket.isConnected());

        // Tapping the paired row asks whether to disconnect; after confirming, the state changes
        // at once, with no idle needed.
        click(printers, R.id.yipeidui_ll);
        tapDialog(R.id.ok_bt); // 断开
        assertEquals("已断开", state.getText().toString());
    }

    @Test
    public void logOutClearsTheUserAndTheMainScreenThenRefusesToOpen() throws Exception {
        AppTestSupport.signIn("13100001608");
        SettingAty settings = settings();
        // Logout asks for confirmation first; confirming finishes settings and opens the login
        // page.
        click(settings, R.id.un_login);
        tapDialog(R.id.shanchu);
        assertTrue(settings.isFinishing());
        next(settings, LoginAty.class);
        // The stored user is removed from the phone.
        assertNull(SPDataUtils.getUserBean(settings));
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        // With no stored user, the main screen finishes at once and hands over to login.
        assertTrue(main.isFinishing());
        assertEquals(LoginAty.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void deleteTheAccountWithItsPasswordAndThatLoginIsRefused() throws Exception {
        String phone = "13100001609";
        AppTestSupport.signIn(phone);
        SettingAty settings = settings();
        click(settings, R.id.cancellation_ll);
        tapDialog(R.id.shanchu);
        // The backend refuses a wrong password with a toast, and settings stays open.
        enterPassword("wrong123");
        assertTrue(idleUntil(() -> toast().equals("密码错误")));
        assertFalse(settings.isFinishing());

        click(settings, R.id.cancellation_ll);
        tapDialog(R.id.shanchu);
        // The right password deletes the account; settings finishes and login opens.
        enterPassword("secret12");
        assertTrue(idleUntil(settings::isFinishing));
        LoginAty login = next(settings, LoginAty.class);
        type(login, R.id.name_et, phone);
        type(login, R.id.password, "secret12");
        click(login, R.id.login);
        // Signing in again with the deleted account's details shows an error dialog, not a toast.
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.title_tv) != null));
        assertTrue(AppTestSupport.texts(AppTestSupport.shownDialogWith(R.id.title_tv).getWindow().getDecorView()).contains("账号或密码错误"));
    }
}
