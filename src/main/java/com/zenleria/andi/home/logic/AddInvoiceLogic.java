/*
 * Fills the add-invoice form list with one row per field label, switching between an eight-label
 * set and a four-label set when the user taps item1 or item2. The tap handlers store the choice in
 * the activity's type field (0 or 1), mark the chosen radio image and reload the adapter. The row
 * binder then reads type again to choose the text of text_tv for every row. initViews must run
 * before initData, because initData loads the first label set into the adapter that initViews
 * creates.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.control.AddInvoiceControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.lzy.okgo.model.HttpParams;

import java.util.Arrays;

public class AddInvoiceLogic extends ILogic<AddInvoiceAty, AddInvoiceControl> {


    public AddInvoiceLogic(AddInvoiceAty layout, AddInvoiceControl control) {
        super(layout, control);
    }

    /**
     * Shared by the row binder and both click handlers; it is created in initViews, so it is null
     * before that runs.
     */
    BaseListViewAdapter adapter;
    String[] names;
    String[] names1;
    boolean show = false;

    @Override
    protected void initViews() {
        adapter = new BaseListViewAdapter<String>(layout, R.layout.item_add_invoice);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem item, final String name) {
                // type is read on every bind, so rows rebound after a tap show the text for the
                // current choice.
                if (((AddInvoiceAty) layout).type == 0) {
                    item.getViewText(R.id.text_tv, "身份证号码");
                } else {
                    item.getViewText(R.id.text_tv, "身份证号");
                }
                TextView text_tv1 = (TextView) item.getView(R.id.text_tv1);
                final View line = item.getView(R.id.line);
                View height_tv = item.getView(R.id.height_tv);
                // Reset to GONE on each bind and shown again below only for the phone row, so a
                // row does not keep this spacer from an earlier label.
                height_tv.setVisibility(View.GONE);
                EditText value_et = (EditText) item.getView(R.id.value_et);
                item.getViewText(R.id.title_tv, name);
                // The divider shows under every row but the last: with eight labels, positions 0
                // to 6 get it and position 7 does not.
                if (item.getPosition() < adapter.getCount() - 1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                // Labels listed here show text_tv1; any other label uses INVISIBLE, which still
                // keeps its space in the layout.
                switch (name) {
                    case "名称":
                    case "税号":
                    case "手机号":
                    case "邮箱":
                    case "身份证有效期限":
                        text_tv1.setVisibility(View.VISIBLE);
                        break;
                    default:
                        text_tv1.setVisibility(View.INVISIBLE);
                        break;
                }
                switch (name) {
                    case "姓名":
                        break;
                    case "身份证号":
                        line.setVisibility(View.GONE);
                        break;
                    case "我的收获地址":
                        break;
                    case "手机号":
                        height_tv.setVisibility(View.VISIBLE);
                        break;
                    case "身份证有效期限":
                        break;
                    default:
                        return;
                }
            }
        });
        control.myListView.setAdapter(adapter);
    }

    String description;

    @Override
    protected void initEvent() {
        control.item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the type that is already chosen returns early, so the list is not
                // reloaded.
                if (((AddInvoiceAty) layout).type == 0)
                    return;
                ((AddInvoiceAty) layout).type = 0;
                control.image1.setBackgroundResource(R.drawable.blue_circle_bg);
                control.image2.setBackgroundResource(R.drawable.black_circle_line_bg);
                adapter.setData(Arrays.asList(names));
            }
        });

        control.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((AddInvoiceAty) layout).type == 1)
                    return;
                ((AddInvoiceAty) layout).type = 1;
                control.image1.setBackgroundResource(R.drawable.black_circle_line_bg);
                control.image2.setBackgroundResource(R.drawable.blue_circle_bg);
                adapter.setData(Arrays.asList(names1));
            }
        });
    }


    @Override
    protected void initData() {
        // names is the set item1 selects (type 0) and names1 the set item2 selects (type 1); the
        // list starts with names.
        names = new String[]{"名称", "税号", "公司地址", "电话号码", "开户银行", "银行账号", "手机号", "邮箱"};
        names1 = new String[]{"名称", "身份证号码", "手机号", "邮箱"};
        adapter.setData(Arrays.asList(names));
    }

    /**
     * Returns the versionName of a fixed package name rather than of the context's own package; if
     * that package is not installed, the exception is printed and null is returned.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo("com.hzx.landlord", 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Joins longitude then latitude with a comma, so 120.1 and 30.2 give "120.1,30.2", and puts it
     * under the coordinate key of a new params object.
     */
    private void insertSign(Location Location) {
        HttpParams params = new HttpParams();
        String coordinate = Location.getLongitude() + "," + Location.getLatitude();
        params.put("coordinate", coordinate);
    }

}
