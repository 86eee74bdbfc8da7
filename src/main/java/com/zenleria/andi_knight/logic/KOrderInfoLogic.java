/*
 * Shows a courier's view of one express order. fillData takes an ExpressBean and turns its fees,
 * pickup window, item details and branch into row lists held in fields. It then hands a
 * one-element list to the outer adapter, whose single row binding builds nested list adapters over
 * those fields. jindu and setState use the order's status code to drive the bottom action button,
 * the contact or cancel button and a five-step progress bar, where a later step also lights every
 * earlier one. The fields are shared between fillData and the row binding, so fillData must run
 * before that row binds, and xinxiList and contents must stay the same length and order.
 */
package com.zenleria.andi_knight.logic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.bean.OrderDetailBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi_knight.aty.CurrentSiteAty1;
import com.zenleria.andi_knight.aty.CurrentSiteAty2;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.BaseListViewAdapter.Interface1;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.DoubleUtil;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the binder for its own outer list; the item passed to the row binding is not read, and
 * all content comes from fields that fillData fills.
 */
public class KOrderInfoLogic extends KOrderInfoPayLogic implements Interface1<OrderDetailBean.OrderTypeVo> {
    /**
     * Order last passed to fillData; the row binding, jindu's pay and contact section, setState
     * and jindu(int) all read it, so it must be set before any of them runs.
     */
    ExpressBean detailBean;
    /**
     * Price breakdown rows, each a map with "key" and "value", built by addText and shown by the
     * inner price adapter.
     */
    List<HashMap<String, String>> list;
    /**
     * Index 0 holds the order number and index 1 the formatted creation time; the order-number
     * adapter reads them by row position, matching its two fixed labels.
     */
    String[] bianhao = new String[2];
    /**
     * Pickup window text built in fillData and shown as the first item-info value.
     */
    String qujian_time;
    /**
     * Insured value from the last fillData call, reset to 0 there when the order is not insured; a
     * positive value adds a note under the insurance fee row.
     */
    double baojia;

    public KOrderInfoLogic(KOrderInfoAty aty, OrderInfoControl control) {
        super(aty, control);
    }

    /**
     * Item-info labels; each position pairs with the same index in contents.
     */
    ArrayList<String> xinxiList;

    @Override
    protected void initViews() {
        super.initViews();
        // The lists are created once here and only cleared later in fillData, so fillData depends
        // on initViews having run.
        list = new ArrayList<HashMap<String, String>>();
        xinxiList = new ArrayList<String>();
        wangdianList = new ArrayList<HashMap<String, String>>();

        // Renames two of the progress step labels; the step indicators themselves are lit in
        // setState.
        control.zhifuTv.setText("取件");
        control.jichuTv.setText("送达");
        initAdapter();
    }

    @Override
    protected void initEvent() {
        // Initial look of the bottom action button, before jindu assigns its colour, text and
        // click handler.
        control.reserve_tv.setBackgroundResource(R.color.color_orange);
        control.reserve_tv.setText("");
    }

    BaseListViewAdapter adapter;

