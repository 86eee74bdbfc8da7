/*
 * Drives the mail-sending screen: it wires the address rows and agreement link, loads the first
 * sender address on start, and runs two dialogs, a grid for picking the cargo type and a numeric
 * weight entry. Their results go into fixed rows of control.listView and into layout.hashMap.
 * Address lookup and price calculation come from the superclass. The pickup-time dialog is
 * MailTimeDialogLogic, whose chosen label lands in row 3. initViews must run before typeGoods or
 * dialog_input, since it creates the filters, the type dialog and the shared adapter.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddReceiptAddressAty;
import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.aty.AddressReceiptAty;
import com.zenleria.andi.home.aty.AddressSendAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.control.MailControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.IntInputFilter;

public class MailLogic extends MailRequestLogic {
    /**
     * Built once in initViews and attached to every weight EditText that dialog_input creates.
     */
    InputFilter[] filters;
    /**
     * Weight entry dialog; dialog_input replaces it with a freshly inflated instance on each call.
     */
    DialogUtils dialog;
    MailTimeDialogLogic dialogLogic;
    GridView type_gv;
    /**
     * Cargo type dialog, built once in initViews and reused by typeGoods.
     */
    DialogUtils utils;
    /**
     * Grid cell highlighted in the cargo type dialog, -1 for none; it follows every tap but is
     * only committed when the user confirms.
     */
    private int postion = -1;
    /**
     * Last confirmed cargo type cell; typeGoods copies it back into postion, so taps made before a
     * cancel are discarded on reopen.
     */
    private int postion_new = -1;
    public MailLogic(MailAty layout, MailControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        // The sender row and its add icon both use request code 11, also passed as the "code"
        // extra; the receiver row and icon use 12. Results come back through the activity's
        // onActivityResult.
        control.sendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, AddressSendAty.class);
                intent.putExtra("code", 11);
                layout.startActivityForResult(intent, 11);
            }
        });
        control.closedLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, AddressReceiptAty.class);
                intent.putExtra("code", 12);
                layout.startActivityForResult(intent, 12);
            }
        });
        control.send_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, AddSendAddressAty.class);
                intent.putExtra("code", 11);
                layout.startActivityForResult(intent, 11);
            }
        });
        control.closed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, AddReceiptAddressAty.class);
                intent.putExtra("code", 12);
                layout.startActivityForResult(intent, 12);
            }
        });
        // Underlines the agreement text; tapping it opens WebAty with the agreement page and its
        // title in a bundle.
        control.xieyi_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        control.xieyi_tv.getPaint().setAntiAlias(true);
        control.xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url","http://www.app.example/others/agreement/寄件服务协议.html");
                bundle.putString("title","寄件服务协议");
                layout.goIntent(WebAty.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the first sender address so the sender row and the "send" key are filled before
        // the user picks one.
        listAddress();
    }

    @Override
    protected void initViews() {
        filters = new InputFilter[]{new IntInputFilter()};
        dialogLogic = new MailTimeDialogLogic(layout);
        // The chosen pickup label goes into the fourth row (child index 3). getChildAt counts only
        // laid-out children, so the rows this class reads by index must be on screen.
        dialogLogic.setIOnclick(new MailTimeDialogLogic.IOnclick<String>() {
            @Override
            public void ok_onclick(String l) {
                TextView textView = (TextView) control.listView.getChildAt(3).findViewById(R.id.text_tv1);
                textView.setVisibility(View.VISIBLE);
                textView.setText(l);
            }
        });
        View photoView = layout.getLayoutInflater().inflate(R.layout.dialog_type_goods, null);
        utils = new DialogUtils(layout, photoView, true);
        type_gv = photoView.findViewById(R.id.type_gv);
        photoView.findViewById(R.id.quxiao_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        photoView.findViewById(R.id.queding_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // Skips the commit when nothing was tapped (-1) or the index no longer fits the
                // adapter's data.
                if (postion > -1&&postion<adapter.getCount()) {
                    postion_new = postion;
                    // The cargo type id goes into the order parameters and its name into the fifth
                    // row (index 4).
                    layout.hashMap.put("cargo_type_id",String.valueOf(adapter.getItem(postion).id));
                    TextView textView = (TextView) control.listView.getChildAt(4).findViewById(R.id.text_tv1);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(adapter.getItem(postion).name);
                }
            }
        });
        adapter = new BaseListViewAdapter<CargoTypesListBean>(layout, R.layout.item_mail_type);
        adapter.setInterface(new BaseListViewAdapter.Interface1<CargoTypesListBean>() {
            @Override
            public void adapter(ViewHoldItem helper, CargoTypesListBean data) {
                helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redraws only when the selection moves. Each bind restyles its cell blue
                        // or white by comparing its position with postion, so at most one cell
                        // looks selected.
                        if (postion != helper.getPosition()) {
                            postion = helper.getPosition();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                TextView textView = helper.getViewText(R.id.name_tv, data.name);
                if (postion == helper.getPosition()) {
                    textView.setTextColor(layout.getRColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                } else {
                    textView.setTextColor(layout.getRColor(R.color.color3));
                    textView.setBackgroundResource(R.drawable.while_fillet_5r_bg);
                }
            }
        });
        type_gv.setAdapter(adapter);

    }
    /**
     * Resets the highlight to the last confirmed type, then shows the dialog unless it is already
     * open.
     */
    protected void typeGoods() {
        postion = postion_new;
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * Inflates a new weight dialog on every call. Confirming validates the number, writes it to
     * row 0 and may request a price.
     */
    public void dialog_input() {
        View photoView = layout.getLayoutInflater().inflate(R.layout.dialog_input, null);
        dialog = new DialogUtils(layout, photoView, Gravity.CENTER);
        final EditText input_et = photoView.findViewById(R.id.input_et);
        input_et.setFilters(filters);
        photoView.findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input_et.getText().toString().trim();
                // Empty text and "0" are rejected first. For example "5" passes and parses to 5.
                // The later i <= 0 check catches input such as "00" that parses to zero.
                if (TextUtils.isEmpty(s) || s.equals("0")) {
                    layout.showToast("请输入快递重量。");
                    return;
                }
                int i = Integer.parseInt(s);
                if (i <= 0) {
                    layout.showToast("快递重量不能小于1。");
                    return;
                }
                // Writes the weight into row 0's input, then asks checkLogic.check1 whether the
                // form is ready. If it is, the price is requested; otherwise the row 1 text is
                // shown empty.
                TextView textView = (TextView) control.listView.getChildAt(0).findViewById(R.id.input_et);
                textView.setText(s);
                TextView time_tv = (TextView) control.listView.getChildAt(1).findViewById(R.id.text_tv1);
                Boolean b = layout.checkLogic.check1();
                dialog.dismiss();
                if (b) {
                    express_calc_price();
                } else {
                    time_tv.setVisibility(View.VISIBLE);
                    time_tv.setText("");
                }

            }
        });
        photoView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The keyboard request runs 500 ms after show is called; the no-argument Handler posts on
        // the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftInputFromWindow(layout, input_et);
            }
        }, 500);
    }

}
