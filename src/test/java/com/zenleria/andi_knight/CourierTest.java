package com.zenleria.andi_knight;

import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenleria.andi.AppRunner;
import com.zenleria.andi.AppTestSupport;
import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The courier side (path P0: 我的 → 快递员 → KMainAty) against the backend replacement. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CourierTest {
    private static int next = (int) (System.nanoTime() % 9000);

    @Before
    public void emptyPageStack() {
        AppManager.getAppManager().clearActivity();
    }

    static String phone() {
        return "1317000" + String.format("%04d", next++ % 10000);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The first shown view under root whose text is the given one. */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (a direct child of the ListView) that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void enterAndLeaveTheWorkspace() throws Exception {
        String phone = phone();
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);

        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        ListView mine = main.findViewById(R.id.myListView);
        assertTrue(idleUntil(() -> row(mine, "快递员") != null && screen(main).contains("进入收件端")));
        row(mine, "快递员").performClick();
        Intent toCourier = nextStarted(main);
        assertEquals(KMainAty.class.getName(), toCourier.getComponent().getClassName());
        assertTrue(main.isFinishing());

        KMainAty k = start(KMainAty.class, toCourier);
        ViewPager pager = k.findViewById(R.id.coupon_vp);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(idleUntil(() -> screen(k).contains("大\t厅") && screen(k).contains("已通过")));
        // 收件 / 派件 tabs of MainFg, then 返回 to the 个人中心 page
        ViewPager tabs = k.kHomeFg.getParentFragment().getView().findViewById(R.id.coupon_vp);
        k.findViewById(R.id.home_ll1).performClick();
        assertEquals(1, tabs.getCurrentItem());
        k.findViewById(R.id.home_ll).performClick();
        assertEquals(0, tabs.getCurrentItem());
        k.findViewById(com.base.R.id.back).performClick();
        assertEquals(0, pager.getCurrentItem());

        // leave: 进入寄件端
        row((ListView) k.findViewById(R.id.myListView), "进入寄件端").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(k).getComponent().getClassName());
        assertTrue(k.isFinishing());
    }

    /** A courier screen signed in as a new approved courier. */
    static KMainAty courier(String phone) throws Exception {
        AppTestSupport.signIn(phone);
        AppTestSupport.becomeCourier(phone);
        KMainAty k = start(KMainAty.class, new Intent(AppTestSupport.context(), KMainAty.class));
        assertTrue(idleUntil(() -> screen(k).contains("已通过")));
        return k;
    }

    @Test
    public void goOfflineAndOnline() throws Exception {
        KMainAty k = courier(phone());
        Switch online = row((ListView) k.findViewById(R.id.myListView), "上线").findViewById(R.id.switchview);
        assertTrue(online.isChecked());
        online.performClick();
        assertEquals(1, (int) SPDataUtils.getOnline(k));
        assertFalse(online.isChecked());
        // a second tap within 5 s is undone
        online.performClick();
        assertEquals(1, (int) SPDataUtils.getOnline(k));
        assertFalse(online.isChecked());
        assertTrue(idleUntil(() -> { online.performClick(); return SPDataUtils.getOnline(k) == 0; }, 8000));
        assertTrue(online.isChecked());
    }
}
