/*
 * Binds courier order rows (ExpressBean) into a list hosted by a KOrderFg fragment. Each row's
 * status label, time text, price text and tap actions come from the order's status and
 * status_trade codes. setItemView drives every bind: it sets the labels, calls setText (which
 * calls setTextNoMonth) for the time and month header, then wires the click, long-click, copy,
 * print and payment handlers. Month headers depend on the fragment's shared set of month keys plus
 * a type value of 2 written back onto the bean, so the first row bound for a month keeps its
 * header when it is bound again. Deleting a row needs a confirmation dialog and a POST; the row is
 * removed only when the POST succeeds.
 */
package com.zenleria.andi_knight.adapter;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.fm.KOrderFg;
import com.zenleria.andi_knight.fm.KOrderFg2;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.DoubleUtil;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * Row adapter for the host activity type and ExpressBean rows. The BaseRecyclerViewAdapter held in
 * mBaseRecyclerViewAdapter is built around this object and supplies items by position.
 */
public class KOrderFgAdapter1 extends Recycler<BaseActivity, ExpressBean> {
    KOrderFg kOrderFg;

    /**
     * The fragment must be a KOrderFg, because the cast below throws otherwise. mContext is taken
     * from that fragment's mAppCompat, so every dialog, toast and navigation goes through the host
     * activity.
     */
    public KOrderFgAdapter1(BaseFragment fragment) {
        this.mContext = fragment.mAppCompat;
        this.kOrderFg = (KOrderFg) fragment;
        hashMap = new HashMap<>();
        // Keeps the first five characters of the current time as formatted by long2Str. Month
        // labels strip this prefix, so months of the current year show only their month part.
        year = DateFormatUtils.long2Str(System.currentTimeMillis(), false).substring(0, 5);
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder helper, int position) {
        ExpressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView top_tv = helper.getView(R.id.top_tv);
        // Only the first row keeps top_tv's space (INVISIBLE); every other row collapses it
        // (GONE).
        if (position == 0) top_tv.setVisibility(View.INVISIBLE);
        else top_tv.setVisibility(View.GONE);

        LinearLayout pay_ll = helper.getView(R.id.pay_ll);
        // The payment bar starts hidden on every bind and is shown only for unpaid rows further
        // down.
        pay_ll.setVisibility(View.GONE);

        TextView month_tv = helper.getView(R.id.month_tv);

        helper.getViewText(R.id.name_tv, bean.from_address_name);
        helper.getViewText(R.id.name_tv1, bean.to_address_name);

        TextView state_tv = helper.getView(R.id.state_tv);
        state_tv.setTextColor(mContext.getRColor(R.color.color3));

        TextView state_name = helper.getView(R.id.state_name);
        state_name.setVisibility(View.VISIBLE);
        // status_trade below 2 marks an unpaid order, per the existing 待付款 comment further down.
        // In this branch several progress statuses are relabelled as pickup.
        if (bean.status_trade < 2) {
            switch (bean.status) {
                case -1:
                    state_tv.setText("作废时间：");
                    break;
                case -2:
                    state_tv.setText("取消时间：");
                    break;
                case 3:
                    state_tv.setText("取件码：");
                    break;
                case 1:
                case 2:
                    state_tv.setText("预计上门：");
                    break;
                case -10:
                    state_tv.setText("删除时间：");
                    break;
                case 5:
                    state_tv.setText("核价时间：");
                    // Status 5 is rewritten to 8 on the bean itself, and the label ends as 取件时间
                    // (pickup time). Everything later in this bind sees 8: the state name, the
                    // time text and the long-click check.
                    bean.status = 8;
                    state_tv.setText("取件时间：");
                    break;
                case 13:
                case 14:
                case 8:
                case 11:
                case 16:
                    // Statuses 13, 14, 8, 11 and 16 all collapse to 8 while unpaid. The bean is
                    // mutated, so later binds of the same object also see 8.
                    bean.status = 8;
                    state_tv.setText("取件时间：");
                    break;
            }
        } else {
            // Paid orders keep their own status, and each progress status gets its own time label,
            // such as collection at the outlet, delivered to the outlet, or sent.
            switch (bean.status) {
                case -1:
                    state_tv.setText("作废时间：");
                    break;
                case -2:
                    state_tv.setText("取消时间：");
                    break;
                case -10:
                    state_tv.setText("删除时间：");
                    break;
                case 5:
                    state_tv.setText("核价时间：");
                    break;
                case 13:
                case 14:
                    state_tv.setText("网点揽件：");
                    break;
                case 11:
                    state_tv.setText("送达网点：");
                    break;
                case 8:
                    state_tv.setText("取件时间：");
                    break;
                case 16:
                    state_tv.setText("寄出时间：");
                    break;
            }
        }
        // State name order: 1 is awaiting acceptance, 3 is awaiting pickup, and anything above 3
        // is either unpaid or a progress state. Everything else falls to the final switch; for
        // example, status 2 hits its default and hides state_name.
        if (bean.status == 1) {
            state_name.setText("待接单");
            state_name.setTextColor(mContext.getRColor(R.color.color3));
        } else if (bean.status == 3) {
            state_name.setText("待取件");
            state_name.setTextColor(mContext.getRColor(R.color.color5));
        } else if (bean.status > 3) {
            if (bean.status_trade < 2) { //待付款
                pay_ll.setVisibility(View.VISIBLE);
                // Both hosts show the same 待付款 text; only the colour depends on whether the host
                // is a KOrderAty.
                if (mContext instanceof KOrderAty) {
                    state_name.setText("待付款");
                    state_name.setTextColor(mContext.getRColor(R.color.color_orange));
                } else {
                    state_name.setText("待付款");
                    state_name.setTextColor(mContext.getRColor(R.color.red));
                }
                // item_1 opens the order detail screen with the id passed as a string. item_2
                // hands the whole bean to the host activity's logic.payType, so the host must be a
                // KOrderAty.
                helper.getView(R.id.item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.id + "");
                        mContext.goIntent(KOrderInfoAty.class, bundle);
                    }
                });
                helper.getView(R.id.item_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((KOrderAty) kOrderFg.mAppCompat).logic.payType(bean);
                    }
                });
            } else {
                // Paid progress statuses each get a fixed label and colour; statuses not listed
                // here leave state_name's text untouched.
                switch (bean.status) {
                    case 13:
                    case 14:
                        state_name.setText("网点已揽件");
                        state_name.setTextColor(mContext.getRColor(R.color.color7));
                        break;
                    case 11:
                        state_name.setText("送达网点");
                        state_name.setTextColor(mContext.getRColor(R.color.prompt_color));
                        break;
                    case 5:
                        state_name.setText("已付款");
                        state_name.setTextColor(mContext.getRColor(R.color.black));
                        break;
                    case 8:
                        state_name.setText("已取件");
                        state_name.setTextColor(mContext.getRColor(R.color.color_orange));
                        break;
                    case 16:
                        state_name.setText("已完成");
                        state_name.setTextColor(mContext.getRColor(R.color.color3));
                        break;
                }
            }
        } else {
            switch (bean.status) {
                case -2:
                    state_name.setText("已取消");
                    state_name.setTextColor(mContext.getRColor(R.color.color3));
                    break;
                case -1:
                    state_name.setText("已作废");
                    state_name.setTextColor(mContext.getRColor(R.color.color8));
                    break;
                case -10:
                    state_name.setText("已删除");
                    state_name.setTextColor(mContext.getRColor(R.color.color3));
                    break;
                default:
                    state_name.setVisibility(View.GONE);
                    break;
            }
        }
        // The waybill row is hidden unless detail._express_info exists and has a non-empty number.
        // bean.detail itself is dereferenced without a check.
        LinearLayout yundanhao_ll = helper.getView(R.id.yundanhao_ll);
        yundanhao_ll.setVisibility(View.GONE);
        if (bean.detail._express_info != null && !TextUtils.isEmpty(bean.detail._express_info._express_orderno)) {
            yundanhao_ll.setVisibility(View.VISIBLE);
            TextView orderNo = helper.getView(R.id.orderNo);
            ImageView kd_iv = helper.getView(R.id.kd_iv);
            ImageView fuzhi_iv = helper.getView(R.id.fuzhi_iv);
            // The carrier logo is loaded only when its URL is non-empty. thumbnail(0.01f) makes
            // Glide show a 1%-size version of the image while the full one loads.
            if (!TextUtils.isEmpty(bean.detail._express_info._express_channel_logo))
                Glide.with(mContext).load(bean.detail._express_info._express_channel_logo).thumbnail(0.01f)
                        .into(kd_iv);
            orderNo.setText(bean.detail._express_info._express_orderno);
            fuzhi_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty express_orderno on the bean blocks copying with a toast. Otherwise
                    // the clipboard gets the waybill number from the detail, followed by the
                    // channel name when one is set.
                    if (TextUtils.isEmpty(bean.express_orderno)) {
                        mContext.showToast("暂无可复制内容");
                        return;
                    }
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(TextUtils.isEmpty(bean.detail._express_info._express_channel_name) ? (bean.detail._express_info._express_orderno)
                            : (bean.detail._express_info._express_orderno + bean.detail._express_info._express_channel_name));
                    mContext.showToast("运单信息已复制");
                }
            });
        }
        TextView start_time = helper.getView(R.id.start_time);
        // setText has to run before the type check below: it hides month_tv and may flag this row
        // as the first of its month by setting type to 2.
        String str = setText(position, bean, start_time, month_tv);

        // On a later bind the month key is already in the fragment's set, so setText no longer
        // shows the header. A row already flagged type 2 shows it again here from the returned
        // key.
        if (bean.type == 2) {
            month_tv.setVisibility(View.VISIBLE);
            month_tv.setText(str.replace(year, "") + "月");
        }
        helper.getViewText(R.id.city_tv, bean.from_address_city);
        helper.getViewText(R.id.city_tv1, bean.to_address_city);
        ImageView jiaobiao_iv = helper.getView(R.id.jiaobiao_iv);
        LinearLayout bottom_ll = helper.getView(R.id.bottom_ll);
        // The corner icon starts hidden and is shown only for completed or unpaid rows in
        // non-KOrderFg2 lists.
        jiaobiao_iv.setVisibility(View.GONE);

        TextView bcdy_tv = helper.getView(R.id.bcdy_tv);
        bcdy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a printer already connected, printing goes straight to the host activity's
                // logic. Otherwise the three permissions are requested first.
                if (Constant.bluetooth_connect) {
                    ((KOrderAty) kOrderFg.mAppCompat).logic.one_key_print(bean.id);
                } else {
                    // RxPermissions emits true only when all the requested permissions are
                    // granted. Only then does the Bluetooth screen open; a denial does nothing.
                    new RxPermissions(mContext).request(Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        mContext.goIntent(BluetoothAty.class);
                                    }
                                }
                            });
                }
            }
        });
        // In lists other than KOrderFg2, tapping a row does one of three things: it toggles the
        // payment bar (unpaid rows), toggles the print button (status 16), or opens the detail
        // screen. The corner icon swaps to match the toggle.
        if (!(kOrderFg instanceof KOrderFg2)) {
            if (bean.status == 16 || bean.status_trade < 2) {
                jiaobiao_iv.setVisibility(View.VISIBLE);
                jiaobiao_iv.setImageResource(R.mipmap.youjiaobiao_icon);
            }
            helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.id + "");
                    if (bean.status == -2) {
                        mContext.showToast("该状态下，无法查看订单。");
                    }
                    // The toggles read the view's current visibility, so their state lives in this
                    // row's views rather than in the bean.
                    if (bean.status_trade < 2) {
                        if (pay_ll.getVisibility() == View.GONE) {
                            pay_ll.setVisibility(View.VISIBLE);
                            jiaobiao_iv.setImageResource(R.mipmap.xiajiaobiao_icon);
                        } else {
                            pay_ll.setVisibility(View.GONE);
                            jiaobiao_iv.setImageResource(R.mipmap.youjiaobiao_icon);
                        }
                    } else {
                        if (bean.status == 16) {
                            if (bcdy_tv.getVisibility() == View.GONE) {
                                bcdy_tv.setVisibility(View.VISIBLE);
                                jiaobiao_iv.setImageResource(R.mipmap.xiajiaobiao_icon);
                            } else {
                                bcdy_tv.setVisibility(View.GONE);
                                jiaobiao_iv.setImageResource(R.mipmap.youjiaobiao_icon);
                            }
                        } else mContext.goIntent(KOrderInfoAty.class, bundle);
                    }
                }
            });
        } else {
            // KOrderFg2 rows skip the toggles and always open OrderInfoAty with the order id.
            helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.id + "");
                    mContext.goIntent(OrderInfoAty.class, bundle);
                }
            });
        }

        TextView price = helper.getView(R.id.price);
        price.setTextColor(mContext.getRColor(R.color.color3));
        // In a KOrderAty the price text is chosen by reading back the state name set above, so a
        // change to those label strings changes which branch runs.
        if (mContext instanceof KOrderAty) {
            String trim = state_name.getText().toString().trim();
            if (trim.equals("已完成")) {
                String kdata;
                String money = "";
                // With an exclusive package id and a positive exclusive_fee, income is
                // estimate_pick_up_price minus exclusive_fee. For example, 12.5 and 2.0 give 10.5.
                // Otherwise pick_up_price is shown.
                if (!TextUtils.isEmpty(bean.detail._courier_exclusive_package_id) && bean.exclusive_fee > 0.00) {
                    money = "" + DoubleUtil.sub(Double.valueOf(bean.estimate_pick_up_price), Double.valueOf(bean.exclusive_fee));
                    kdata = "本单收入 <font color='#ff6c00' size='15'>" + money + "</font>元";
                } else {
                    kdata = "本单收入<font color='#3594FC' size='15'>" + bean.pick_up_price + "</font>元";
                }
                price.setText(HtmlParser.buildSpannedText(kdata, new CustomerTagHandler()));
            } else if (trim.equals("已取消")) {
                // A cancelled order shows its courier fine when positive; otherwise it shows 不处罚
                // (no penalty) in another colour.
                if (bean.courier_cancel_fine > 0.00) {
                    price.setText(HtmlParser.buildSpannedText("处罚<font color='#ff6c00' size='15'>" + bean.courier_cancel_fine + "</font>元", new CustomerTagHandler()));
                } else {
                    price.setTextColor(mContext.getRColor(R.color.color2));
                    price.setText("不处罚");
                }
            } else {
                price.setText(HtmlParser.buildSpannedText("本单收入<font color='#ff6c00' size='15'>" + bean.pick_up_price + "</font>元", new CustomerTagHandler()));
            }
        } else {
            // Hosts other than KOrderAty show the order's price plus 元, in orange.
            price.setTextColor(mContext.getRColor(R.color.color_orange));
            helper.getViewText(R.id.price, bean.price + "元");
        }
        // Long-press deletion is offered only outside KOrderAty, and only for deleted (-10),
        // completed (16), cancelled (-2) or voided (-1) orders. Any other status gets a toast.
        helper.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(mContext instanceof KOrderAty)) {
                    if (bean.status == -10 || bean.status == 16 || bean.status == -2 || bean.status == -1) {
                        deleteItem(bean.id, position);
                    } else {
                        mContext.showToast("该状态下的订单不能删除。");
                    }
                }
                // Returning true consumes the long press, so the row's click handler does not also
                // fire.
                return true;
            }
        });
    }

    HashMap<Long, HashMap<String, String>> hashMap;
    String year;

    /**
     * Returns the month key for this row, or the raw time text when that text is empty or contains
     * 暂无. The first row bound for each new key gets the visible month header.
     */
    public String setText(final int position, final ExpressBean bean, TextView text, final TextView month_tv) {
        String s1 = setTextNoMonth(position, bean, text, month_tv);
        if (!TextUtils.isEmpty(s1) && !s1.contains("暂无")) {
            // The first seven characters of the time text serve as the month key, and this assumes
            // the text is at least that long.
            s1 = s1.substring(0, 7);
            // kOrderFg.set is shared across all binds, so only the first row to bind a given key
            // owns its header. The bean's type is set to 2 to remember that.
            if (!kOrderFg.set.contains(s1)) {
                kOrderFg.set.add(s1);
                month_tv.setVisibility(View.VISIBLE);
                month_tv.setText(s1.replace(year, "") + "月");
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
        }
        return s1;
    }

    /**
     * Fills the time text for the row's status. Stored times are seconds, multiplied by 1000 into
     * milliseconds before formatting, and a null time shows 暂无. Status 3 shows the pickup code
     * instead. Returns the trimmed text that was set.
     */
    public String setTextNoMonth(final int position, final ExpressBean bean, TextView text, TextView month_tv) {
        // The colour is reset on each bind because status 3 switches it to orange.
        text.setTextColor(mContext.getRColor(R.color.color4));
        switch (bean.status) {
            case 5:
                if (bean.pricing_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.pricing_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case -2:
                if (bean.cancel_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.cancel_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case -1:
                if (bean.zuo_fei_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.zuo_fei_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case -10:
                if (bean.delete_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.delete_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case 3:
                if (bean.pick_up_code != null) {
                    text.setText(bean.pick_up_code);
                    text.setTextColor(mContext.getRColor(R.color.color_orange));
                } else {
                    text.setText("暂无");
                }
                break;
            case 8:
                if (bean.pick_up_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.pick_up_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case 11:
                if (bean.song_da_dot_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.song_da_dot_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case 16:
                if (bean.ji_chu_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.ji_chu_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
            case 1:
            case 2:
                String str = DateFormatUtils.long2Str(bean.appointment_take_time_start * 1000, true);
                String str2 = DateFormatUtils.long2Str(bean.appointment_take_time_end * 1000, true);
                String st = "";
                // A pickup window longer than 7200 seconds (two hours) shows as immediate pickup.
                // For example, a start and end 10800 seconds apart give 立即取件, while exactly 7200
                // apart fall through to the date text.
                if (Long.valueOf(bean.appointment_take_time_end - bean.appointment_take_time_start) > 7200) {
                    st = "立即取件";
                } else {
                    // If the formatted start contains today's date, that date is replaced by 今天
                    // (today). The end time is reduced to its time part by removing the date and
                    // spaces.
                    String day = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
                    if (str.contains(day)) {
                        st = "今天" + str.replace(day, " ") + "—" + str2.replace(day, "").replace(" ", "");
                    } else {
                        // The same check repeats for the dates 24 and 48 hours ahead, labelled
                        // tomorrow and the day after.
                        String day0 = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24, false);
                        if (str.contains(day0)) {
                            st = "明天" + str.replace(day0, " ") + "—" + str2.replace(day0, "").replace(" ", "");
                        } else {
                            String day1 = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 48, false);
                            if (str.contains(day1)) {
                                st = "后天" + str.replace(day1, " ") + "—" + str2.replace(day1, "").replace(" ", "");
                            } else {
                                // For any other day, the full start text is followed by the end
                                // text from index 10 onward, which drops the end's leading
                                // characters.
                                st = str.trim() + "—" + str2.substring(10).trim();
                            }
                        }
                    }
                }
                text.setText(st);
                break;
            case 13:
            case 14:
                if (bean.collect_at != null) {
                    text.setText(DateFormatUtils.long2Str_s(bean.collect_at * 1000L));
                } else {
                    text.setText("暂无");
                }
                break;
        }
        // The month header is always hidden here; setText or setItemView shows it again only when
        // this row owns its month.
        month_tv.setVisibility(View.GONE);
        return text.getText().toString().trim();
    }


    /**
     * Each position gets its own view type, so the list never reuses one row's views for another
     * position. The visibility toggles therefore stay with their row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the most recently created dialog so that its onOk callback can dismiss it.
     */
    DialogUtils utils;

    /**
     * Builds a cancelable confirmation dialog; confirming closes it and sends the delete request
     * for this id and position.
     */
    private void deleteItem(final long id, final int position) {
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                express_delete(id, position);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_k_order;
    }

    /**
     * POSTs the order id and parses the reply as CargoTypesListBean. Only a status of 200 removes
     * the row, at the position captured when the long press was set up; any other reply leaves the
     * list unchanged.
     */
    public void express_delete(long id, final int position) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_DELETE, params, CargoTypesListBean.class,
                new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
                    @Override
                    public void onSuccess(CargoTypesListBean response) {
                        if (response.status == 200) {
                            mBaseRecyclerViewAdapter.deleteItem(position);
                        }
                    }
                });
    }
}
