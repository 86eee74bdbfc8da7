/*
 * Builds the editable invoice form shown inside the fragment. initViews creates a list adapter for
 * item_add_invoice rows, stores it on the fragment and attaches it to the control's list view.
 * initData then chooses one of two label arrays from the hosting AddInvoiceAty's type and hands it
 * to that adapter, so it relies on initViews having run first. Each row is bound from its label
 * alone: the label becomes the title, the value field is editable, and dividers and side markers
 * are switched on or off by matching the label text.
 */
package com.zenleria.andi.home.logic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.control.InvoiceFgControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.Arrays;

public class InvoiceFgListLogic extends ILogic<InvoiceFg, InvoiceFgControl> {
    /**
     * Labels used when the activity's type is 0: eight rows, including tax number and bank fields.
     */
    String[] names;
    /**
     * Labels used for any other type: four rows.
     */
    String[] names1;

    public InvoiceFgListLogic(InvoiceFg fg, InvoiceFgControl control) {
        super(fg, control);
    }

    @Override
    protected void initViews() {
        // The adapter lives on the fragment so that initData can fill it later.
        layout.adapter = new BaseListViewAdapter<>(layout.mAppCompat, R.layout.item_add_invoice);
        layout.adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem holdItem, String bean) {
                // The cast requires the fragment to be hosted by AddInvoiceAty, otherwise binding
                // throws ClassCastException.
                if (((AddInvoiceAty) layout.mAppCompat).type == 0) {
                    holdItem.getViewText(R.id.text_tv, "身份证号码");
                } else {
                    holdItem.getViewText(R.id.text_tv, "身份证号码码");
                }
                final TextView text1_Tv = holdItem.getView(R.id.text_tv1);
                final View view = holdItem.getView(R.id.line);
                final View heightTv = holdItem.getView(R.id.height_tv);
                // Visibility is set explicitly on every bind, so each row's state is decided only
                // by the rules below and its label.
                heightTv.setVisibility(View.GONE);
                EditText valueEt = holdItem.getView(R.id.value_et);
                TextView valueTv = holdItem.getView(R.id.value_tv);
                holdItem.getViewText(R.id.title_tv, bean);
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                // The divider under the row turns blue while the value field has focus and goes
                // back to color2 when focus leaves.
                valueEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // 此处为得到焦点时的处理内容
                        if (hasFocus) {
                            view.setBackgroundColor(layout.mAppCompat.getRColor(R.color.blue));
                        } else {
                            // 此处为失去焦点时的处理内容
                            view.setBackgroundColor(layout.mAppCompat.getRColor(R.color.color2));
                        }
                    }
                });
                // Only the last row hides its divider. With the eight type-0 labels, rows 0 to 6
                // show it and row 7 hides it.
                if (holdItem.getPosition() < layout.adapter.getCount() - 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                // Starts at -1 so that labels not listed here fall through to the default branch.
                // For example, "名称" gives 0 and shows text1, while "公司地址" stays -1.
                int itemType = -1;
                switch (bean) {
                    case "名称":
                        itemType = 0;
                        break;
                    case "税号":
                        itemType = 1;
                        break;
                    case "手机号":
                        itemType = 2;
                        break;
                    case "邮箱":
                        itemType = 3;
                        break;
                    case "身份证有效期限":
                        itemType = 4;
                        break;
                }
                switch (itemType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        text1_Tv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // INVISIBLE keeps the marker's space, so titles stay aligned across rows.
                        text1_Tv.setVisibility(View.INVISIBLE);
                }

                // Starts at 0, the same value as "姓名", so unmatched labels behave like that label
                // and hit neither case below. Matching is by exact string.
                int itemType1 = 0;
                switch (bean) {
                    case "姓名":
                        itemType1 = 0;
                        break;
                    case "身份证号":
                        itemType1 = 1;
                        break;
                    case "手机号":
                        itemType1 = 2;
                        break;
                    case "我的收获地址":
                        itemType1 = 3;
                        break;
                    case "身份证有效期限":
                        itemType1 = 4;
                        break;
                }
                switch (itemType1) {
                    case 1:
                        // For this label, hiding the divider overrides the position rule above.
                        view.setVisibility(View.GONE);
                        break;
                    case 2:
                        heightTv.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
        control.listView.setAdapter(layout.adapter);
    }

    @Override
    protected void initData() {
        names = new String[]{"名称", "税号", "公司地址", "电话号码", "开户银行", "银行账号", "手机号", "邮箱"};
        names1 = new String[]{"名称", "身份证号码", "手机号", "邮箱"};
        // The control's login view is made visible before the rows are loaded.
        control.login.setVisibility(View.VISIBLE);
        if (((AddInvoiceAty) layout.mAppCompat).type == 0) {
            layout.adapter.setData(Arrays.asList(names));
        } else {
            layout.adapter.setData(Arrays.asList(names1));
        }
    }
}
