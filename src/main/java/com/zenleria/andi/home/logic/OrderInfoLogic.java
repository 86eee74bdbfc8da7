/*
 * Renders a delivery order's detail screen from an ExpressBean and wires its status-dependent
 * buttons. fillData is the entry point. It stores the bean in detailBean, writes the sender and
 * recipient fields, rebuilds the price rows in list through addText and derives the pickup-time
 * label. It then calls jindu for the buttons and progress bar, fills the xinxiList labels with
 * their parallel contents values, and hands the outer adapter a one-item list. That item triggers
 * adapter(), which builds three nested list views from the shared fields rather than from its
 * argument, so initViews must run before fillData, and fillData before any row is drawn.
 */
package com.zenleria.andi.home.logic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LogisticsInfoAty;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.OrderDetailBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the item binder for its own outer adapter, so BaseListViewAdapter calls adapter() below
 * for each row it draws.
 */
public class OrderInfoLogic extends OrderInfoPayLogic implements BaseListViewAdapter.Interface1<OrderDetailBean.OrderTypeVo> {


    /**
     * Outer adapter bound to control.myListView; fillData gives it a single placeholder row.
     */
    BaseListViewAdapter adapter;
    /**
     * Price rows, each a map with "key" and "value"; rebuilt by fillData through addText and read
     * by the price list in adapter().
     */
    List<HashMap<String, String>> list;
    /**
     * Labels of the info list; their order must match the contents array index for index, because
     * each row reads contents at its own position.
     */
    ArrayList<String> xinxiList;
    /**
     * Last bean passed to fillData; adapter(), setState and the dial handlers read it, so it is
     * null until fillData has run.
     */
    ExpressBean detailBean;
    /**
     * Pickup-time text computed in fillData and placed first in contents.
     */
    String qujian_time;

    public OrderInfoLogic(OrderInfoAty layout, OrderInfoControl control) {
        super(layout, control);
    }


    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        xinxiList = new ArrayList<>();

