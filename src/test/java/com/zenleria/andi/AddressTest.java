/*
 * Robolectric tests that drive the address screens through their views, with data seeded and
 * checked through AppTestSupport.call. The tests cover the sender list reached from the Mine tab,
 * the receiver list reached from the mail screen, and the order in which the add form checks its
 * fields. Each test signs in, adds addresses through the API, then clicks through activities and
 * waits with idleUntil for the loads to arrive. The row helper finds list items by their visible
 * text, so the tests do not depend on row positions.
 */
package com.zenleria.andi;

import static com.zenleria.andi.AppTestSupport.call;
import static com.zenleria.andi.AppTestSupport.idleUntil;
import static com.zenleria.andi.AppTestSupport.nextStarted;
import static com.zenleria.andi.AppTestSupport.next;
import static com.zenleria.andi.AppTestSupport.shown;
import static com.zenleria.andi.AppTestSupport.start;
import static com.zenleria.andi.AppTestSupport.shownDialogWith;
import static com.zenleria.andi.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenleria.andi.home.aty.AddReceiptAddressAty;
import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.aty.AddressReceiptAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.ModifyReceiptAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.aty.StorageAddressAty;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.SPUBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Saved sender addresses on StorageAddressAty. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of these lists in view
public class AddressTest {
    @Before
    public void emptyPageStack() {
        // Runs before every test, so each one starts from the state freshStatics sets up instead
        // of what the previous test left behind.
        AppTestSupport.freshStatics();
    }

    /** The row of a list (AdapterView or RecyclerView) on the screen that shows this text, or null. */
    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search through visible groups only, so rows of hidden lists are skipped. The
     * first match in child order wins.
     */
    private static View row(View root, String text) {
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // A child is tested before recursing into it, so the whole row is returned rather
                // than the text view inside it.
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

    /** The save button (ButterKnife lets one click through per main-loop turn). */
    static void save(Activity a) {
        // Idling after the click means back-to-back save calls each register, and it also delivers
        // pending work before the caller reads the latest toast.
        a.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonArray senders() throws Exception {
        // Asks for the first page of up to 20 entries with is_from 1. Tests read element 0 as the
        // address currently first in that list.
        return call("/user/area/list-address", "page", 1, "page_size", 20, "is_from", 1).getAsJsonArray("list");
    }

    @Test
    public void manageSenderAddressesFromTheMineTab() throws Exception {
        String phone = "13120000101";
        AppTestSupport.signIn(phone);
        // Two senders are seeded, and only the first is flagged default. The test later moves the
        // default to the second and checks the server order.
        call("/user/area/add-address", "name", "张三", "mobile", phone, "area_id", "110105",
                "address_detail", "建国路1号", "is_from", 1, "is_default", 1);
        call("/user/area/add-address", "name", "赵六", "mobile", "13120000102", "area_id", "330106",
                "address_detail", "文三路3号", "is_from", 1);
        MainActivity main = start(MainActivity.class, AppTestSupport.launcherIntent());
        main.findViewById(R.id.main_mine_rb).performClick();
        // The Mine tab fills its rows asynchronously, so the test waits before clicking one.
        assertTrue(idleUntil(() -> row(main, "寄件地址") != null));
        row(main, "寄件地址").performClick();
        StorageAddressAty list = next(main, StorageAddressAty.class);
        assertTrue(idleUntil(() -> shown(list).contains("张三") && shown(list).contains("赵六")));

        // search
        EditText search = list.findViewById(R.id.searchTv);
        // Searching with an empty field only shows a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索信息", ShadowToast.getTextOfLatestToast());
        search.setText("文三路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query matches only the second sender's detail, so the first one drops out.
        assertTrue(idleUntil(() -> !shown(list).contains("张三")));
        assertTrue(shown(list).contains("赵六"));
        search.setText("");
        // With the field cleared, tapping the right menu item brings the full list back.
        list.findViewById(R.id.right_menu_tv).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("张三")));

        // add one by pasting a whole address
        assertTrue(idleUntil(() -> SPUBean.getAddRess(list) != null));
        list.findViewById(R.id.add_ll).performClick();
        AddSendAddressAty add = next(list, AddSendAddressAty.class);
        ClipboardManager clip = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        // A single pasted line holding name, phone and address. The paste through the context menu
        // triggers recognition, which fills the form asynchronously, so the test waits on the
        // phone field.
        clip.setPrimaryClip(ClipData.newPlainText("地址", "王五 13120000103 广东省深圳市南山区科技园1号"));
        ((EditText) add.findViewById(R.id.smart_address)).onTextContextMenuItem(android.R.id.paste);
        assertTrue(idleUntil(() -> "13120000103".equals(text(add, R.id.phone_et))));
        assertEquals("王五", text(add, R.id.user_name));
        assertEquals("广东省 深圳市 南山区", text(add, R.id.address)); // as the area picker writes it
        assertEquals("科技园1号", text(add, R.id.address_info));
        add.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("王五")));
        // The list line joins the area text and the detail with two spaces.
        assertTrue(shown(list).contains("广东省 深圳市 南山区  科技园1号"));

        // set 赵六 as default
        row(list, "赵六").findViewById(R.id.moren_ll).performClick();
        // After the row's label changes, the server list must also put this address first.
        assertTrue(idleUntil(() -> texts(row(list, "赵六")).contains("已设为默认")));
        assertEquals("赵六", senders().get(0).getAsJsonObject().get("name").getAsString());