    public void initAdapter() {
        // The outer list gets one row per data element; fillData supplies a single placeholder
        // element, so this layout is bound once per fillData call.
        adapter = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info);
        adapter.setInterface(this);
        control.myListView.setAdapter(adapter);
    }

    /**
     * Binds the whole order layout from fields filled by fillData, creating fresh inner adapters
     * each time the row is bound.
     */
    @Override
    public void adapter(ViewHoldItem viewHolder, OrderDetailBean.OrderTypeVo item) {
        ListView listView = (ListView) viewHolder.getView(R.id.listView), bianhaoList = (ListView) viewHolder.getView(R.id.listView1);
        ListView priceList = (ListView) viewHolder.getView(R.id.price_list);
        ListView wangdianListView = (ListView) viewHolder.getView(R.id.wangdian_list);
        TextView qujian = (TextView) viewHolder.getView(R.id.qujianfei);
        LinearLayout wangdian_ll = (LinearLayout) viewHolder.getView(R.id.wangdian_ll);
        LinearLayout pick_up_code_ll = (LinearLayout) viewHolder.getView(R.id.pick_up_code_ll);
        TextView pick_up_code = (TextView) viewHolder.getView(R.id.pick_up_code);
        // The pickup code appears from status 3 onward when the order has one; below 3 the row is
        // hidden, and at 3 or more with an empty code its visibility is left as it was.
        if (detailBean.status >= 3) {
            if (!TextUtils.isEmpty(detailBean.pick_up_code)) {
                pick_up_code.setText(HtmlParser.buildSpannedText(
                        "取件码：<font color='#ff6c00' size='16'>" + detailBean.pick_up_code + "</font>",
                        new CustomerTagHandler()));
                pick_up_code_ll.setVisibility(View.VISIBLE);
            }
        } else {
            pick_up_code_ll.setVisibility(View.GONE);
        }

        if (detailBean != null) {
            qujian.setVisibility(View.VISIBLE);
            String str = "";
            String noState = "预计收入 <font color='#ff6c00' size='15'>" + detailBean.pick_up_price + "</font>元";
            // Income counts as settled (本单收入) only when status_trade is at least 2 and status is 0
            // or below, or above 8. For example, status_trade 2 with status 11 gives the settled
            // wording, while status 8 keeps the expected wording.
            if (detailBean.status_trade >= 2 && (detailBean.status <= 0 || detailBean.status > 8)) {
                str = "本单收入 <font color='#ff6c00' size='15'>" + detailBean.pick_up_price + "</font>元";
            } else {
                str = noState;
            }

            // With an exclusive package and a positive exclusive fee, the shown income is
            // pick_up_price minus exclusive_fee. For 20 and 3 it shows 17, and the settled wording
            // also spells out the subtraction with the fee marked 专属费.
            if (!TextUtils.isEmpty(detailBean.detail._courier_exclusive_package_id) && detailBean.exclusive_fee > 0D) {
                double money = DoubleUtil.sub(detailBean.pick_up_price, detailBean.exclusive_fee);
                if (detailBean.status_trade >= 2 && (detailBean.status <= 0 || detailBean.status > 8)) {
                    str = "本单收入 <font color='#ff6c00' size='15'>" + money + "</font>元[" + detailBean.pick_up_price + "-" + detailBean.exclusive_fee + "(专属费)]";
                } else {
                    str = "预计收入 <font color='#ff6c00' size='15'>" + money + "</font>元";
                }
            }
            qujian.setText(HtmlParser.buildSpannedText(str, new CustomerTagHandler()));
        } else {
            qujian.setVisibility(View.GONE);
        }
        //物品信息
        BaseListViewAdapter adapter2 = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
        // Item-info rows take their label from xinxiList and their value from contents at the same
        // position, so contents must be at least as long as xinxiList.
        adapter2.setInterface(new Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, String item) {
                viewHolder.getViewText(R.id.item_key, item).setGravity(Gravity.LEFT);
                TextView value_tv = viewHolder.getViewText(R.id.item_value, contents[viewHolder.getPosition()]);
                TextView interval_tv = viewHolder.getViewText(R.id.interval_tv, "单件预估重量");
                // Values default to color3; the pickup time is drawn orange, and the void or
                // cancel reasons red.
                value_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color3));
                switch (item) {
                    case "上门取件时间":
                        value_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color_orange));
                        break;
                    case "取消理由":
                    case "作废理由":
                        value_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.red));
                        break;
                }
            }
        });
        adapter2.setData(xinxiList);
        listView.setAdapter(adapter2);

        //订单编号信息
        BaseListViewAdapter adapter1 = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
        // Order-number rows over the two fixed labels set below, with values taken from bianhao by
        // position.
        adapter1.setInterface(new Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, String item) {
                TextView key_tv = viewHolder.getViewText(R.id.item_key, item);

                key_tv.setGravity(Gravity.LEFT);

                TextView value_tv = viewHolder.getViewText(R.id.item_value, bianhao[viewHolder.getPosition()]);
                TextView interval_tv = viewHolder.getViewText(R.id.interval_tv, "公告标题：");

                FrameLayout fl = (FrameLayout) viewHolder.getView(R.id.fuzhi_fl);
                // The copy button's handler is reset first because list rows can be reused; then
                // only the order-number row shows the button and gets a real handler.
                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (item.equals("订单编号：")) {
                    fl.setVisibility(View.VISIBLE);
                    fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty order number shows a "nothing to copy" toast instead of
                            // writing an empty clipboard entry.
                            if (TextUtils.isEmpty(bianhao[viewHolder.getPosition()])) {
                                ((KOrderInfoAty) layout).showToast("暂无可复制内容");
                            } else {
                                // Puts the order number on the system clipboard as plain text,
                                // then confirms with a toast.
                                ClipboardManager cm = (ClipboardManager) ((KOrderInfoAty) layout).getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(bianhao[viewHolder.getPosition()]);
                                ToastUtils.showToast("订单编号已复制", layout);
                            }
                        }
                    });
                } else {
                    fl.setVisibility(View.GONE);
                }
            }
        });
        adapter1.setData(Arrays.asList("订单编号：", "下单时间："));
        bianhaoList.setAdapter(adapter1);

        //明细信息
        BaseListViewAdapter price_adapter = new BaseListViewAdapter<>(layout, R.layout.item_order_info_price);
        // Price rows come from list; text_tv and price_ll start hidden and are turned on only for
        // the rows that need them.
        price_adapter.setInterface(new Interface1<HashMap<String, String>>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, HashMap<String, String> item) {
                TextView key_tv = viewHolder.getViewText(R.id.item_key, item.get("key"));
                TextView value_tv = viewHolder.getViewText(R.id.item_value, item.get("value"));

                TextView text_tv = (TextView) viewHolder.getView(R.id.text_tv);
                LinearLayout price_ll = (LinearLayout) viewHolder.getView(R.id.price_ll);
                price_ll.setVisibility(View.GONE);

                TextView interval_tv = viewHolder.getViewText(R.id.interval_tv, "单件预");

                value_tv.setGravity(Gravity.RIGHT);
                value_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color4));
                key_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color4));
                // The total row moves its value into the larger price_ll area and hides the plain
                // value column; addText leaves this value without a currency suffix.
                if (item.get("key").contains("总计")) {
                    TextView price_tv = viewHolder.getViewText(R.id.price_tv, item.get("value"));
                    value_tv.setVisibility(View.GONE);
                    price_ll.setVisibility(View.VISIBLE);
                } else {
                    value_tv.setVisibility(View.VISIBLE);
                    price_ll.setVisibility(View.GONE);
                }
                // The weight row uses color3, in contrast to the color4 of the other rows, and the
                // insurance row may add the insured total beneath itself.
                if (item.get("key").contains("单件重量")) {
                    key_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color3));
                    value_tv.setTextColor(((KOrderInfoAty) layout).getRColor(R.color.color3));
                } else if (item.get("key").contains("保价费")) {

                    // baojia is positive whenever this row exists, because fillData adds the
                    // insurance fee only when insured_price is above 0, and copies it into baojia
                    // in that case.
                    if (baojia > 0) {
                        text_tv.setVisibility(View.VISIBLE);
                        text_tv.setText("保价总金额" + baojia + "元");
                    }
                } else {
                    text_tv.setVisibility(View.GONE);
                }
            }
        });
        price_adapter.setData(list);
        priceList.setAdapter(price_adapter);
        // The branch block is hidden when fillData found no branch, or when every branch value was
        // empty; otherwise it lists the name, phone and address rows.
        if (wangdianList.size() < 1) {
            wangdian_ll.setVisibility(View.GONE);
        } else {
            wangdian_ll.setVisibility(View.VISIBLE);
            BaseListViewAdapter wangdianAdapter = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
            wangdianAdapter.setInterface(new Interface1<HashMap<String, String>>() {
                @Override
                public void adapter(ViewHoldItem viewHolder, HashMap<String, String> item) {
                    TextView key_tv = viewHolder.getViewText(R.id.item_key, item.get("key"));
                    TextView value_tv = viewHolder.getViewText(R.id.item_value, item.get("value"));

                    TextView interval_tv = viewHolder.getViewText(R.id.interval_tv, "单件预估");
                }
            });
            wangdianAdapter.setData(wangdianList);
            wangdianListView.setAdapter(wangdianAdapter);
        }
    }

    ArrayList<HashMap<String, String>> wangdianList;

    private String[] contents;

    /**
     * Must run after initViews, which creates the lists cleared here. It rebuilds every field the
     * row binding reads, and finally sets the outer adapter's data so the row is rebound with
     * them.
     */
    public void fillData(ExpressBean bean) {
        detailBean = bean;
        // Names are shown with the phone masked by ExpressionUtil.hidePhone; commas in the full
        // addresses become spaces.
        control.nameTv.setText(detailBean.from_address_name + " " + ExpressionUtil.hidePhone(detailBean.from_address_mobile));
        control.nameTv1.setText(detailBean.to_address_name + " " + ExpressionUtil.hidePhone(detailBean.to_address_mobile));
        control.addressTv.setText(detailBean.from_address_full_detail.replace(",", " "));
        control.addressTv1.setText(detailBean.to_address_full_detail.replace(",", " "));

        // Hides the status time, the secondary button and the action button; jindu below shows the
        // action button again and may show the secondary button.
        control.stateTimeTv.setVisibility(View.GONE);
        control.stateTextTv.setVisibility(View.GONE);
        control.reserve_tv.setVisibility(View.GONE);
        bianhao[0] = bean.orderno;
        // created_at is in seconds, hence the factor of 1000 for the millisecond formatter; the
        // same conversion applies to every timestamp below.
        bianhao[1] = DateFormatUtils.long2Str_s(bean.created_at * 1000);

        OrderDetailBean d = new OrderDetailBean();
        // Placeholder row element. OrderTypeVo is an inner class, so it needs the enclosing
        // OrderDetailBean instance; the row binding never reads its contents.
        OrderDetailBean.OrderTypeVo item = d.new OrderTypeVo();
        // Price rows are rebuilt from scratch; addText drops any fee that is empty or not above 0,
        // so a zero weather fee or discount gets no row.
        list.clear();
        addText("运费合计", bean.freight + "");
        // The leading spaces indent the weight row under the freight total; addText matches keys
        // with contains, so the spaces do not change its suffix.
        addText("   单件重量", bean.single_weight);
        baojia = 0D;
        // baojia is reset first, so an earlier insured order does not leave its amount behind.
        if (bean.insured_price > 0D) {
            baojia = bean.insured_price;
            addText("保价费", bean.insured_price_pay + "");
        }

        addText("恶劣天气费", bean.severe_weather_price + "");
        addText("特殊时期费", bean.special_period_price + "");
        addText("优惠", bean.discount_price + "");
        addText("总计", bean.price + "");
        control.jindu_fl.setVisibility(View.VISIBLE);

        // Start and end of the pickup window as date-time text; the window length computed below
        // is in seconds.
        String zong_start = DateFormatUtils.long2Str(bean.appointment_take_time_start * 1000, true);
        String zong_end = DateFormatUtils.long2Str(bean.appointment_take_time_end * 1000, true);
        Long d1 = bean.appointment_take_time_end - bean.appointment_take_time_start;
        // Windows longer than two hours (7200 s) use the free-interval format; exactly two hours,
        // for example 09:00 to 11:00, goes to the day-label branch.
        if (d1 > 2 * 60 * 60) {
            //自由区间
            String today1 = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            String today2 = TimestampUtils.stampToDate(System.currentTimeMillis() + 86400000L, false);
            // A window starting today reads 今天 plus the start time, then the end time with today's
            // and tomorrow's dates and all spaces removed, so an overnight window shows only the
            // end clock time.
            if (zong_start.contains(today1)) {
                qujian_time = "今天" + zong_start.replace(today1, " ") + "—" + zong_end.replace(today1, "").replace(today2, "").replace(" ", "");
            } else {
                // Otherwise the text is the start date alone, a dash, and the end time with both
                // the start and end dates and all spaces removed.
                String today3 = TimestampUtils.stampToDate(bean.appointment_take_time_start * 1000, false);
                String today4 = TimestampUtils.stampToDate(bean.appointment_take_time_end * 1000, false);
                qujian_time = today3 + "—" + zong_end.replace(today3, "").replace(today4, "").replace(" ", "");
            }
        } else {
            String today1 = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            // Short windows get a day word for today, tomorrow or the day after. The code finds it
            // by matching the formatted date of now plus 0, 1 or 2 days (86400000 ms per day)
            // inside the start text.
            if (zong_start.contains(today1)) {
                qujian_time = "今天" + zong_start.replace(today1, " ") + "—" + zong_end.replace(today1, "").replace(" ", "");
            } else {
                String today2 = TimestampUtils.stampToDate(System.currentTimeMillis() + 86400000L, false);
                if (zong_start.contains(today2)) {
                    qujian_time = "明天" + zong_start.replace(today2, " ") + "—" + zong_end.replace(today2, "").replace(" ", "");
                } else {
                    String today3 = TimestampUtils.stampToDate(System.currentTimeMillis() + 172800000L, false);
                    if (zong_start.contains(today3)) {
                        qujian_time = "后天" + zong_start.replace(today3, " ") + "—" + zong_end.replace(today3, "").replace(" ", "");
                    } else {
                        // Any other day keeps the full start text and drops the first ten
                        // characters of the end text, which relies on the date part taking exactly
                        // ten characters.
                        qujian_time = zong_start.trim() + "—" + zong_end.substring(10).trim();
                    }
                }
            }
        }
        // Runs after detailBean is set, because jindu and setState read it.
        jindu(bean, bean.status);

        // Labels and the contents array are built together: five base entries, plus the void
        // reason for status -1, or the cancel time and cancel reason for status -2.
        xinxiList.clear();
        xinxiList.add("上门取件时间");
        xinxiList.add("货物类型");
        xinxiList.add("单件预估重量");
        xinxiList.add("保价");
        xinxiList.add("备注");


        if (bean.status == -1) {//作废
            // An empty note or reason becomes an empty string, and uninsured orders show 不保价 in
            // place of an amount.
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(bean.cargo_type_id), bean.single_weight + "kg", bean.insured_price > 0 ? bean.insured_price + "元" : "不保价", TextUtils.isEmpty(bean.note) ? "" : bean.note, TextUtils.isEmpty(bean.zuo_fei_msg) ? "" : bean.zuo_fei_msg};
            xinxiList.add("作废理由");
        } else if (bean.status == -2) {//客户取消
            String cancel_atText = DateFormatUtils.long2Str_s(bean.cancel_at * 1000);
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(bean.cargo_type_id), bean.single_weight + "kg", bean.insured_price > 0 ? bean.insured_price + "元" : "不保价", TextUtils.isEmpty(bean.note) ? "" : bean.note, cancel_atText};
            xinxiList.add("取消时间");
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(bean.cargo_type_id), bean.single_weight + "kg", bean.insured_price > 0 ? bean.insured_price + "元" : "不保价", TextUtils.isEmpty(bean.note) ? "" : bean.note, cancel_atText, TextUtils.isEmpty(bean.cancel_msg) ? "" : bean.cancel_msg};
            xinxiList.add("取消理由");
        } else {
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(bean.cargo_type_id), bean.single_weight + "kg", bean.insured_price > 0 ? bean.insured_price + "元" : "不保价", TextUtils.isEmpty(bean.note) ? "" : bean.note};

        }

        // Branch rows come from detail._dotBelong when it is present; addTextWangdian skips empty
        // values, and an empty list hides the branch block.
        wangdianList.clear();
        if (detailBean.detail != null && detailBean.detail._dotBelong != null) {
            LastLogBean dotBelong = detailBean.detail._dotBelong;
            addTextWangdian("网点名称", dotBelong.dot_name + "");
            addTextWangdian("联系电话", dotBelong.apply_mobile + "");
            addTextWangdian("网点地址", dotBelong.area_detail + "");
        }

        // A one-element list makes the outer adapter bind its single row again, using the fields
        // built above.
        adapter.setData(Arrays.asList(item));
    }

    /**
     * Adds a price row only for a non-empty value that parses above 0; a non-numeric value makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void addText(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(value) || Double.parseDouble(value) <= 0) {
        } else {
            map.put("key", key);
            // Weight keeps its raw text plus kg, and a discount of 5 becomes -5元. Other fees are
            // formatted to two decimals, so 12.5 becomes 12.50元, and the total gets no 元 suffix.
            if (key.contains("单件重量")) {
                map.put("value", value + "kg");
            } else if (key.contains("优惠")) {
                if (Double.parseDouble(value) > 0) {
                    map.put("value", "-" + value + "元");
                } else {
                    map.put("value", value + "元");
                }
            } else {
                String s = String.format("%.2f", Double.parseDouble(value));
                if (key.contains("总计")) {
                    map.put("value", s);
                } else {
                    map.put("value", s + "元");
                }
            }
            list.add(map);
        }
    }

    /**
     * Adds a branch row only when the value is non-empty.
     */
    private void addTextWangdian(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(value)) {
        } else {
            map.put("key", key);
            map.put("value", value);
            wangdianList.add(map);
        }
    }

    /**
     * Writes the new status into the stored order and re-applies the buttons and progress bar; it
     * requires fillData to have set detailBean.
     */
    public void jindu(int status) {
        detailBean.status = status;
        jindu(detailBean, status);
    }

    /**
     * Lights the progress bar, then picks the bottom action by status. Status 3 shows 核 价
     * (shoUpapp) and 8 shows 送达分拨 (express_song_da_dot). Statuses 5 and 11 hide the button, and
     * 13, 14 and 16 hide the whole bottom bar. The pay and contact section reads detailBean rather
     * than bean.
     */
    public void jindu(final ExpressBean bean, final int status) {
        setState(status);
        control.reserve_tv.setVisibility(View.VISIBLE);
        switch (status) {
            case 3:
                control.reserve_tv.setBackgroundResource(R.color.green);
                control.reserve_tv.setText("核 价");
                control.reserve_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shoUpapp(bean);
                    }
                });
                break;
            case 5:
                control.reserve_tv.setVisibility(View.GONE);
                break;
            case 8:
                control.reserve_tv.setBackgroundResource(R.color.blue2);
                control.reserve_tv.setText("送达分拨");
                control.reserve_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        express_song_da_dot();
                    }
                });
                break;
            case 11:
                control.reserve_tv.setVisibility(View.GONE);
                break;
            case 16:
            case 13:
            case 14:
                control.bottomLl.setVisibility(View.GONE);
                break;

            default:
                // Reached by every status not listed, such as 0 to 2, 4 or 9. Negative statuses
                // (void or customer-cancelled) hide the bottom bar and the progress area, and the
                // rest show the 接 单 button, which calls express_grab.
                if (status < 0) {
                    control.bottomLl.setVisibility(View.GONE);
                    control.jindu_fl.setVisibility(View.GONE);
                } else {
                    control.reserve_tv.setBackgroundResource(R.color.color_FAA912);
                    control.reserve_tv.setText("接 单");
                    control.reserve_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            express_grab();
                        }
                    });
                }
                break;
        }

        //支付金额
        if (status < 3) {
            //预估取件费
            control.pay_ll.setVisibility(View.VISIBLE);
            // Below status 3 the expected pickup income is shown, and the pay area gets a click
            // handler that does nothing.
            control.startTextTv.setText("预计收入");
            control.price_tv.setText(detailBean.pick_up_price + "");//取件费
            control.pay_ll.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        } else {
            control.pay_ll.setVisibility(View.GONE);
            // From status 3 upward the pay area is hidden; at 3 and 5 the secondary button cancels
            // the order, and at any other status it contacts the sender.
            if (status != 3 && status != 5) {
                control.stateTextTv.setText("联 系");
                control.stateTextTv.setVisibility(View.VISIBLE);
                control.stateTextTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when the sender's mobile is present, since phones
                        // dials that number.
                        if (detailBean != null && detailBean.detail != null) {
                            if (detailBean.detail._from_address != null && !TextUtils.isEmpty(detailBean.detail._from_address.mobile)) {
                                phones(detailBean);
                            }
                        }
                    }
                });
            } else {
                control.stateTextTv.setText("取消订单");
                control.stateTextTv.setVisibility(View.VISIBLE);
                control.stateTextTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog();
                    }
                });
            }
        }
    }

    /**
     * Builds a new dialog on each call; it needs bean.detail to be non-null, and dialing also
     * needs _from_address.
     */
    public void phones(ExpressBean bean) {
        View phone_view = layout.getLayoutInflater().inflate(R.layout.dialog_phone, null);
        DialogUtils phone_dialog = new DialogUtils(layout, phone_view, true);
        phone_view.findViewById(R.id.quxiao).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_dialog.dismiss();
            }
        });
        phone_view.findViewById(R.id.phone_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_dialog.dismiss();
                // ACTION_DIAL opens the dialer with the sender's number filled in; it does not
                // place the call itself.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bean.detail._from_address.mobile));
                ((KOrderInfoAty) layout).goIntent(phoneIntent);
            }
        });
        TextView name_tv = (TextView) phone_view.findViewById(R.id.wangdian_name);
        FrameLayout shanchuwangdian = phone_view.findViewById(R.id.shanchu);
        // Without a linked branch, the button label depends on type: 1 for the current branch, 2
        // for a nearby one. With a linked branch, only the button's background changes.
        if (bean.detail._dotBelong == null) {
            if (type == 1) {
                name_tv.setText("联系当前网点");
            } else if (type == 2) {
                name_tv.setText("联系附近网点");
            }
        } else {
            shanchuwangdian.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
        }
        shanchuwangdian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_dialog.dismiss();
                //判断是否有网点选择，有的话去显示之前的，没有的话看类型为1还是2
                if (bean.detail._dotBelong != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("_dot_belong_id", bean.detail._dotBelong.id);
                    ((KOrderInfoAty) layout).goIntent(CurrentSiteAty2.class, b);
                } else {
                    if (type == 1) {
                        ((KOrderInfoAty) layout).goIntent(CurrentSiteAty1.class);
                    } else if (type == 2) {
                        ((KOrderInfoAty) layout).goIntent(KBranchesListAty.class);
                    }
                }
            }
        });
        if (!phone_dialog.isShowing()) {
            phone_dialog.show();
        }
    }

    /**
     * Colours the progress bar orange below status 5 and blue from 5 on, then fills each step's
     * time from detailBean's timestamps.
     */
    public void setState(int status) {
        int color;
        int resid;
        if (status < 5) {
            color = R.color.color_orange;
            resid = R.drawable.jijian_circle_bg;
        } else {
            color = R.color.blue;
            resid = R.drawable.blue_circle_bg;
        }
        // each reached step also lights up all earlier steps
        switch (status) {
            // For status 8, the cases run from 8 down through 5 and 3, lighting the zhifu, hejia
            // and jiedan steps and their lines. Statuses not listed, such as 0 to 2 or 4, light
            // only the xiadan step.
            case 11:
            case 16:
            case 13:
            case 14:
                control.jichuChengTv.setVisibility(View.VISIBLE);
                control.jichuChengTv.setBackgroundResource(resid);
                control.jichuTv.setTextColor(layout.getRColor(color));
                control.line3.setBackgroundResource(color);
            case 8:
                control.zhifuChengTv.setVisibility(View.VISIBLE);
                control.zhifuChengTv.setBackgroundResource(resid);
                control.zhifuTv.setTextColor(layout.getRColor(color));
                control.line2.setBackgroundResource(color);

            case 5:
                control.hejiaChengTv.setVisibility(View.VISIBLE);
                control.hejiaChengTv.setBackgroundResource(resid);
                control.hejiaTv.setTextColor(layout.getRColor(color));
                control.line1.setBackgroundResource(color);
            case 3:
                control.jiedanChengTv.setVisibility(View.VISIBLE);
                control.jiedanChengTv.setBackgroundResource(resid);
                control.jiedanTv.setTextColor(layout.getRColor(color));
                control.line.setBackgroundResource(color);
                break;
        }
        // The xiadan step is always lit, in orange or blue according to status.
        control.xiadanChengTv.setBackgroundResource(resid);
        control.xiadanTv.setTextColor(layout.getRColor(color));

        // Each step time drops today's date so only the time shows; times on other days break date
        // and time onto two lines at the space.
        String today3 = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
        if (detailBean.song_da_dot_at != null) {
            String da_dot_timeText = DateFormatUtils.long2Str_s(detailBean.song_da_dot_at * 1000);
            String text1;
            if (da_dot_timeText.contains(today3)) {
                text1 = da_dot_timeText.replace(today3, "");
            } else {
                text1 = da_dot_timeText.replace(" ", "\n");
            }
            control.jichuTime.setText(text1);
        }

        if (detailBean.pick_up_at != null) {
            String dd_timeText = DateFormatUtils.long2Str_s(detailBean.pick_up_at * 1000);
            String text1;
            if (dd_timeText.contains(today3)) {
                text1 = dd_timeText.replace(today3, "");
            } else {
                text1 = dd_timeText.replace(" ", "\n");
            }
            control.zhifuTime.setText(text1);
        }

        if (detailBean.pricing_at != null) {
            String hejia_timeText = DateFormatUtils.long2Str_s(detailBean.pricing_at * 1000);
            String text1;
            if (hejia_timeText.contains(today3)) {
                text1 = hejia_timeText.replace(today3, "");
            } else {
                text1 = hejia_timeText.replace(" ", "\n");
            }
            control.hejiaTime.setText(text1);
        }
        if (detailBean.jie_dan_at != null) {
            String jiedan_timeText = DateFormatUtils.long2Str_s(detailBean.jie_dan_at * 1000);
            String text1;
            if (jiedan_timeText.contains(today3)) {
                text1 = jiedan_timeText.replace(today3, "");
            } else {
                text1 = jiedan_timeText.replace(" ", "\n");
            }
            control.jiedanTime.setText(text1);
        }

        if (detailBean.created_at != null) {
            String xiadan_timeText = DateFormatUtils.long2Str_s(detailBean.created_at * 1000);
            String text1;
            if (xiadan_timeText.contains(today3)) {
                text1 = xiadan_timeText.replace(today3, "");
            } else {
                // Order time is split at fixed positions: the first ten characters, then
                // everything after character 11. This relies on a ten-character date followed by
                // one separator.
                text1 = xiadan_timeText.substring(0, 10) + "\n" + xiadan_timeText.substring(11);
            }
            control.xiadanTime.setText(text1);
        }


    }
}
