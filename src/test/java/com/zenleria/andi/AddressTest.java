package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.aty.StorageAddressAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.base.utils.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Saved sender addresses on StorageAddressAty (J23). */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of these lists in view
public class AddressTest {
    @Before
    public void emptyPageStack() {
        AppManager.getAppManager().clearActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = nextStarted(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The row of a list (AdapterView or RecyclerView) under root that shows this text, or null. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if ((g instanceof AdapterView || g instanceof RecyclerView) && texts(c).contains(text)) {
                    return c;
                }
                View r = row(c, text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonArray senders() throws Exception {
        return call("/user/area/list-address", "page", 1, "page_size", 20, "is_from", 1).getAsJsonArray("list");
    }

    @Test
    public void manageSenderAddressesFromTheMineTab() throws Exception {
        String phone = "13120000101";
        AppTestSupport.signIn(phone);
        call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1, "is_default", 1);
        call("/user/area/add-address", "name", "赵六", "mobile", "13120000102", "area_id", "330106",
                "address_detail", "文三路3号", "is_from", 1);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        assertTrue(idleUntil(() -> row(main.getWindow().getDecorView(), "寄件地址") != null));
        row(main.getWindow().getDecorView(), "寄件地址").performClick();
        StorageAddressAty list = next(main, StorageAddressAty.class);
        assertTrue(idleUntil(() -> shown(list).contains("张三") && shown(list).contains("赵六")));

        // search
        EditText search = list.findViewById(R.id.searchTv);
        search.setText("文三路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> !shown(list).contains("张三")));
        assertTrue(shown(list).contains("赵六"));
        search.setText("");
        list.findViewById(R.id.right_menu_tv).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("张三")));

        // add one by pasting a whole address
        assertTrue(idleUntil(() -> SPUBean.getAddRess(list) != null));
        list.findViewById(R.id.add_ll).performClick();
        AddSendAddressAty add = next(list, AddSendAddressAty.class);
        ClipboardManager clip = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("地址", "王五 13120000103 广东省深圳市南山区科技园1号"));
        ((EditText) add.findViewById(R.id.smart_address)).onTextContextMenuItem(android.R.id.paste);
        assertTrue(idleUntil(() -> "13120000103".equals(text(add, R.id.phone_et))));
        assertEquals("王五", text(add, R.id.user_name));
        assertEquals("科技园1号", text(add, R.id.address_info));
        add.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("王五")));
        assertTrue(shown(list).contains("广东省 深圳市 南山区  科技园1号"));

        // set 赵六 as default
        row(list.getWindow().getDecorView(), "赵六").findViewById(R.id.moren_ll).performClick();
        assertTrue(idleUntil(() -> texts(row(list.getWindow().getDecorView(), "赵六")).contains("已设为默认")));
        assertEquals("赵六", senders().get(0).getAsJsonObject().get("name").getAsString());

        // edit 王五's detail
        row(list.getWindow().getDecorView(), "王五").findViewById(R.id.modify_ll).performClick();
        ModifySendAddressAty edit = next(list, ModifySendAddressAty.class);
        ((EditText) edit.findViewById(R.id.address_info)).setText("科技园9号");
        edit.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("科技园9号")));

        // delete 张三
        row(list.getWindow().getDecorView(), "张三").performLongClick();
        shownDialogWith(R.id.shanchu).findViewById(R.id.shanchu).performClick();
        assertTrue(idleUntil(() -> !shown(list).contains("张三")));
        assertEquals(2, senders().size());
    }
}
