/*
 * Two-row variant of MyWebsiteLogic that shows only the 分拨中心门店地址 and 详细地址 rows and serves as the
 * Callback for the handler those rows post to. initData creates the handler first, loads the
 * intent's ApplyBean, records lastLog.dot_id in the activity's hashMap under "id", derives the
 * region the same way as the parent, and disables the button for status 2. When the detail row
 * posts message 0, handleMessage turns the first row's text into a 修改 link, and tapping it unlocks
 * the field and the button.
 */
package com.zenleria.andi.home.logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MyWebsiteEditAty;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.SPDataUtils;

import java.util.Arrays;

public class MyWebsiteLogic1 extends MyWebsiteLogic implements Handler.Callback {
    public MyWebsiteLogic1(MyWebsiteEditAty layout, MyWebsiteControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // Created before setData so that rows bound from that data can already post message 0.
        handler = new Handler(this);
        if (layout.getIntent().hasExtra("dot_apply")) {
            infoBean = SPDataUtils.getUserBean(layout);
            dot_apply = (ApplyBean) layout.getIntent().getExtras().getSerializable("dot_apply");
            ((MyWebsiteEditAty) layout).hashMap.put("id", "" + dot_apply.lastLog.dot_id);
            String area_merger_id = dot_apply.lastLog.county_id.length() > 10 ? dot_apply.lastLog.county_id.substring(0, 6) : dot_apply.lastLog.county_id;
            value = Long.parseLong(area_merger_id);
            address = SelectAddressOperateLogic.companyRegionStr(layout, value);
            switch (dot_apply.status) {
                // Status 2 starts with a gray, disabled 提 交 button; the 修改 link set up in
                // handleMessage re-enables it.
                case 2:
                    control.place_order.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                    control.place_order.setText("提 交");
                    control.place_order.setEnabled(false);

                    break;
                case -1:
                case -15:
                case -20:
                    control.place_order.setText("重新申请");
                    break;

            }
        } else {
            control.place_order.setText("提交申请并缴费");
        }
        String[] strs = new String[]{
                "分拨中心门店地址",
                "详细地址"};
        // Needs itemAdapter to have been built by the inherited initViews already.
        itemAdapter.setData(Arrays.asList(strs));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A posted message runs after the current binding call returns, so child 0 is the store
        // address row and child 1 the detail row.
        View view = control.listView1.getChildAt(0);
        final TextView tv = (TextView) view.findViewById(R.id.text_tv1);
        View view2 = control.listView1.getChildAt(1);
        final EditText beizhu_et = (EditText) view2.findViewById(R.id.beizhu_et);
        tv.setGravity(Gravity.RIGHT);
        tv.setTextColor(layout.getRColor(R.color.blue));
        tv.setText("修改");
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beizhu_et.setEnabled(true);
                AppUtil.showSoftInputFromWindow((Activity) layout, beizhu_et);
                control.place_order.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                control.place_order.setEnabled(true);
            }
        });
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

}
