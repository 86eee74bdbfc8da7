/*
 * Validates the mail form before an order or a price quote and copies field values into the shared
 * layout.hashMap. Address and cargo-type checks read the map. Weight, pickup time and note are
 * read straight from the rows of control.listView by child index: 0 is weight, 3 is pickup time
 * and 5 is the note. check() shows a toast on the first failure and is the full check. check1()
 * runs silently and only decides whether a price can be computed.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.control.MailControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class MailCheckLogic extends ILogic<MailAty, MailControl> {

    public MailCheckLogic(MailAty layout, MailControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        // The invoice row never opens anything. It only shows one of two messages, depending on
        // whether a sender address has been chosen.
        control.fapiao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.hashMap.containsKey("send"))
                    layout.showToast("该地区暂未开通线上开具发票。");
                else layout.showToast("请先选择发件地址。");
            }
        });
    }

    /**
     * Runs the checks in this order: sender, receiver, weight, pickup time, cargo type. It returns
     * false at the first one that fails. Along the way it writes predicted_weight and, when given,
     * note into the map.
     */
    public boolean check() {
        if (!layout.hashMap.containsKey("send")) {
            ToastUtils.showToast("请选择寄件地址", layout);
            return false;
        }
        if (!layout.hashMap.containsKey("receive")) {
            ToastUtils.showToast("请选择收件地址", layout);
            return false;
        }
        // ListView.getChildAt counts only the rows currently attached. These indices match the
        // adapter positions only while the first row is on screen.
        String s1 = ((TextView) control.listView.getChildAt(0).findViewById(R.id.input_et)).getText().toString().trim();


        if (TextUtils.isEmpty(s1)) {
            ToastUtils.showToast("请输入货物重量", layout);
            return false;
        }
        layout.hashMap.put("predicted_weight", s1);

        if (!layout.hashMap.containsKey("send"))
            setTime();
        String s2 = ((TextView) control.listView.getChildAt(3).findViewById(R.id.text_tv1)).getText().toString().trim();
        // An empty pickup time or the immediate-pickup label is accepted only before 23:00 today.
        // At 23:30, for example, now is past the limit, so the user must pick a time.
        if (TextUtils.isEmpty(s2) || s2.contains("立即")) {
            long l = DateFormatUtils.str2Long(DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:00", true);
            if (Long.valueOf(System.currentTimeMillis()) > l) {
                layout.showToast("请选择寄件时间");
                return false;
            }
        }
        if (!layout.hashMap.containsKey("cargo_type_id")) {
            ToastUtils.showToast("请选择货物类型", layout);
            return false;
        }
        String s3 = ((EditText) control.listView.getChildAt(5).findViewById(R.id.beizhu_et)).getText().toString().trim();
        // An empty note writes nothing, so any note already in the map stays there.
        if (!TextUtils.isEmpty(s3))
            layout.hashMap.put("note", s3);
        return true;
    }


    /**
     * Stores a pickup window of now + 5 min to now + 125 min, in epoch seconds. For example, with
     * now = 1,000,000,000 ms, startTime is 1,000,300 and endTime is 1,007,500.
     */
    public void setTime() {
        layout.hashMap.put("startTime", String.valueOf((long) ((System.currentTimeMillis() + 5 * 60 * 1000) / 1000)));
        layout.hashMap.put("endTime", String.valueOf((long) ((System.currentTimeMillis() + 125 * 60 * 1000) / 1000)));
    }

    /**
     * Runs the same address and weight checks as check() but shows no toast. It stores the weight
     * under the key "1" rather than predicted_weight.
     */
    public boolean check1() {
        if (!layout.hashMap.containsKey("send")) {
            return false;
        }
        if (!layout.hashMap.containsKey("receive")) {
            return false;
        }
        String s1 = ((TextView) control.listView.getChildAt(0).findViewById(R.id.input_et)).getText().toString().trim();
        if (TextUtils.isEmpty(s1)) {
            return false;
        }
        layout.hashMap.put("1", s1);
        return true;
    }
}
