/*
 * Shows an existing outlet application read-only in the same four-row list and prepares the
 * request fields for it. initData loads the stored user record and the "dot_apply" application
 * from the intent, and derives the name, area code and address. It then copies the application's
 * county id, applicant details and dot name into the activity's hashMap, and finally hands the
 * labels to the adapter. The adapter built in initViews reads dot_apply and infoBean while
 * drawing, so both must be set before setData, which is the order initData follows.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MyWebsiteAty;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;

import java.util.Arrays;
import java.util.List;

public class MyWebsiteListLogic extends ILogic<MyWebsiteAty, MyWebsiteControl> {
    public MyWebsiteListLogic(MyWebsiteAty layout, MyWebsiteControl control) {
        super(layout, control);
    }

    protected BaseListViewAdapter itemAdapter;
    protected UserBean infoBean;
    ApplyBean dot_apply;
    String name;
    String address;
    long value;

    @Override
    protected void initViews() {
        itemAdapter = new BaseListViewAdapter<String>(layout, R.layout.item_my_website);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHoldItem, final String o) {
                View line = viewHoldItem.getView(R.id.line);
                TextView editText = viewHoldItem.getView(R.id.edit_et);
                // Each bind makes the edit box invisible and hides the address block, so every row
                // shows its value in text_tv1 in color3 until the label switch changes it.
                editText.setVisibility(View.INVISIBLE);
                TextView titleTv = viewHoldItem.getView(R.id.text_tv1);
                LinearLayout layout1 = viewHoldItem.getView(R.id.address_ll);
                layout1.setVisibility(View.GONE);
                titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.color3));
                titleTv.setVisibility(View.VISIBLE);
                viewHoldItem.getViewText(R.id.title_tv, o);
                line.setVisibility(View.GONE);
                // Divider under every row but the last.
                if (viewHoldItem.getPosition() < itemAdapter.getCount() - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                switch (o) {
                    case "状态":
                        titleTv.setText(dot_apply.statusShow);
                        // Status 2 is drawn green with plain text. Other codes get a colour (-20
                        // color8, -15 color3, -1 red, 1 orange, any other stays color3) and a
                        // suffix from the deposit's status_trade: 1 gives "(未缴费)", 2 "(已缴费)", -1
                        // "(已退款)". Any other status_trade leaves statusShow plain.
                        if (dot_apply.status == 2) {
                            titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.green));
                        } else {
                            switch (dot_apply.status) {
                                case -20:
                                    titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.color8));
                                    break;
                                case -15:
                                    titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.color3));
                                    break;
                                case -1:
                                    titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.red));
                                    break;
                                case 1:
                                    titleTv.setTextColor(((MyWebsiteAty) layout).getRColor(R.color.color_orange));
                                    break;
                            }
                            switch (infoBean.dot_deposit.status_trade) {
                                case 1:
                                    titleTv.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#888888' size='15'>(未缴费)</font>", new CustomerTagHandler()));
                                    break;
                                case 2:
                                    titleTv.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#3c3c3c' size='15'>(已缴费)</font>", new CustomerTagHandler()));
                                    break;
                                case -1:
                                    titleTv.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#999999' size='15'>(已退款)</font>", new CustomerTagHandler()));
                                    break;
                            }
                        }
                        break;
                    case "网点名称":
                        // The name and address rows show a value only when initData derived one.
                        if (!TextUtils.isEmpty(name))
                            titleTv.setText(name);
                        break;
                    case "收货区域":
                        if (!TextUtils.isEmpty(address))
                            titleTv.setText(address);
                        break;
                    case "类别":
                        titleTv.setText("安的");
                        break;
                }
                viewHoldItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        control.listView.setAdapter(itemAdapter);

    }

    @Override
    protected void initEvent() {
        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
            }
        });
    }

    @Override
    protected void initData() {
        infoBean = SPDataUtils.getUserBean(layout);
        // This screen requires the intent extras to carry a "dot_apply" application.
        dot_apply = (ApplyBean) layout.getIntent().getExtras().getSerializable("dot_apply");
        if (dot_apply.lastLog != null && !TextUtils.isEmpty(dot_apply.lastLog.county_id)) {
            name = dot_apply.lastLog.dot_name;
            // a county_id longer than 10 characters is trimmed to its 6-digit area code
            value = Long.parseLong(dot_apply.lastLog.county_id.length() > 10 ? dot_apply.lastLog.county_id.substring(0, 6) : dot_apply.lastLog.county_id);
            // For example, county_id "110101000000" (12 characters) is cut to 110101 above, and
            // companyRegionStr's text for that code becomes the shown address.
            address = SelectAddressOperateLogic.companyRegionStr(layout, value);
        }
        // short ids are padded with six zeros for the request
        String country_id = dot_apply.lastLog.county_id.length() > 10 ? dot_apply.lastLog.county_id : dot_apply.lastLog.county_id + "000000";
        // For example, "110101" is sent as "110101000000", while an id longer than 10 characters
        // passes unchanged.
        layout.hashMap.put("county_id", country_id);
        // The applicant fields come from the application's own lastLog, not from the stored user
        // or real-name records that the edit form's check uses.
        layout.hashMap.put("apply_idcard", dot_apply.lastLog.apply_idcard);
        layout.hashMap.put("apply_mobile", dot_apply.lastLog.apply_mobile);
        layout.hashMap.put("apply_name", dot_apply.lastLog.apply_name);
        layout.hashMap.put("dot_name", dot_apply.lastLog.dot_name);
        // Same label order as the edit form; setData starts the row drawing, which reads the state
        // set above.
        String[] arrays = {"类别", "状态", "网点名称", "收货区域"};
        List<String> list = Arrays.asList(arrays);
        itemAdapter.setData(list);
    }


}
