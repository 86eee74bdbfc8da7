/*
 * Robolectric tests that drive the sign-in screens against the BackendServer, covering the
 * agreement dialog, password and SMS-code login, WeChat sign-in with phone binding, registration,
 * password reset, and what happens when a session expires or an account is closed. Each test
 * resets statics first and seeds an account with AppTestSupport.signIn. It then starts a screen
 * and fills it through type and click. Finally it polls with idleUntil for the toast, dialog or
 * started activity the app produces. Results are read back through SPDataUtils and server calls,
 * so stored token and user state carry from step to step within one test.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.next;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.home.aty.BindingPhoneAty;
import com.zenleria.andi.home.aty.ForgotPassAty;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.LoginPhoneAty;
import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.view.PhoneCode;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.wxapi.WXEntryActivity;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The sign-in jobs beside SignInTest's sign-up and password login. */
@RunWith(AppRunner.class)
public class SignInJobsTest {
    /**
     * The backend the tests talk to; they read sent SMS codes from it, age sessions and get WeChat
     * consent codes from it.
     */
    private final BackendServer server = AppTestSupport.server();

    /**
     * Runs before every test so each one starts from the state AppTestSupport.freshStatics sets
     * up, whatever an earlier test left behind.
     */
    @Before
    public void emptyPageStack() throws Exception {
        freshStatics();
    }

    /**
     * Static and package-visible, so the reset can be called without an instance of this class.
     */
    static void freshStatics() {
        AppTestSupport.freshStatics();
    }

    /** A tap: ButterKnife takes one click per main-looper turn, so the looper runs first. */
    static void click(Activity a, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Throws a NullPointerException if the id is not in this activity's current layout.
        a.findViewById(id).performClick();
    }

    /**
     * setText runs the field's InputFilters and TextWatchers as typing would, but sends no key
     * events and replaces the whole text.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns "no toast yet" (null) into the string "null", which is what the
     * agreement test compares against.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A plain explicit intent with no extras, started through AppTestSupport.start.
     */
    static LoginAty loginScreen() {
        return start(LoginAty.class, new Intent(AppTestSupport.context(), LoginAty.class));
    }

    @Test
    public void agreementGatesTheLoginScreenItsLinksOpenThePagesAndDecliningClosesIt() {
        LoginAty login = loginScreen();
        click(login, R.id.login); // ignored until accepted: no field check
        // The string "null" means no toast was shown at all, so the click never reached the name
        // check.
        assertEquals("null", toast());
        // The agreement dialog is recognised by its esc_bt button; idleUntil keeps running the
        // looper until it appears or the wait runs out.
        assertTrue(idleUntil(() -> shownDialogWith(R.id.esc_bt) != null));
        TextView text = shownDialogWith(R.id.esc_bt).findViewById(R.id.yinsi_tv);
        // The agreement text holds its links as ClickableSpans; exactly two are expected, and the
        // second one leads to the page checked below.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calls the second span's handler directly, as a tap on that part of the text would.
        links[1].onClick(text);
        Intent page = nextStarted(login);
        assertEquals(WebAty.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("隐私保护条例.html"));

        // Declining the agreement has to finish the login screen and leave the stored agreement
        // flag unset.
        shownDialogWith(R.id.esc_bt).findViewById(R.id.esc_bt).performClick();
        assertTrue(login.isFinishing());
        assertFalse(SPDataUtils.get隐私协议(login));
    }

    @Test
    public void passwordLoginChecksItsFieldsAndTheServerRefusesAWrongPassword() throws Exception {
        // Creates and signs in the account, so the login screen has a last user whose name it can
        // fill in.
        AppTestSupport.signIn("13100000201");
        LoginAty login = loginScreen();
        type(login, R.id.name_et, ""); // the last user's name is filled in
        // The local checks run in order, each with its own toast: empty name, then empty password,
        // then a password shorter than six characters ("12345" has five).
        click(login, R.id.login);
        assertEquals("请输入用户名", toast());
        type(login, R.id.name_et, "13100000201");
        click(login, R.id.login);
        assertEquals("请输入密码", toast());
        type(login, R.id.password, "12345");
        click(login, R.id.login);
        assertEquals("密码长度至少为六位", toast());
        // Eight characters pass the local length check, so this attempt reaches the server.
        type(login, R.id.password, "wrong123");
        click(login, R.id.login);
        // the refusal comes as data: the screen's own 错误 dialog
        assertTrue(idleUntil(() -> shownDialogWith(R.id.title_tv) != null));
        assertEquals("账号或密码错误", ((TextView) shownDialogWith(R.id.title_tv).findViewById(R.id.title_tv)).getText().toString());
        // A refused login keeps the screen open and leaves the stored token empty.
        assertFalse(login.isFinishing());
        assertEquals("", SPDataUtils.getToken(login));
    }