        // edit 王五's detail (brackets are kept)
        row(list, "王五").findViewById(R.id.modify_ll).performClick();
        ModifySendAddressAty edit = next(list, ModifySendAddressAty.class);
        assertFalse(edit.findViewById(R.id.smart_address).isShown()); // no recognition when editing a sender
        ((EditText) edit.findViewById(R.id.address_info)).setText("科技园9号[北门]");
        edit.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> shown(list).contains("科技园9号[北门]")));

        // delete 张三
        row(list, "张三").performLongClick();
        // A long press opens a confirm dialog, found by the id of its delete button.
        shownDialogWith(R.id.shanchu).findViewById(R.id.shanchu).performClick();
        assertTrue(idleUntil(() -> !shown(list).contains("张三")));
        // Three addresses were added and one was removed.
        assertEquals(2, senders().size());
    }
    @Test
    public void receiverAddressesFromTheMailScreen() throws Exception {
        String phone = "13120000121";
        AppTestSupport.signIn(phone);
        // The first address is seeded as both sender and receiver; the second is a receiver only.
        call("/user/area/add-address", "name", "李四", "mobile", phone, "area_id", "310115",
                "address_detail", "世纪大道2号", "is_from", 1, "is_to", 1);
        call("/user/area/add-address", "name", "钱九", "mobile", "13120000122", "area_id", "440305",
                "address_detail", "深南大道9号", "is_to", 1);
        MailAty mail = start(MailAty.class, new Intent(AppTestSupport.context(), MailAty.class));
        mail.findViewById(R.id.closed_ll).performClick();
        AddressReceiptAty list = next(mail, AddressReceiptAty.class);
        assertTrue(idleUntil(() -> shown(list).contains("李四") && shown(list).contains("钱九")));
        // Receiver rows offer no default option.
        assertFalse(shown(list).contains("设为默认"));

        row(list, "钱九").findViewById(R.id.modify_ll).performClick();
        ModifyReceiptAddressAty edit = next(list, ModifyReceiptAddressAty.class);
        // The edit form shows the seeded area as the three-part text that the area picker writes.
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.address));
        ((EditText) edit.findViewById(R.id.address_info)).setText("深南大道10号");
        save(edit);
        assertTrue(idleUntil(() -> shown(list).contains("深南大道10号")));

        // deleted from the receivers, it stays a sender
        row(list, "李四").findViewById(R.id.delete_ll).performClick();
        // Removing the address from the receivers keeps its sender record, which the senders()
        // check then confirms.
        shownDialogWith(R.id.ok_bt).findViewById(R.id.ok_bt).performClick();
        assertTrue(idleUntil(() -> !shown(list).contains("李四")));
        assertEquals("李四", senders().get(0).getAsJsonObject().get("name").getAsString());

        list.findViewById(R.id.add_ll).performClick();
        AddReceiptAddressAty add = next(list, AddReceiptAddressAty.class);
        ((EditText) add.findViewById(R.id.smart_address)).setText("吴十 13120000123 浙江省杭州市上城区解放路5号");
        assertTrue(idleUntil(() -> "13120000123".equals(text(add, R.id.phone_et))));
        save(add);
        assertTrue(idleUntil(() -> shown(list).contains("吴十")));
    }

    @Test
    public void theAddressFormIsCheckedInOrderAndTheServerRefusesABadNumber() throws Exception {
        AppTestSupport.signIn("13120000111");
        AddSendAddressAty add = start(AddSendAddressAty.class, new Intent(AppTestSupport.context(), AddSendAddressAty.class));
        // Each save reports only the first failing check. On an empty form that is the name.
        save(add);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // a paste the server cannot split changes nothing on its reply
        ((EditText) add.findViewById(R.id.smart_address)).setText("随便写写");
        // Text the server cannot split leaves the form untouched and shows a toast.
        assertTrue(idleUntil(() -> "未能识别地址".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) add.findViewById(R.id.user_name)).setText("周八");
        save(add);
        assertEquals("请输入手机号或电话号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_et)).setText("12345");
        save(add);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertTrue(idleUntil(() -> SPUBean.getAreaListVO(add) != null));
        add.findViewById(R.id.address).performClick();
        // The picker is started from the recorded intent, and SendParcelTest.back carries the
        // chosen area back to the form.
        Intent toPick = nextStarted(add);
        SelectAddressAty1 pick = start(SelectAddressAty1.class, toPick);
        ListView areas = SendParcelTest.findList(pick.findViewById(R.id.address));
        SendParcelTest.clickItem(areas, "浙江省");
        SendParcelTest.clickItem(areas, "杭州市");
        SendParcelTest.clickItem(areas, "西湖区");
        SendParcelTest.back(add, toPick, pick);
        assertEquals("浙江省 杭州市 西湖区", text(add, R.id.address));
        save(add);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_info)).setText("1号");
        save(add);
        // "1号" has two characters, below the local minimum of three.
        assertEquals("文字长度至少为3个", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_info)).setText("1号楼");
        save(add);
        // The server refuses the number: the form stays open and nothing is stored.
        assertTrue(idleUntil(() -> "手机号格式错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        assertEquals(0, senders().size());
        // a remark before the address: the paste is read all the same
        ((EditText) add.findViewById(R.id.smart_address)).setText("王五 备注易碎 13120000103 广东省深圳市南山区科技园1号");
        assertTrue(idleUntil(() -> "13120000103".equals(text(add, R.id.phone_et))));
    }
}
