/*
 * Builds the editable outlet-application form as a list of four labelled rows and gathers its
 * values for submission. initViews reads the stored user and real-name records plus any earlier
 * application passed in the intent, and derives the name, area code and address from it. It also
 * creates the adapter, which draws each row according to its label; initData then supplies the
 * labels. When an area is picked, setAddressBean or setAreaListVO store the new area code, name
 * and address, write province, city and county into the activity's hashMap and redraw the list.
 * check requires an area and completes the same hashMap for the request.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MyWebsiteAty;
import com.zenleria.andi.home.aty.MyWebsiteEditAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.aty.ValuationAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyWebsiteEditListLogic extends ILogic<MyWebsiteEditAty, MyWebsiteControl> {
    public MyWebsiteEditListLogic(MyWebsiteEditAty layout, MyWebsiteControl control) {
        super(layout, control);
    }

    protected BaseListViewAdapter itemAdapter;
    protected UserBean infoBean;
    /**
     * Earlier application taken from the intent; it stays null when the intent has no "dot_apply"
     * extra, and the status row then falls back to a fixed unpaid label.
     */
    ApplyBean dot_apply;
    /**
     * Real-name record whose lastLog supplies the applicant's name and id card number to both
     * selection setters and to check, so those calls need it to hold a lastLog.
     */
    StatusRealnameBean bean;
    String name;
    String address;
    /**
     * Chosen area code; the default 0 means no area yet, which check rejects through value < 1.
     */
    long value;

    @Override
    protected void initViews() {
        infoBean = SPDataUtils.getUserBean(layout);
        // Only an intent carrying "dot_apply" with a non-empty county_id prefills the form;
        // otherwise name, address and value keep their defaults.
        if (layout.getIntent().hasExtra("dot_apply")) {
            dot_apply = (ApplyBean) layout.getIntent().getExtras().getSerializable("dot_apply");
            if (dot_apply.lastLog != null && !TextUtils.isEmpty(dot_apply.lastLog.county_id)) {
                name = dot_apply.lastLog.dot_name;
                // a county_id longer than 10 characters is trimmed to its 6-digit area code
                value = Long.parseLong(dot_apply.lastLog.county_id.length() > 10 ? dot_apply.lastLog.county_id.substring(0, 6) : dot_apply.lastLog.county_id);
                // For example, county_id "110101000000" (12 characters) is cut to 110101, while
                // "110101" is parsed unchanged; the text companyRegionStr returns for that code
                // becomes the row's address.
                address = SelectAddressOperateLogic.companyRegionStr(layout, value);
            }
        }
        bean = SPDataUtils.getStatusRealname(layout);
        itemAdapter = new BaseListViewAdapter<String>(layout, R.layout.item_my_website);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHoldItem, final String o) {
                View line = viewHoldItem.getView(R.id.line);
                LinearLayout addressLl = viewHoldItem.getView(R.id.address_ll);
                TextView addressTv = viewHoldItem.getView(R.id.address_tv);
                TextView zhanweiTv = viewHoldItem.getView(R.id.zhanwei_tv);
                ImageView imgIv = viewHoldItem.getView(R.id.img_iv);
                // Each bind first hides every optional view and resets colours and hints, so a
                // row's look depends only on its label; the switch below then turns on just what
                // that label needs.
                zhanweiTv.setVisibility(View.GONE);
                addressLl.setVisibility(View.GONE);
                addressTv.setHint("请选择");
                TextView titleText = viewHoldItem.getView(R.id.text_tv1);
                EditText editText = viewHoldItem.getView(R.id.edit_et);
                titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color3));
                titleText.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                TextView title = viewHoldItem.getViewText(R.id.title_tv, o);
                title.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.black));
                line.setVisibility(View.GONE);
                // The divider shows under every row except the last; with the four labels,
                // positions 0 to 2 get one and position 3 does not.
                if (viewHoldItem.getPosition() < itemAdapter.getCount() - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                switch (o) {
                    case "状态":
                        titleText.setVisibility(View.VISIBLE);
                        if (dot_apply != null) {
                            titleText.setText(dot_apply.statusShow);
                            // The status code picks the text colour: -20 color8, -15 color3, -1
                            // red, -10 blue, 1 orange; any other code keeps the color3 set earlier
                            // in this bind.
                            switch (dot_apply.status) {
                                case -20:
                                    titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color8));
                                    break;
                                case -15:
                                    titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color3));
                                    break;
                                case -1:
                                    titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.red));
                                    break;
                                case -10:
                                    titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.blue));
                                    break;
                                case 1:
                                    titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color_orange));
                                    break;
                            }
                            // When a deposit record exists and the status is not -10, the text
                            // becomes statusShow plus a grey suffix chosen by status_trade: -1
                            // gives "(已退款)", 2 gives "(已缴费)", any other value "(未缴费)". For
                            // example, status 1 with status_trade 2 shows statusShow followed by
                            // "(已缴费)" in orange and dark grey.
                            if (infoBean.dot_deposit != null) {
                                if (dot_apply.status != -10) {
                                    switch (infoBean.dot_deposit.status_trade) {
                                        case -1:
                                            titleText.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#999999' size='15'>(已退款)</font>", new CustomerTagHandler()));
                                            break;
                                        case 2:
                                            titleText.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#3c3c3c' size='15'>(已缴费)</font>", new CustomerTagHandler()));
                                            break;
                                        default:
                                            titleText.setText(HtmlParser.buildSpannedText(dot_apply.statusShow + "<font color='#888888' size='15'>(未缴费)</font>", new CustomerTagHandler()));
                                            break;
                                    }
                                }
                            }
                        } else {
                            // Without an earlier application the row shows only the unpaid label,
                            // in blue.
                            titleText.setText("未缴费");
                            titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.blue));
                        }
                        break;
                    case "网点名称":
                        titleText.setVisibility(View.VISIBLE);
                        // The name stays empty until an application or an area selection sets it,
                        // so the hint says it is generated from the chosen area.
                        if (TextUtils.isEmpty(name)) {
                            titleText.setHintTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color2));
                            titleText.setHint("通过选择区域自动生成");
                        } else {
                            titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color3));
                            titleText.setText(name);
                        }
                        break;
                    case "收货区域":
                        // The placeholder view appears only when the host is not a MyWebsiteAty.
                        if (!(layout instanceof MyWebsiteAty)) {
                            zhanweiTv.setVisibility(View.VISIBLE);
                        }
                        addressLl.setVisibility(View.VISIBLE);
                        title.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.blue));
                        if (!TextUtils.isEmpty(address)) {
                            addressTv.setText(address);
                        }
                        // Once the deposit is paid (status_trade 2), this bind shows no arrow and
                        // sets no click handler. Otherwise, tapping the area block opens
                        // SelectAddressAty1 with request code 100, whose result reaches the host
                        // activity.
                        if (infoBean.dot_deposit != null && infoBean.dot_deposit.status_trade == 2) {
                            imgIv.setVisibility(View.GONE);
                        } else {
                            imgIv.setVisibility(View.VISIBLE);
                            addressLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent((Context) layout, SelectAddressAty1.class);
                                    layout.startActivityForResult(intent, 100);
                                }
                            });
                        }
                        break;
                    case "类别":
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setTextColor(((MyWebsiteEditAty) layout).getRColor(R.color.color3));
                        titleText.setGravity(Gravity.RIGHT);
                        titleText.setText("安的");
                        break;
                }
                viewHoldItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (o) {
                            case "保价": {
                                Intent intent = new Intent((Context) layout, ValuationAty.class);
                                intent.putExtra("code", 10);
                                layout.startActivityForResult(intent, 10);
                                break;
                            }
                        }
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
        // Order matters: check reads the dot name from list child 2, which is the "网点名称" row in
        // this order.
        String[] arrays = {"类别", "状态", "网点名称", "收货区域"};
        List<String> list = Arrays.asList(arrays);
        itemAdapter.setData(list);
    }

    /**
     * Takes an address entry. area_merger_name must hold at least province, city and county
     * separated by single spaces, and area_id must parse as a long. For example, "P C D" gives
     * province P, city C, county D and a name of D, then the applicant's real name, then "分拨中心". A
     * null entry or empty merger name is ignored.
     */
    public void setAddressBean(AddressBean address) {
        if (address == null || TextUtils.isEmpty(address.area_merger_name))
            return;
        String[] value = address.area_merger_name.split(" ");
        MyWebsiteEditListLogic.this.value = Long.parseLong(address.area_id);
        layout.hashMap.put("province", String.valueOf(value[0]));
        layout.hashMap.put("city", String.valueOf(value[1]));
        layout.hashMap.put("county", String.valueOf(value[2]));
        name = value[2] + bean.lastLog.name + "分拨中心";
        // Unlike setAreaListVO, the row shows the entry's detailed address rather than the region
        // text.
        this.address = address.address_detail;
        // Redrawing the list is what pushes the new name and address into the visible rows.
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as setAddressBean but for a region from the area list: the numeric value is taken
     * directly, and the whole space-separated text becomes the address.
     */
    public void setAreaListVO(AreaListVO areaListVO) {
        if (areaListVO == null || TextUtils.isEmpty(areaListVO.text))
            return;
        String[] value = areaListVO.text.split(" ");
        MyWebsiteEditListLogic.this.value = areaListVO.value;
        layout.hashMap.put("province", String.valueOf(value[0]));
        layout.hashMap.put("city", String.valueOf(value[1]));
        layout.hashMap.put("county", String.valueOf(value[2]));
        name = value[2] + bean.lastLog.name + "分拨中心";
        address = areaListVO.text;
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the activity's shared hashMap filled for submission, or null after a toast when no
     * area code is set. Province, city and county are in the map only if an area was selected on
     * this screen.
     */
    public HashMap<String, String> check() {
        if (value < 1) {
            ToastUtils.showToast("请选择收货区域", layout);
            return null;
        }
        // The name is read back from the third visible row rather than from name, so it matches
        // what is on screen; this relies on that row being laid out as child 2.
        TextView titleTv = control.listView.getChildAt(2).findViewById(R.id.text_tv1);
        String dot_name = titleTv.getText().toString().trim();
        // The user record is reloaded here to supply the mobile number, while the id card number
        // and name come from the real-name record.
        UserBean infoBean = SPDataUtils.getUserBean(layout);
        layout.hashMap.put("county_id", String.valueOf(value));
        layout.hashMap.put("apply_idcard", bean.lastLog.idcard);
        layout.hashMap.put("apply_mobile", infoBean.mobile);
        layout.hashMap.put("apply_name", bean.lastLog.name);
        layout.hashMap.put("dot_name", dot_name);
        return layout.hashMap;
    }

}
