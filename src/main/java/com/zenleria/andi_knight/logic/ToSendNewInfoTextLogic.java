/*
 * Shows the details of one dispatch order as a list of key/value rows. initData reads the order id
 * from the launching intent, and wallet_tx_info posts it to the server. setData then stores the
 * returned order, site and dispatcher, appends a row for each non-empty field, hands the rows to
 * itemAdapter and configures the title's print menu. For each row the adapter calls back into
 * adapter(), which picks icons, colours and tap actions by the row's key string, so the keys
 * written in setData and matched in adapter() must stay identical.
 */
package com.zenleria.andi_knight.logic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty1;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.SiteVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToSendNewInfoTextLogic extends ToSendNewInfoMenuLogic implements BaseListViewAdapter.Interface1<HashMap<String, String>> {
    /**
     * Rows shown in the list, each a map holding exactly a "key" and a "value" entry built by
     * addText; adapter() also scans it to choose the interval label.
     */
    List<HashMap<String, String>> list;
    BaseListViewAdapter<HashMap<String, String>> itemAdapter;
    /**
     * Order model from the last server response; it is null until setData runs, and most click
     * handlers and adapter() read it.
     */
    DispatchOrderVo bean;
    SiteVo dispatchUserSite;
    UserBean dispatchUser;
    /**
     * Order id from the intent extra "Id"; it is sent to the server and passed to backItem and
     * successItem.
     */
    long Id;

    public ToSendNewInfoTextLogic(ToSendNewInfoAty layout, ToSendNewInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // Must exist before setData appends rows; initAdapter only binds the adapter, and the rows
        // reach it later through setData.
        list = new ArrayList<>();
        initAdapter();
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        Id = layout.getIntent().getExtras().getLong("Id");
        wallet_tx_info(Id);
    }

    @Override
    protected void initEvent() {
        control.tuikuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inherited action that reads bean, so it assumes the order details have already
                // been loaded.
                backItem(Id, bean.express_orderno);
            }
        });

        control.chukuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItem(Id, bean.express_orderno);
            }
        });
    }


    public void initAdapter() {
        itemAdapter = new BaseListViewAdapter<>(layout, R.layout.item_to_send_new_info_text);
        // Registers this class as the row binder, so each row the adapter draws goes through
        // adapter().
        itemAdapter.setInterface(this);
        control.listView.setAdapter(itemAdapter);
    }

    protected boolean addText(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        // Empty or null values add no row and return false, so a blank field simply vanishes from
        // the list; for example, an opt_status outside the switch leaves the status text empty and
        // no status row is shown.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        map.put("key", key);
        map.put("value", value);
        list.add(map);
        return true;
    }


    /**
     * 拨打电话
     *
     * @param phone 要拨打的电话号码
     */
    protected void sendTel(String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        dialIntent.setData(Uri.parse("tel:" + phone));
        layout.startActivity(dialIntent);
    }


    //派件详情
    public void wallet_tx_info(long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        // Only the success path is handled here; the parsed DispatchOrderVo goes straight to
        // setData.
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_INFO, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo entity) {
                setData(entity);
            }
        });
    }


    public void setData(DispatchOrderVo data) {
        bean = data.model;
        dispatchUserSite = data.dispatchUserSite;
        dispatchUser = data.dispatchUser;
        //运单号
        String express_orderno = TextUtils.isEmpty(bean.express_orderno_backup) ? bean.express_orderno : bean.express_orderno_backup;
        addText("运单号", express_orderno);
        //客户电话
        addText("客户电话", bean.to_mobile);
        // With place_code "A3" and pick_up_code "1024" the value is "A3-1024"; with an empty
        // place_code it is just "1024".
        addText("取件码", TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + (bean.pick_up_code));
        // Hidden by default; only the status cases -1 and 1 below show the action menu again.
        control.menuLl.setVisibility(View.GONE);

        //运单状态
        String dispatch_status_desc = "";
        switch (bean.opt_status) {
            case -2:
                dispatch_status_desc = "派件退回";
                break;
            case -1:
                control.menuLl.setVisibility(View.VISIBLE);
                dispatch_status_desc = "派件滞留";
                break;
            case 1:
                control.menuLl.setVisibility(View.VISIBLE);
                dispatch_status_desc = "待派件";
                break;
            case 10:
                dispatch_status_desc = "已出库";
                break;
        }
        addText("运单状态", dispatch_status_desc);
        //暂存地址
        addText("暂存地址", dispatchUserSite.site_address);
        // The timeout row exists only for the two statuses that show the action menu.
        if (bean.opt_status == -1 || bean.opt_status == 1) {
            addText("是否滞留", bean.is_timeout == 0 ? "未滞留" : "已滞留");
        }
        addText("短信通知",
                bean.send_sms_to_recipient_times > 0 ? "已发送(" + bean.send_sms_to_recipient_times + "条)" : "未发送");
        if (bean.send_sms_to_recipient_times > 0) {
            // Server times are in seconds; multiplying by 1000L converts them to milliseconds in
            // long arithmetic before formatting.
            addText("最后通知时间", DateFormatUtils.long2Str_s(bean.send_sms_to_recipient_at * 1000L));
        }
        // Values of 1000 or less, including 0, are treated as unset and produce no row.
        if (bean.ru_ku_at > 1000L) {
            addText("入库时间", DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L));
        }
        // At most one of the out and return times is shown, and the out time takes precedence when
        // both are set.
        if (bean.wan_cheng_at > 1000L) {
            addText("出库时间", DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L));
        } else if (bean.tui_ku_at > 1000L) {
            addText("退库时间", DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L));
        }

        // The full row list is handed over once, after every addText call, and only then is the
        // title menu set for the status.
        itemAdapter.setData(list);
        rightMenu();
    }

    /**
     * Only statuses -1 and 1 get the print menu. Its colour reflects the Bluetooth flag at the
     * time setData runs, while the click handler reads the flag again: it prints when connected
     * and otherwise opens BluetoothAty. Other statuses leave the title menu untouched.
     */
    public void rightMenu() {
        if (bean != null) {
            switch (bean.opt_status) {
                case -1:
                case 1:
                    ((ToSendNewInfoAty) layout).initTitle.setRightMenu("打印");
                    if (Constant.bluetooth_connect) {
                        ((ToSendNewInfoAty) layout).initTitle.setRightMenuColor(R.color.blue);
                    } else {
                        ((ToSendNewInfoAty) layout).initTitle.setRightMenuColor(R.color.white);
                    }
                    ((ToSendNewInfoAty) layout).initTitle.clickRightMenu(new InitTitle.IRightMenu() {
                        @Override
                        public void onClickRightMenu(View view) {
                            if (Constant.bluetooth_connect) {
                                ((ToSendNewInfoAty) layout).logic.order_dispatch_print(bean.express_orderno);
                            } else {
                                ((ToSendNewInfoAty) layout).goIntent(BluetoothAty.class);
                            }
                        }
                    });
                    break;
                case -2:
                    break;
            }
        }
    }

    @Override
    public void adapter(ViewHoldItem viewHoldItem, HashMap<String, String> map) {
        // The whole list is scanned on every row bind, so every row gets the same interval label,
        // chosen by whether any row holds the last-notify time.
        boolean hasLastNotify = false;
        for (HashMap<String, String> item : list) {
            if ("最后通知时间".equals(item.get("key"))) {
                hasLastNotify = true;
                break;
            }
        }
        if (hasLastNotify) {
            viewHoldItem.getViewText(R.id.interval_tv, "最后通知时间");
        } else {
            viewHoldItem.getViewText(R.id.interval_tv, "最后通知");
        }

        viewHoldItem.getViewText(R.id.item_key, map.get("key"));
        TextView item_value = viewHoldItem.getViewText(R.id.item_value, map.get("value"));
        View line = viewHoldItem.getView(com.base.R.id.line);
        TextView jianxi_tv = (TextView) viewHoldItem.getView(R.id.jianxi_tv);
        ImageView image_iv = (ImageView) viewHoldItem.getView(R.id.image_iv);

        // Each bind starts from the same defaults (no icon, no jianxi_tv, divider shown, grey
        // value), so the switches below only need to turn things on.
        image_iv.setVisibility(View.GONE);
        jianxi_tv.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        switch (map.get("key")) {
            case "是否滞留":
            case "短信通知":
            case "入库时间":
                // These three rows swap the divider for the jianxi_tv view.
                line.setVisibility(View.GONE);
                jianxi_tv.setVisibility(View.VISIBLE);
                break;
        }


        item_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        item_value.setTextColor(layout.getRColor(R.color.c868686));
        switch (map.get("key")) {
            case "短信通知":
                // The SMS icon appears only while the order is at status -1 or 1, and tapping it
                // calls send_sms_to_recipient_ with the order id.
                if (bean.opt_status == -1 || bean.opt_status == 1) {
                    image_iv.setVisibility(View.VISIBLE);
                    image_iv.setImageResource(R.mipmap.xiaoxi_icon);
                    image_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            send_sms_to_recipient_(bean.id);
                        }
                    });
                }
                break;
            // Both phone-related rows start with the phone icon; the dispatcher row then either
            // masks its text or links the icon.
            case "派件员信息":
            case "客户电话":
                image_iv.setVisibility(View.VISIBLE);
                image_iv.setImageResource(R.mipmap.phone1);
                if (map.get("key").equals("派件员信息")) {
                    //派件员信息   派件员姓名    派件员电话
                    if (layout instanceof ToSendNewInfoAty2) {
                        image_iv.setVisibility(View.INVISIBLE);
                        String name = dispatchUser.realname;
                        if (!TextUtils.isEmpty(dispatchUser.realname)) {
                            if (dispatchUser.realname.length() > 2) {
                                name = dispatchUser.realname.substring(0, 1) + "**";
                            } else {
                                name = dispatchUser.realname.substring(0, 1) + "*";
                            }
                        }
                        name += "<font color='#5C5D5D' size='14'>  " + ExpressionUtil.hidePhone(dispatchUser.mobile) + "</font>";
                        item_value.setText(HtmlParser.buildSpannedText(name, new CustomerTagHandler()));
                    } else {
                        // In other hosts the full name and mobile replace the value taken from the
                        // map, and the icon dials dispatchUserSite.mobile.
                        item_value.setText(HtmlParser.buildSpannedText(dispatchUser.realname + "<font color='#3596D4' size='14'>  " + dispatchUser.mobile + "</font>", new CustomerTagHandler()));
                        image_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendTel(dispatchUserSite.mobile);
                            }
                        });
                    }

                } else {
                    // The customer phone value turns blue and its icon dials bean.to_mobile.
                    item_value.setTextColor(layout.getRColor(R.color.blue2));
                    image_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendTel(bean.to_mobile);
                        }
                    });
                }
                break;
            case "运单状态":
                // Status colours: -1 is red, 1 is orange and 10 is green; -2 keeps the default
                // grey.
                switch (bean.opt_status) {
                    case -2:
                        break;
                    case -1:
                        item_value.setTextColor(layout.getRColor(R.color.red));
                        break;
                    case 1:
                        item_value.setTextColor(layout.getRColor(R.color.color_orange));
                        break;
                    case 10:
                        item_value.setTextColor(layout.getRColor(R.color.green));
                        break;
                }
                break;
            case "取件码":
                item_value.setTextColor(layout.getRColor(R.color.black));
                break;
            case "运单号":
                // ToSendNewInfoAty1 gets no copy icon. In other hosts the icon copies the same
                // number the row shows, backup number first, and the casts assume the host is a
                // ToSendNewInfoAty.
                if (!(layout instanceof ToSendNewInfoAty1)) {
                    image_iv.setVisibility(View.VISIBLE);
                    image_iv.setImageResource(R.mipmap.fuzhi);
                    image_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String no = "";
                            if (TextUtils.isEmpty(bean.express_orderno_backup)) {
                                no = bean.express_orderno;
                            } else {
                                no = bean.express_orderno_backup;
                            }
                            if (TextUtils.isEmpty(no)) {
                                ((ToSendNewInfoAty) layout).showToast("暂无可复制内容");
                            } else {
                                ClipboardManager mClipboardManager = (ClipboardManager) ((ToSendNewInfoAty) layout).getSystemService(Context.CLIPBOARD_SERVICE);
                                mClipboardManager.setText(no);
                                ((ToSendNewInfoAty) layout).showToast("运单号已复制");
                            }
                        }
                    });
                }
                break;
            case "是否滞留":
                // A timed-out order shows this value in red; otherwise it stays grey.
                item_value.setTextColor(bean.is_timeout == 0 ? layout.getRColor(R.color.c868686) : layout.getRColor(R.color.red));
                break;
        }


    }
}