        initAdapter();
    }


    /**
     * Called from initViews once the lists exist.
     */
    public void initAdapter() {
        adapter = new BaseListViewAdapter(layout, R.layout.zk_item_room_info);
        adapter.setInterface(this);
        control.myListView.setAdapter(adapter);
    }


    /**
     * Values for the info list, indexed by row position in step with xinxiList; a label without a
     * matching entry would throw ArrayIndexOutOfBoundsException when its row is drawn.
     */
    private String[] contents;
    private String[] contents1;

    /**
     * Builds the single outer row: the pickup code, then the info list, the order-number list and
     * the price list, each with a fresh nested adapter over the shared fields. The data argument
     * is the placeholder and is not read.
     */
    @Override
    public void adapter(ViewHoldItem viewHolder, final OrderDetailBean.OrderTypeVo data) {
        ListView listView = (ListView) viewHolder.getView(R.id.listView);
        ListView listView1 = (ListView) viewHolder.getView(R.id.listView1);
        ListView price_list = (ListView) viewHolder.getView(R.id.price_list);
        TextView qujianfei = (TextView) viewHolder.getView(R.id.qujianfei);
        LinearLayout pick_up_code_ll = (LinearLayout) viewHolder.getView(R.id.pick_up_code_ll);
        TextView pick_up_code = (TextView) viewHolder.getView(R.id.pick_up_code);

        // Statuses of 3 and above show the pickup code in orange when one is present; lower
        // statuses hide its row.
        if (detailBean.status >= 3) {
            if (!TextUtils.isEmpty(detailBean.pick_up_code)) {
                pick_up_code.setText(HtmlParser.buildSpannedText("取件码：<font color='#ff6c00' size='16'>" + detailBean.pick_up_code + "</font>", new CustomerTagHandler()));
                pick_up_code_ll.setVisibility(View.VISIBLE);
            }
        } else {
            pick_up_code_ll.setVisibility(View.GONE);
        }


        // Info list: each label is paired with contents at the same position, so with five labels
        // positions 0 to 4 read the pickup time, cargo type, weight, insured amount and note.
        BaseListViewAdapter adapter = new BaseListViewAdapter<String>(layout, R.layout.zk_item_room_info_cost);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, String data) {
                TextView textView = viewHolder.getViewText(R.id.item_key, data);
                TextView item_value = viewHolder.getViewText(R.id.item_value, contents[viewHolder.getPosition()]);
                viewHolder.getViewText(R.id.interval_tv, "单件预估重量");
                // Values default to color3; the switch only overrides the reason rows (red) and
                // the pickup-time row (orange), and the other cases keep the default.
                item_value.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color3));

                switch (data) {
                    case "取消理由":
                    case "作废理由":
                        item_value.setTextColor(((OrderInfoAty) layout).getRColor(R.color.red));
                        break;
                    case "单件预估重量":
                        break;
                    case "保价":
                        break;
                    case "备注":
                        break;
                    case "上门取件时间":
                        item_value.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color_orange));
                        break;
                    case "货物类型":
                        break;
                }
            }
        });

        adapter.setData(xinxiList);
        listView.setAdapter(adapter);


        // Order-number list with two fixed labels; each row's value is bianhao at its position, so
        // index 0 is the order number and index 1 the order time written by fillData.
        BaseListViewAdapter<String> adapter1 = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
        adapter1.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem viewHolder, String data) {
                TextView textView = viewHolder.getViewText(R.id.item_key, data);
                textView.setGravity(Gravity.LEFT);
                TextView item_value = viewHolder.getViewText(R.id.item_value, bianhao[viewHolder.getPosition()]);
                viewHolder.getViewText(R.id.interval_tv, "公告标题：");

                FrameLayout fuzhi_fl = (FrameLayout) viewHolder.getView(R.id.fuzhi_fl);
                // Resets the click handler first, so a row that is not the order-number row does
                // nothing on tap even if its view was set up before.
                fuzhi_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (data.equals("订单编号：")) {
                    fuzhi_fl.setVisibility(View.VISIBLE);
                    fuzhi_fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the order number to the clipboard, or shows a toast instead
                            // when it is empty.
                            if (TextUtils.isEmpty(bianhao[viewHolder.getPosition()])) {
                                ((OrderInfoAty) layout).showToast("暂无可复制内容");
                                return;
                            }
                            ClipboardManager cmb = (ClipboardManager) ((OrderInfoAty) layout).getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(bianhao[viewHolder.getPosition()]);
                            ToastUtils.showToast("订单编号已复制", layout);

                        }
                    });

                } else {
                    fuzhi_fl.setVisibility(View.GONE);
                }
            }
        });
        adapter1.setData(Arrays.asList(new String[]{"订单编号：", "下单时间："}));
        listView1.setAdapter(adapter1);


        // Price list over the rows built by addText.
        BaseListViewAdapter adapter2 = new BaseListViewAdapter<HashMap<String, String>>(layout, R.layout.item_order_info_price);
        adapter2.setInterface(new BaseListViewAdapter.Interface1<HashMap<String, String>>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, HashMap<String, String> data) {
                TextView key = viewHolder.getViewText(R.id.item_key, data.get("key"));
                TextView value = viewHolder.getViewText(R.id.item_value, data.get("value"));
                TextView text_tv = (TextView) viewHolder.getView(R.id.text_tv);
                LinearLayout price_ll = (LinearLayout) viewHolder.getView(R.id.price_ll);
                price_ll.setVisibility(View.GONE);
                viewHolder.getViewText(R.id.interval_tv, "单件预");
                value.setGravity(Gravity.RIGHT);
                value.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color4));
                key.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color4));
                // The total row moves its value into price_tv inside price_ll and hides the plain
                // value view; every other row shows the plain value and hides price_ll.
                if (data.get("key").contains("总计")) {
                    TextView price_tv = (TextView) viewHolder.getViewText(R.id.price_tv, data.get("value"));
                    value.setVisibility(View.GONE);
                    price_ll.setVisibility(View.VISIBLE);

                } else {
                    value.setVisibility(View.VISIBLE);
                    price_ll.setVisibility(View.GONE);

                }
                // The weight row uses color3; the insured-fee row shows the full insured amount
                // from baojia under the fee when it is above zero; rows other than these two hide
                // that note.
                if (data.get("key").contains("单件重量")) {
                    key.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color3));
                    value.setTextColor(((OrderInfoAty) layout).getRColor(R.color.color3));
                } else if (data.get("key").contains("保价费")) {
                    if (baojia > 0) {
                        text_tv.setVisibility(View.VISIBLE);
                        text_tv.setText("保价总金额" + baojia + "元");
                    }
                } else {
                    text_tv.setVisibility(View.GONE);
                }

            }
        });
        adapter2.setData(list);
        price_list.setAdapter(adapter2);

    }

    /**
     * Insured amount of the current order, reset to 0 by fillData and set only when insured_price
     * is positive; read by the price list.
     */
    double baojia;

    /**
     * Entry point for new order data. Timestamps in the bean are seconds and are multiplied by
     * 1000 before formatting.
     */
    public void fillData(ExpressBean data) {
        detailBean = data;
        control.nameTv.setText(data.from_address_name + " " + data.from_address_mobile);
        control.nameTv1.setText(data.to_address_name + " " + data.to_address_mobile);
        control.addressTv.setText(data.from_address_full_detail.replace(",", " "));
        control.addressTv1.setText(data.to_address_full_detail.replace(",", " "));
        control.stateTimeTv.setVisibility(View.GONE);
        control.stateTextTv.setVisibility(View.GONE);
        control.reserve_tv.setVisibility(View.GONE);
        // bianhao positions match the order-number list labels: 0 the order number, 1 the
        // formatted creation time.
        bianhao[0] = data.orderno;
        String xiadan_time = DateFormatUtils.long2Str_s(data.created_at * 1000);
        bianhao[1] = xiadan_time;
        // An empty placeholder item; only its presence matters, since adapter() ignores it.
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        OrderDetailBean.OrderTypeVo vo = orderDetailBean.new OrderTypeVo();

        // Rows are added in display order; addText skips any whose amount is empty or not above
        // zero, so a zero discount produces no row. The insured-fee row is only attempted when an
        // amount was insured.
        list.clear();
        String freight = data.freight;
        addText("运费合计", freight + "");
        addText("   单件重量", data.single_weight);
        baojia = 0;
        if (data.insured_price > 0) {
            baojia = data.insured_price;
            addText("保价费", data.insured_price_pay + "");
        }
        addText("恶劣天气费", data.severe_weather_price + "");
        addText("特殊时期费", data.special_period_price + "");
        addText("优惠", data.discount_price + "");
        addText("总计", data.price + "");
        // Both ends of the pickup window are converted from seconds to milliseconds.
        String time1 = DateFormatUtils.long2Str(data.appointment_take_time_start * 1000, true);

        String time2 = DateFormatUtils.long2Str(data.appointment_take_time_end * 1000, true);


        // Window length in seconds. For a start of 1000 and an end of 4600 the length is 3600,
        // which is within 7200, so a dated range is built; an end of 11800 gives 10800 and the
        // immediate-pickup label.
        Long valueTime = data.appointment_take_time_end - data.appointment_take_time_start;

        if (valueTime > 7200) {//立即取件
            qujian_time = "立即取件";
            Long currentTime = System.currentTimeMillis();
            Long qupjian = data.created_at + 150 * 60;//2个半小时
        } else {
            // Today's date string; when the start time contains it, the date is cut out of both
            // ends and "今天" prefixed, and the same test repeats for tomorrow and the day after
            // with 24 and 48 hours added.
            String dianqian_time = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            if (time1.contains(dianqian_time)) {
                qujian_time = "今天" + time1.replace(dianqian_time, " ") + "—" + time2.replace(dianqian_time, "").replace(" ", "");
            } else {
                String mingtian = TimestampUtils.stampToDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000, false);
                if (time1.contains(mingtian)) {
                    qujian_time = "明天" + time1.replace(mingtian, " ") + "—" + time2.replace(mingtian, "").replace(" ", "");

                } else {
                    String houtian = TimestampUtils.stampToDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2, false);
                    if (time1.contains(houtian)) {
                        qujian_time = "后天" + time1.replace(houtian, " ") + "—" + time2.replace(houtian, "").replace(" ", "");

                    } else {
                        // None of the three days matched: the full start is kept and the first 10
                        // characters are dropped from the end, the same width setState treats as
                        // the date part of a formatted time.
                        qujian_time = time1.trim()+"—" + time2.substring(10).trim();
                    }
                }

            }

        }


        // jindu runs before the info rows are built; it sets the buttons, pay bar and progress
        // bar, and its setState call relies on detailBean already being set above.
        int state = data.status;
        jindu(data, state);
        xinxiList.clear();
        xinxiList.add("上门取件时间");
        xinxiList.add("货物类型");
        xinxiList.add("单件预估重量");
        xinxiList.add("保价");
        xinxiList.add("备注");
        // Status -1 adds a void-reason row and -2 adds a cancel-time row and a cancel-reason row,
        // with contents built to hold one value per label in the same order. Other statuses keep
        // the five base labels.
        if (data.status == -1) {
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(data.cargo_type_id), data.single_predicted_weight + "kg", data.insured_price <= 0 ? "不保价" : data.insured_price + "元", TextUtils.isEmpty(data.note) ? "" : data.note, TextUtils.isEmpty(data.zuo_fei_msg) ? "" : data.zuo_fei_msg};
            xinxiList.add("作废理由");
        } else if (data.status == -2) {
            // cancel_at is seconds, converted to milliseconds for formatting.
            String quxiao_time = DateFormatUtils.long2Str_s(data.cancel_at * 1000);
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(data.cargo_type_id), data.single_predicted_weight + "kg", data.insured_price <= 0 ? "不保价" : data.insured_price + "元", TextUtils.isEmpty(data.note) ? "" : data.note, quxiao_time};
            xinxiList.add("取消时间");
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(data.cargo_type_id), data.single_predicted_weight + "kg", data.insured_price <= 0 ? "不保价" : data.insured_price + "元", TextUtils.isEmpty(data.note) ? "" : data.note, quxiao_time, TextUtils.isEmpty(data.cancel_msg) ? "" : data.cancel_msg};
            xinxiList.add("取消理由");

        } else {
            contents = new String[]{qujian_time, Constant.cargoTypesMap.get(data.cargo_type_id), data.single_predicted_weight + "kg", data.insured_price <= 0 ? "不保价" : data.insured_price + "元", TextUtils.isEmpty(data.note) ? "" : data.note};
        }

        // Setting the one-item list makes the outer adapter redraw, which runs adapter() with the
        // data computed above.
        List<OrderDetailBean.OrderTypeVo> lis = new ArrayList<>();
        lis.add(vo);
        adapter.setData(lis);


    }

    /**
     * Adds one price row when cost parses to a value above zero; empty or non-positive amounts add
     * nothing, and a non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    private void addText(String name, String cost) {

        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(cost) && !(Double.parseDouble(cost) <= 0)) {
            map.put("key", name);
            // Weight keeps the raw text with "kg", the discount gets a leading minus and "元", and
            // other amounts are formatted to two decimals, with "元" added except on the total. For
            // example "12.5" for freight becomes "12.50元", "3" for the discount becomes "-3元" and
            // "40" for the total becomes "40.00".
            if (name.contains("单件重量")) {//单件重量
                map.put("value", cost + "kg");
            } else if (name.contains("优惠")) {//优惠
                if (Double.parseDouble(cost) > 0) {
                    map.put("value", "-" + cost + "元");
                } else {
                    map.put("value", cost + "元");
                }
            } else {
                String s = String.format("%.2f", Double.parseDouble(cost));
                if (name.contains("总计")) {
                    map.put("value", s);
                } else {
                    map.put("value", s + "元");
                }
            }


            list.add(map);
        }
    }

    /**
     * Sets the action buttons and progress bar from the order status (state) and the trade status.
     * A trade status below 2 and one of 2 or more take separate branches, and a negative state
     * then overrides both by hiding the progress bar and offering a new order.
     */
    public void jindu(final ExpressBean data, int state) {
        control.pay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType(data);
            }
        });
        // a reload after paying hides the pay button again
        control.pay_ll.setVisibility(View.GONE);
        int status = data.status_trade;
        control.reserve_tv.setTextColor(layout.getRColor(R.color.white));

        // Trade status below 2: state 3 marks progress up to step 3 and offers cancelling; states
        // 5, 8, 11, 13, 14 and 16 mark progress up to step 5 and show the pay bar with the order
        // price.
        if (status < 2) {
            switch (state) {
                case 3:
                    setState(3);
                    break;
                case 5:
                case 8:
                case 11:
                case 16:
                case 13:
                case 14:
                    setState(5);
                    break;
                default:
                    break;
            }
            switch (state) {
                case 3:
                    control.stateTextTv.setText("取消订单");
                    control.stateTextTv.setVisibility(View.VISIBLE);
                    control.stateTextTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog();

                        }
                    });
                    break;
                case 5:
                case 8:
                case 11:
                case 16:
                case 13:
                case 14:
                    control.price_tv.setText(data.price);
                    control.pay_ll.setVisibility(View.VISIBLE);
                    break;
            }
            // The right button depends on state ranges checked in order: 1 or 2 also offers
            // cancelling plus a new order, 13 and above dials the outlet's number, and 3 up to 12
            // dials the courier. For example state 3 gets both the cancel button and the courier
            // button.
            if (state > 0 && state < 3) {
                control.stateTextTv.setText("取消订单");
                control.stateTextTv.setVisibility(View.VISIBLE);
                control.stateTextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog();

                    }
                });

                control.reserve_tv.setBackgroundResource(R.color.blue);
                control.reserve_tv.setText("再下一单");
                control.reserve_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderInfoAty) layout).goIntent(MailAty.class);

                    }
                });
            } else if (state >= 13) {
                control.reserve_tv.setBackgroundResource(R.color.green);
                control.reserve_tv.setText("联系网点");
                control.reserve_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only when every link to the mobile number is present and the
                        // number is not empty; otherwise the tap does nothing. The courier and
                        // later handlers follow the same rule.
                        if (detailBean != null && detailBean.detail != null && detailBean.detail._dotBelong != null && !TextUtils.isEmpty(detailBean.detail._dotBelong.apply_mobile)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // 创建Uri对象
                            Uri uri = Uri.parse("tel:" + detailBean.detail._dotBelong.apply_mobile);
                            intent.setData(uri);
                            ((OrderInfoAty) layout).goIntent(intent);
                        }

                    }
                });
            } else if (state >= 3) {
                control.reserve_tv.setBackgroundResource(R.color.blue);
                control.reserve_tv.setText("联系收件员");
                control.reserve_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailBean != null && detailBean.detail != null && detailBean.detail._courier != null && !TextUtils.isEmpty(detailBean.detail._courier.apply_mobile)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // 创建Uri对象
                            Uri uri = Uri.parse("tel:" + detailBean.detail._courier.apply_mobile);
                            intent.setData(uri);
                            ((OrderInfoAty) layout).goIntent(intent);

                        }

                    }
                });
            }

        } else {
            // Trade status 2 or more: left_fl starts hidden and the cases below show it only where
            // a left button is offered.
            control.left_fl.setVisibility(View.GONE);
            switch (state) {

                // State 5 has no break, so after showing left_fl and the cancel button it falls
                // through and also sets the courier button of states 8 and 11.
                case 5:
                    control.left_fl.setVisibility(View.VISIBLE);
                    control.stateTextTv.setText("取消订单");
                    control.stateTextTv.setVisibility(View.VISIBLE);
                    control.stateTextTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog();

                        }
                    });
                case 8:
                case 11:
                    control.reserve_tv.setBackgroundResource(R.color.blue);
                    control.reserve_tv.setText("联系收件员");
                    control.reserve_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detailBean != null && detailBean.detail != null && detailBean.detail._courier != null && !TextUtils.isEmpty(detailBean.detail._courier.apply_mobile)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // 创建Uri对象
                                Uri uri = Uri.parse("tel:" + detailBean.detail._courier.apply_mobile);
                                intent.setData(uri);
                                ((OrderInfoAty) layout).goIntent(intent);
                            }

                        }
                    });
                    break;
                // State 16 has no break, so after adding the logistics button it falls through and
                // also sets the outlet button of states 13 and 14.
                case 16:

                    control.left_fl.setVisibility(View.VISIBLE);

                    control.stateTextTv.setText("查看物流");
                    control.stateTextTv.setVisibility(View.VISIBLE);
                    control.stateTextTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logistics screen receives the order id along with the express
                            // and order numbers.
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("express_orderno", data.express_orderno);
                            bundle.putString("orderno", data.orderno);
                            ((OrderInfoAty) layout).goIntent(LogisticsInfoAty.class, bundle);

                        }
                    });
                case 13:
                case 14:
                    control.reserve_tv.setBackgroundResource(R.color.green);
                    control.reserve_tv.setText("联系网点");
                    control.reserve_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detailBean != null && detailBean.detail != null && detailBean.detail._dotBelong != null && !TextUtils.isEmpty(detailBean.detail._dotBelong.apply_mobile)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // 创建Uri对象
                                Uri uri = Uri.parse("tel:" + detailBean.detail._dotBelong.apply_mobile);
                                intent.setData(uri);
                                ((OrderInfoAty) layout).goIntent(intent);
                            }

                        }
                    });
                    break;
                default:
                    break;
            }
            // Progress is marked at least to step 8 here; for example state 5 is shown as 8, while
            // 13 stays 13.
            if (state < 8) {
                setState(8);
            } else {
                setState(state);
            }
        }

        // Negative states replace the progress bar and right button with a single reorder button;
        // all other states show both.
        if (state < 0) {
            control.jindu_fl.setVisibility(View.GONE);
            control.reserve_tv.setVisibility(View.GONE);

            control.stateTextTv.setVisibility(View.VISIBLE);
            control.stateTextTv.setText("重新下单");
            control.stateTextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderInfoAty) layout).goIntent(MailAty.class);

                }
            });
        } else {
            control.jindu_fl.setVisibility(View.VISIBLE);
            control.reserve_tv.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Colours the progress bar up to the given step and fills in each step's time. Steps below 5
     * use orange and the rest blue. The cases fall through from 16 down to 3, so a higher step
     * also marks every lower one: 8 marks the pay, pricing and accept steps, and the order-placed
     * step is marked for any value. Values outside the listed cases mark only the order-placed
     * step.
     */
    public void setState(int state) {
        int color;
        int chaturl;
        if (state < 5) {
            color = R.color.color_orange;
            chaturl = R.drawable.orange_circle_bg;
        } else {
            color = R.color.blue;
            chaturl = R.drawable.blue_circle_bg;
        }

        switch (state) {
            case 16:
                control.jichuChengTv.setVisibility(View.VISIBLE);
                control.jichuChengTv.setBackgroundResource(chaturl);
                control.jichuTv.setTextColor(layout.getRColor(color));
                control.line3.setBackgroundResource(color);
            case 8:
            case 11:
            case 13:
            case 14:
                control.zhifuChengTv.setVisibility(View.VISIBLE);
                control.zhifuChengTv.setBackgroundResource(chaturl);
                control.zhifuTv.setTextColor(layout.getRColor(color));
                control.line2.setBackgroundResource(color);
            case 5:
                control.hejiaChengTv.setVisibility(View.VISIBLE);
                control.hejiaChengTv.setBackgroundResource(chaturl);
                control.hejiaTv.setTextColor(layout.getRColor(color));
                control.line1.setBackgroundResource(color);
            case 3:
                control.jiedanChengTv.setVisibility(View.VISIBLE);
                control.jiedanChengTv.setBackgroundResource(chaturl);
                control.jiedanTv.setTextColor(layout.getRColor(color));
                control.line.setBackgroundResource(color);
                break;
            default:
                break;
        }
        control.xiadanChengTv.setBackgroundResource(chaturl);
        control.xiadanTv.setTextColor(layout.getRColor(color));

        // Today's date string; a step time on today is shown without the date, and any other is
        // split onto two lines at its spaces. Reads detailBean, so fillData must have set it.
        String currentTime = TimestampUtils.stampToDate(System.currentTimeMillis(), false);

        // Each timestamp is optional and is skipped when null, leaving that step's time view as it
        // was.
        if (detailBean.ji_chu_at != null) {
            String jichu = DateFormatUtils.long2Str_s(detailBean.ji_chu_at * 1000);
            if (jichu.contains(currentTime)) {
                jichu = jichu.replace(currentTime, "");
            } else {
                jichu = jichu.replace(" ", "\n");
            }
            control.jichuTime.setText(jichu);
        }
        if (detailBean.pay_at != null) {

            String zhifu = DateFormatUtils.long2Str_s(detailBean.pay_at * 1000);
            if (zhifu.contains(currentTime)) {
                zhifu = zhifu.replace(currentTime, "");
            } else {
                zhifu = zhifu.replace(" ", "\n");
            }
            control.zhifuTime.setText(zhifu);
        }
        if (detailBean.pricing_at != null) {

            String zhifu = DateFormatUtils.long2Str_s(detailBean.pricing_at * 1000);
            if (zhifu.contains(currentTime)) {
                zhifu = zhifu.replace(currentTime, "");
            } else {
                zhifu = zhifu.replace(" ", "\n");
            }
            control.hejiaTime.setText(zhifu);
        }
        if (detailBean.jie_dan_at != null) {

            String jiedan = DateFormatUtils.long2Str_s(detailBean.jie_dan_at * 1000);
            if (jiedan.contains(currentTime)) {
                jiedan = jiedan.replace(currentTime, "");
            } else {
                jiedan = jiedan.replace(" ", "\n");
            }
            control.jiedanTime.setText(jiedan);
        }
        if (detailBean.created_at != null) {
            String xiadan = DateFormatUtils.long2Str_s(detailBean.created_at * 1000);
            if (xiadan.contains(currentTime)) {
                xiadan = xiadan.replace(currentTime, "");
            } else {
                // Creation time is split at fixed offsets: the first 10 characters, a line break,
                // then everything after the character at index 10.
                xiadan = xiadan.substring(0, 10) + "\n" + xiadan.substring(11);
            }
            control.xiadanTime.setText(xiadan);
        }
    }


}
