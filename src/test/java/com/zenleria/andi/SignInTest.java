/*
 * Robolectric test of the first-run path against the BackendServer, carried out as one continuous
 * flow. The launcher hands over to the login screen, where the agreement is accepted. Registration
 * uses the SMS code read from the server, the new account then logs in with phone and password,
 * and the main screen is started with the intent the login produced. An order placed through
 * direct API calls has to show in the home tab's list.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The start path: launcher → login (privacy agreement) → sign-up with an SMS code → login → main screen. */
@RunWith(AppRunner.class)
public class SignInTest {
    /**
     * Gives the test the state AppTestSupport.freshStatics sets up before any screen starts.
     */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    @Test
    public void signUpLogInAndLandOnTheMainScreen() throws Exception {
        BackendServer server = AppTestSupport.server();
        String phone = "13800001111";

        // no stored user: the launcher hands over to the login screen, which asks for the privacy agreement
        MainActivity launcher = start(MainActivity.class, AppTestSupport.launcherIntent());
        // With no stored user the launcher starts the login screen; that intent is started in turn
        // to get a real LoginAty.
        Intent toLogin = nextStarted(launcher);
        assertEquals(LoginAty.class.getName(), toLogin.getComponent().getClassName());
        LoginAty login = start(LoginAty.class, toLogin);
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.ok_bt) != null));
        // Accepting the agreement (ok_bt) stores the flag read back through SPDataUtils.
        AppTestSupport.shownDialogWith(R.id.ok_bt).findViewById(R.id.ok_bt).performClick();
        assertTrue(SPDataUtils.get隐私协议(login));

        // sign up: the code comes from the replacement's "SMS"
        login.findViewById(R.id.register_tv).performClick();
        RegisterAty register = start(RegisterAty.class, nextStarted(login));
        ((EditText) register.findViewById(R.id.name_et)).setText(phone);
        register.findViewById(R.id.verification_tv).performClick();
        // The code exists on the server only once the tap's request has been handled, so the test
        // waits for it.
        assertTrue(idleUntil(() -> server.lastSmsCode(phone) != null));
        ((EditText) register.findViewById(R.id.verify)).setText(server.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.password)).setText("secret12");
        ((EditText) register.findViewById(R.id.password1)).setText("secret12");
        // The agreement must be ticked, or registration stops at a toast.
        register.findViewById(R.id.check_iv).performClick();
        register.findViewById(R.id.login).performClick();
        // the success dialog leads back to the login screen
        assertTrue(idleUntil(() -> AppTestSupport.shownDialogWith(R.id.quxiao) != null));
        AppTestSupport.shownDialogWith(R.id.quxiao).findViewById(R.id.quxiao).performClick();
        // The dialog's button starts the login screen; the earlier login activity is used below,
        // not a new one.
        assertEquals(LoginAty.class.getName(), nextStarted(register).getComponent().getClassName());

        // log in with phone and password
        ((EditText) login.findViewById(R.id.name_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("secret12");
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(login::isFinishing));
        // A token was stored by the login.
        assertNotNull(SPDataUtils.getToken(login));
        Intent toMain = nextStarted(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // an order placed meanwhile from another device of the same account
        String from = AppTestSupport.call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
        String to = AppTestSupport.call("/user/area/add-address", "name", "李四", "mobile", "13900002222",
                "area_id", "310115", "address_detail", "世纪大道2号", "is_to", 1).getAsJsonObject("user_address").get("id").getAsString();
        AppTestSupport.call("/order/express/place", "from_address", from, "to_address", to, "cargo_type_id", 1,
                "predicted_weight", 2);

        // the main screen: three pages, the home tab's list loaded from the replacement
        MainActivity main = start(MainActivity.class, toMain);
        ViewPager pager = main.findViewById(R.id.main_myViewPager);
        // The adapter has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The home list shows the order once loaded: its status text and the receiver's name.
        assertTrue(idleUntil(() -> AppTestSupport.texts(main.getWindow().getDecorView()).contains("待接单")));
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains("李四"));
    }
}
