package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The "Me" tab's jobs: messages, personal info and avatar, invoice titles, phone number, real name. */
@RunWith(AppRunner.class)
public class MeTest {
    @Before
    public void emptyPageStack() {
        AppManager.getAppManager().clearActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The main screen of the stored user, on its "我的" tab; returns that tab's view. */
    static View mineTab(MainActivity main) {
        main.findViewById(R.id.main_mine_rb).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFg) {
                return f.getView();
            }
        }
        throw new AssertionError("no MineFg");
    }

    /** How often a text shows on the screen (e.g. one per list row). */
    static int times(Activity a, String text) {
        return shown(a).split(text, -1).length - 1;
    }

    @Test
    public void messageCentre() throws Exception {
        String phone = "13140000001";
        AppTestSupport.signIn(phone); // sign-up leaves the message "注册成功"
        String from = call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1).getAsJsonObject("user_address").get("id").getAsString();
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
        String other = first.equals("下单成功") ? "注册成功" : "下单成功";
        list.getChildAt(0).performClick();
        MessageInfoAty info = start(MessageInfoAty.class, nextStarted(news));
        assertTrue(idleUntil(() -> shown(info).contains(first)));
        assertTrue(idleUntil(() -> badge.getText().toString().equals("1")));
        news.findViewById(R.id.weidu_ll).performClick();
        assertTrue(idleUntil(() -> !shown(news).contains(first)));
        assertTrue(shown(news).contains(other));
        news.findViewById(R.id.weidu_ll).performClick();
        assertTrue(idleUntil(() -> shown(news).contains(first)));
    }
}