    @Test
    public void smsCodeLoginFromTheLoginScreen() throws Exception {
        String phone = "13100000301";
        AppTestSupport.signIn(phone);
        LoginAty login = loginScreen();
        SPDataUtils.put(login, "registration_verification_time", System.currentTimeMillis() - 200_000); // signed up here 200 s ago
        // code_tv opens the SMS-code login screen.
        click(login, R.id.code_tv);
        LoginPhoneAty byCode = next(login, LoginPhoneAty.class);

        type(byCode, R.id.phone_et, "13100000399"); // no account: the dialog offers to register
        click(byCode, R.id.login);
        // Taps the dialog's zhuce button and returns that dialog, whose texts are read below.
        Dialog offer = AppTestSupport.clickInDialog(R.id.zhuce);
        assertEquals("该手机号未注册，是否去注册？", ((TextView) offer.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("去注册", ((TextView) offer.findViewById(R.id.zhuce)).getText().toString());
        // The tap started the registration screen.
        assertEquals(RegisterAty.class.getName(), nextStarted(byCode).getComponent().getClassName());

        // With a registered phone the same button sends a code and starts the countdown shown in
        // verificationTv.
        type(byCode, R.id.phone_et, phone);
        click(byCode, R.id.login);
        TextView countdown = byCode.findViewById(R.id.verificationTv);
        assertTrue(idleUntil(() -> countdown.getText().toString().endsWith("秒后重新发送验证码")));
        ((PhoneCode) byCode.findViewById(R.id.pc_1)).et_code.setText(server.lastSmsCode(phone));
        assertTrue(idleUntil(byCode::isFinishing));
        assertEquals(MainActivity.class.getName(), nextStarted(byCode).getComponent().getClassName());
        // The signed-in user and a non-empty token are stored.
        assertEquals(phone, SPDataUtils.getUserBean(byCode).userName);
        assertNotEquals("", SPDataUtils.getToken(byCode));

        // no password to sign in again with: once the session expired, the launcher sends the user to sign in
        server.ageSession(phone, 8 * 24 * 3600);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        // nextStarted may return null on a turn where nothing has started yet, so the check guards
        // against null before reading the component.
        assertTrue(idleUntil(() -> {
            Intent i = nextStarted(main);
            return i != null && LoginAty.class.getName().equals(i.getComponent().getClassName());
        }));
    }

    /** What the WeChat app hands back after the user agreed to sign in, in the OpenSDK's own message form. */
    static Intent weChatAuthAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppTestSupport.context().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(AppTestSupport.context(), args);
        // The send starts an activity on the application context; Robolectric records that start
        // instead of running it, and this returns the recorded intent.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatLoginBindsAPhoneToAnUnboundIdThenSignsStraightIn() throws Exception {
        String phone = "13100000401";
        AppTestSupport.signIn(phone);
        LoginAty login = loginScreen();
        // The WeChat button is tapped first with no WeChat app installed, which only raises the
        // toast below.
        click(login, R.id.wechat_iv);
        assertEquals("您的设备未安装微信客户端", toast()); // no WeChat app on this device
        // a code WeChat does not know: nothing opens
        start(WXEntryActivity.class, weChatAuthAnswer("no-such-code"));
        // The condition never holds, so this just runs the looper until the 1500 limit, giving any
        // late start time to show up.
        idleUntil(() -> false, 1500);
        assertNull(nextStarted(login));

        // wechatConsent gives a code the server accepts for this WeChat user; with no phone bound
        // to it yet, the app opens the binding screen.
        start(WXEntryActivity.class, weChatAuthAnswer(server.wechatConsent("wx-user-401")));
        // A one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = nextStarted(login)) != null));
        assertEquals(BindingPhoneAty.class.getName(), started[0].getComponent().getClassName());
        BindingPhoneAty bind = start(BindingPhoneAty.class, started[0]);
        // Keeps the code sent when signIn created the account, so the wait below can tell when the
        // binding code has replaced it.
        String signupCode = server.lastSmsCode(phone);
        type(bind, R.id.name_et, phone);
        click(bind, R.id.verification_tv);
        assertTrue(idleUntil(() -> !server.lastSmsCode(phone).equals(signupCode)));
        type(bind, R.id.verify, server.lastSmsCode(phone));
        type(bind, R.id.password1, "secret12");
        // The binding screen takes the phone, the new SMS code and a password; on success it
        // finishes and opens the main screen.
        click(bind, R.id.login);
        assertTrue(idleUntil(bind::isFinishing));
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        // After binding, the server's user info carries the WeChat openid.
        String openid = AppTestSupport.call("/user/info/index").get("wechat_openid").getAsString();
        assertTrue(openid.startsWith("o"));

        // the same WeChat user again with a new code: now bound, straight to the main screen
        start(WXEntryActivity.class, weChatAuthAnswer(server.wechatConsent("wx-user-401")));
        // With the id now bound, the login screen itself finishes and starts the main screen, with
        // no binding screen in between.
        assertTrue(idleUntil(login::isFinishing));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registrationNeedsTheAgreementTickAndTwoEqualPasswords() throws Exception {
        LoginAty login = loginScreen();
        // Sets the agreement both in storage and on the screen's canXieyi field, so the screen's
        // buttons act without the agreement dialog.
        SPDataUtils.set隐私协议(login);
        login.canXieyi = true;
        click(login, R.id.register_tv);
        RegisterAty register = next(login, RegisterAty.class);
        type(register, R.id.name_et, "13100000501");
        type(register, R.id.verify, "123456");
        type(register, R.id.password, "secret12");
        type(register, R.id.password1, "secret13");
        // The agreement tick is checked before the passwords are compared, so the first toast is
        // about the tick even though the passwords differ.
        click(register, R.id.login);
        assertEquals("请先同意星驿的使用协议！", toast());
        // Ticking check_iv lets the next tap reach the password comparison (secret12 against
        // secret13).
        click(register, R.id.check_iv);
        click(register, R.id.login);
        assertEquals("两次密码不一致，请重新输入", toast());

        // a registered phone gets no code: the refusal shows in a dialog and no countdown starts
        AppTestSupport.signIn("13100000502");
        type(register, R.id.name_et, "13100000502");
        click(register, R.id.verification_tv);
        assertTrue(idleUntil(() -> shownDialogWith(R.id.quxiao) != null));
        assertEquals("该手机号已注册，请直接登录", ((TextView) shownDialogWith(R.id.quxiao).findViewById(R.id.title_tv)).getText().toString());
        // The button still shows its idle label, which shows no countdown started.
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.verification_tv)).getText().toString());
        // The dialog is closed before the next step, so shownDialogWith does not find it again
        // later.
        shownDialogWith(R.id.quxiao).findViewById(R.id.quxiao).performClick();

