package com.zenleria.base;

import static com.zenleria.andi.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.model.HttpParams;
import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The framework rules the screens rest on: the stored session, the reply envelope, the page stack. */
@RunWith(AppRunner.class)
public class FrameworkTest {
    /** Pages that earlier tests left open stay on the page stack: each test starts from an empty one. */
    @Before
    public void emptyPageStack() {
        AppTestSupport.freshStatics();
    }

    static UserBean user(String token, String key) {
        UserBean u = new UserBean();
        u.token = token;
        u.key = key;
        u.userName = "13800002222";
        return u;
    }

    @Test
    public void sessionIsStoredAndLogOutSendsTheLauncherToLogin() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        SPDataUtils.setUserBean(a, user("t1", "k1"));
        SPDataUtils.setToken(a, "t1");
        assertEquals("k1", SPDataUtils.getUserBean(a).key);
        assertEquals("t1", SPDataUtils.getToken(a));

        SPDataUtils.account_exit(a);
        assertNull(SPDataUtils.getUserBean(a));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.launcherIntent()).setup().get();
        assertEquals(LoginAty.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theEnvelopeToastsAFailureAndSendsAnExpiredSessionToLogin() {
        AppTestSupport.server();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] succeeded = {false};
        RequestUtils.RequestUtilsCallback<LoginBean> callback = new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                succeeded[0] = true;
            }
        };

        // a business failure where the callback reads no status (code 400): its message is shown, the callback is not called
        RequestTypeUtils.postParams(a, UrlUtils.PUBLIC_GET_AREAS, new HttpParams(), LoginBean.class, callback);
        assertTrue(idleUntil(() -> "缺少参数 pid".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(succeeded[0]);

        // a token the server no longer knows (code 100): the login screen opens
        SPDataUtils.setUserBean(a, user("stale", "k"));
        RequestTypeUtils.post(a, UrlUtils.USER_INFO_INDEX, LoginBean.class, callback);
        assertTrue(idleUntil(() -> {
            Intent next = Shadows.shadowOf(a).peekNextStartedActivity();
            return next != null && LoginAty.class.getName().equals(next.getComponent().getClassName());
        }));
        assertFalse(succeeded[0]);
    }

    @Test
    public void thePageStackClosesAllButTheNamedPageAndFastClicksAreRefused() throws Exception {
        Activity kept = Robolectric.buildActivity(Activity.class).setup().get();
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppManager m = AppManager.getAppManager();
        m.addActivity(kept);
        m.addActivity(other);
        assertEquals(other, m.getTopActivity());
        m.clearActivity("Activity", false);
        assertTrue(other.isFinishing());
        assertFalse(kept.isFinishing());
        assertEquals(kept, m.getTopActivity());
        m.clearActivity();

        Thread.sleep(1001);
        assertTrue(AppManager.isFastClick());
        assertFalse(AppManager.isFastClick());
    }
}