        // a sent code starts the countdown; the phone registered meanwhile elsewhere: 去登录 opens the login screen alone
        type(register, R.id.name_et, "13100000503");
        click(register, R.id.verification_tv);
        // The countdown label ends in "s" while it runs.
        assertTrue(idleUntil(() -> ((TextView) register.findViewById(R.id.verification_tv)).getText().toString().endsWith("s")));
        // Registers the same phone directly on the server while the screen still believes it is
        // free.
        AppTestSupport.signIn("13100000503");
        // Makes both passwords secret12, so the local checks pass and the request reaches the
        // server, which refuses the taken phone.
        type(register, R.id.password1, "secret12");
        click(register, R.id.login);
        // The wait also needs the zhuce button to be shown, not just present in the dialog, before
        // it is tapped.
        assertTrue(idleUntil(() -> shownDialogWith(R.id.zhuce) != null && shownDialogWith(R.id.zhuce).findViewById(R.id.zhuce).isShown()));
        shownDialogWith(R.id.zhuce).findViewById(R.id.zhuce).performClick();
        assertEquals(LoginAty.class.getName(), nextStarted(register).getComponent().getClassName());
        // The login screen is the only activity started; nothing follows it.
        assertNull(nextStarted(register));
    }

    @Test
    public void passwordResetBySmsCodeFromTheLoginScreen() throws Exception {
        String phone = "13100000601";
        AppTestSupport.signIn(phone);
        LoginAty login = loginScreen();
        click(login, R.id.forgot_pass_tv);
        ForgotPassAty reset = next(login, ForgotPassAty.class);
        // The reset screen reuses the registration layout with some fields hidden.
        assertFalse(reset.findViewById(R.id.password).isShown()); // the new password is typed once
        assertFalse(reset.findViewById(R.id.check_iv).isShown()); // no agreement to tick on a reset
        type(reset, R.id.name_et, phone);
        click(reset, R.id.verification_tv);
        TextView countdown = reset.findViewById(R.id.verification_tv);
        // The countdown starts only after a code has actually been sent.
        assertTrue(idleUntil(() -> countdown.getText().toString().endsWith("s")));
        // The code is taken before the second tap, which must not replace it.
        String code = server.lastSmsCode(phone);
        // within the countdown a second tap sends nothing (the server would refuse it as too frequent)
        click(reset, R.id.verification_tv);
        // No rate-limit toast appears within the wait, so the second tap sent no request.
        assertFalse(idleUntil(() -> toast().startsWith("发送太频繁"), 1500));

        type(reset, R.id.verify, code);
        type(reset, R.id.password1, "newpass12");
        click(reset, R.id.login);
        // The success dialog's quxiao button leads on to a fresh login screen.
        assertTrue(idleUntil(() -> shownDialogWith(R.id.quxiao) != null));
        shownDialogWith(R.id.quxiao).findViewById(R.id.quxiao).performClick();
        LoginAty again = next(reset, LoginAty.class);
        type(again, R.id.name_et, phone);
        // Signing in with the new password proves the reset reached the server.
        type(again, R.id.password, "newpass12");
        click(again, R.id.login);
        assertTrue(idleUntil(again::isFinishing));
        assertNotEquals("", SPDataUtils.getToken(again));
    }

    @Test
    public void resetFromSettingsTakesOnlyTheSignedInUsersPhone() throws Exception {
        AppTestSupport.signIn("13100000611");
        // Opened from settings, the reset screen is tied to the signed-in user.
        SettingAty settings = start(SettingAty.class, new Intent(AppTestSupport.context(), SettingAty.class));
        assertEquals("重置密码", ((TextView) settings.findViewById(R.id.app_agreement)).getText().toString());
        click(settings, R.id.app_agreement);
        ForgotPassAty reset = next(settings, ForgotPassAty.class);
        // A phone other than the signed-in user's is refused on submit with a toast, before any
        // code is asked for.
        type(reset, R.id.name_et, "13100000612");
        click(reset, R.id.login);
        assertEquals("请输入当前用户的手机号", toast());
    }

    @Test
    public void anExpiredSessionSignsInAgainAndAClosedAccountSendsTheUserToLogin() throws Exception {
        String phone = "13100000701";
        AppTestSupport.signIn(phone);
        LoginAty login = loginScreen();
        // Only the password is typed; the name field comes from the last signed-in user, as in the
        // wrong-password test.
        type(login, R.id.password, "secret12");
        click(login, R.id.login);
        assertTrue(idleUntil(login::isFinishing));
        // taken here, or the code-100 check below could read this older start
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The token from this login, compared below with the one the automatic re-login stores.
        String first = SPDataUtils.getToken(login);

        // An order for this account, so the home tab has a row that can only show once its request
        // succeeds after re-login.
        HomeTest.placeOrder(phone, "李四");
        server.ageSession(phone, 8 * 24 * 3600); // a week and a day later: code 600
        // the launcher's tabs ask at once: each request signs in again, and every new token stays valid
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        // Both tabs are opened together, so their requests run into the expired session at about
        // the same time.
        main.findViewById(R.id.work_home_rb).performClick();
        main.findViewById(R.id.main_mine_rb).performClick();
        assertTrue(idleUntil(() -> AppTestSupport.shown(main).contains("注册日期") && AppTestSupport.shown(main).contains("李四")));
        // A new token was stored after the expiry.
        assertNotEquals(first, SPDataUtils.getToken(main));
        // HomeTest.loadsBack confirms the home data loaded after the re-login.
        assertTrue(HomeTest.loadsBack());

        // the account is closed from another device: code 100 on the next request
        AppTestSupport.call("/user/setting/delete", "password", "secret12");
        // Clears AppManager's activity list before the next screen starts.
        AppManager.getAppManager().clearActivity();
        // A news screen is started so its request meets the closed account; the test then waits
        // for a start of the login screen from it.
        NewsPublicAty again = start(NewsPublicAty.class, new Intent(login, NewsPublicAty.class));
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = nextStarted(again)) != null));
        assertEquals(LoginAty.class.getName(), started[0].getComponent().getClassName());
    }
}
