/*
 * Binds courier express orders into list rows and runs the server actions started by each row's
 * buttons. setItemView reads an ExpressBean and resets the row. It then sets the status badge
 * through jindu, the countdown and pickup window through setText, and the price text, and wires
 * the buttons by status. Dialogs come from the host fragment's dialogLogic, and their callbacks
 * call the express_* methods. Those methods POST to the server and, on status 200, either remove
 * the row by id or update it in place and refresh, while the handler rebinds all rows once a
 * second so the countdowns move.
 */
package com.zenleria.andi_knight.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.CurrentSiteAty2;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.fm.HYItemFg;
import com.zenleria.andi_knight.fm.HYItemFg2;
import com.zenleria.andi_knight.fm.HYItemFg3;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.DoubleUtil;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.zenleria.cpcl.checkClick;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic types are the host MainActivity and the row bean ExpressBean; mContext and
 * mBaseRecyclerViewAdapter are not declared here and are assigned in the constructor.
 */
public class KOrderFgAdapter4 extends Recycler<MainActivity, ExpressBean> {

    /**
     * Online flag, read from SPDataUtils each time a status-1 row is bound; only the value 0 lets
     * the grab dialog open.
     */
    int onLine;
    /**
     * Host fragment, cast from the constructor argument; its dialogLogic supplies the contact and
     * confirm dialogs, and the pick-up path writes order_id on it before opening qujian_type.
     */
    HYItemFg orderItemFg;
    /**
     * Courier application, read once in the constructor, so a status saved later is not seen by
     * this adapter; its status decides whether status-1 rows can be grabbed.
     */
    ApplyBean courier_apply;
    /**
     * Message 100 re-posts itself every 1000 ms and rebinds every row, which is what keeps the
     * countdowns from setText ticking. The loop runs until the fragment leaves its activity or
     * the activity finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (orderItemFg.getActivity() == null || mContext.isFinishing()) return;
                handler.sendEmptyMessageDelayed(100, 1000);
                mBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The fragment must be an HYItemFg whose mAppCompat is a MainActivity, because both are cast
     * without checks and a wrong type throws ClassCastException here.
     */
    public KOrderFgAdapter4(BaseFragment baseFragment) {
        orderItemFg = (HYItemFg) baseFragment;
        mContext = (MainActivity) baseFragment.mAppCompat;
        courier_apply = SPDataUtils.getCourierApplyBean(mContext);
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
        // HYItemFg2 and HYItemFg3 hosts never start the ticking loop, so their countdown text
        // changes only when the list is refreshed for another reason.
        if (!(baseFragment instanceof HYItemFg2) && !(baseFragment instanceof HYItemFg3))
            handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        // The bean is captured as final, so each click listener below acts on the order that was
        // in this row when it was bound.
        final ExpressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView top_tv = viewHolder.getView(R.id.top_tv);
        TextView item_1 = viewHolder.getView(R.id.item_1);
        TextView item_2 = viewHolder.getView(R.id.item_2);
        TextView state_tv = viewHolder.getView(R.id.state_tv);
        TextView heise_tv = viewHolder.getView(R.id.heise_tv);
        TextView end_tv = viewHolder.getView(R.id.end_tv);
        TextView jiange_tv = viewHolder.getView(R.id.jiange_tv);
        LinearLayout wangdian_ll = viewHolder.getView(R.id.wangdian_ll);
        TextView wangdian_tv = viewHolder.getView(R.id.wangdian_tv);
        ImageView zhuanshu_iv = viewHolder.getView(R.id.zhuanshu_iv);
        // Views are rebound repeatedly, including on every tick, so each optional view is hidden
        // first and only the branches below make it visible again.
        wangdian_ll.setVisibility(View.GONE);
        zhuanshu_iv.setVisibility(View.GONE);
        item_1.setVisibility(View.GONE);
        item_2.setVisibility(View.GONE);
        state_tv.setVisibility(View.GONE);
        heise_tv.setVisibility(View.GONE);
        end_tv.setVisibility(View.GONE);
        jiange_tv.setVisibility(View.GONE);

        // state_tv receives the status badge; a status that jindu has no case for leaves it
        // hidden.
        jindu(state_tv, bean.status_trade, bean.status);

        //货物类型
        if (Constant.cargoTypesMap.containsKey(bean.cargo_type_id))
            viewHolder.getViewText(R.id.weight_tv, Constant.cargoTypesMap.get(bean.cargo_type_id) + "  " + bean.single_weight + "kg");
        else
            viewHolder.getViewText(R.id.weight_tv, "其他  " + bean.single_weight + "kg");
        viewHolder.getViewText(R.id.full_address_detail_tv, bean.from_address_full_detail);
        TextView note_tv = viewHolder.getView(R.id.note_tv);
        // The note is cleared before the check, so a rebound row never shows an earlier order's
        // note when this one has none.
        note_tv.setText("");
        if (!TextUtils.isEmpty(bean.note)) {
            note_tv.setText(bean.note);
        }
        TextView orderNo = viewHolder.getView(R.id.orderNo);
        // orderNo starts hidden and is handed to setText as its countdown view, so it appears only
        // when a countdown or overdue label was built.
        orderNo.setVisibility(View.GONE);

        setText(orderNo, end_tv, bean);

        // The default row click opens the order detail screen with the id as a string; status-1
        // rows replace this listener further down.
        viewHolder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id + "");
                mContext.goIntent(KOrderInfoAty.class, bundle);
            }
        });


        //联系电话
        item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a sender mobile exists; item_1 stays hidden unless a later
                // branch shows it, and each of those branches replaces this listener with its own.
                if (!TextUtils.isEmpty(bean.from_address_mobile)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.from_address_mobile);
                    intent.setData(data);
                    mContext.goIntent(intent);
                }
            }
        });

        //网点
        if (!TextUtils.isEmpty(bean._dot_belong_name)) {
            // The site row shows only when the order names a belonging site, and its click opens
            // CurrentSiteAty2 with that site id as a string.
            wangdian_ll.setVisibility(View.VISIBLE);
            wangdian_tv.setText(bean._dot_belong_name);
            wangdian_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_dot_belong_id", bean._dot_belong_id + "");
                    mContext.goIntent(CurrentSiteAty2.class, bundle);
                }
            });
        }
        TextView price_tv = viewHolder.getView(R.id.price_tv);

        // A non-empty exclusive package id shows the exclusive icon, and with a positive
        // exclusive_fee it also switches the price text below to the fee-adjusted amount.
        if (!TextUtils.isEmpty(bean._courier_exclusive_package_id))
            zhuanshu_iv.setVisibility(View.VISIBLE);

        // Statuses 3 to 5 show the pick-up code instead of any income figure.
        if (bean.status >= 3 && bean.status <= 5) {
            price_tv.setVisibility(View.VISIBLE);
            price_tv.setText(HtmlParser.buildSpannedText(("取件码 <font color='#ff6c00' size='20'>" + bean.pick_up_code + "</font>"), new CustomerTagHandler()));
        } else {
            // Reaching here means the status is outside 3..5; a zero or negative status hides the
            // price line.
            if (bean.status > 0) {
                price_tv.setVisibility(View.VISIBLE);
                String str = "";
                // Since the status is already positive, this branch is taken only when
                // status_trade is at least 2 and the status is above 8. For example, status 11
                // with status_trade 2 shows settled income, while status 8 falls through to the
                // estimate.
                if (bean.status_trade >= 2 && (bean.status <= 0 || bean.status > 8)) {
                    str = "本单收入 <font color='#ff6c00' size='15'>" + bean.pick_up_price + "</font>元";
                    // With an exclusive package and a positive fee, the amount shown is
                    // DoubleUtil.sub of estimate_pick_up_price and exclusive_fee, and both
                    // operands are printed in brackets after it.
                    if (!TextUtils.isEmpty(bean._courier_exclusive_package_id) && bean.exclusive_fee > 0)
                        str = "本单收入 <font color='#ff6c00' size='15'>" + DoubleUtil.sub(bean.estimate_pick_up_price, bean.exclusive_fee) + "</font>元[" + bean.estimate_pick_up_price + "-" + bean.exclusive_fee + "(专属费)]";
                } else {
                    str = "预计收入 <font color='#ff6c00' size='18'>" + bean.pick_up_price + "</font>元";
                    // The estimate case passes pick_up_price rather than estimate_pick_up_price to
                    // DoubleUtil.sub, and it prints no bracketed breakdown.
                    if (!TextUtils.isEmpty(bean._courier_exclusive_package_id) && bean.exclusive_fee > 0)
                        str = "预计收入 <font color='#ff6c00' size='18'>" + DoubleUtil.sub(bean.pick_up_price, bean.exclusive_fee) + "</font>元";
                }
                price_tv.setText(HtmlParser.buildSpannedText(str, new CustomerTagHandler()));
            } else {
                String orderNo_str = orderNo.getText().toString().trim();
                price_tv.setVisibility(View.GONE);
            }
        }

        //按状态绑定按钮：1 接单，3 核价，5 取件，8 送达分拨
        item_1.setTextColor(mContext.getRColor(R.color.c333333));
        // Text colours and the item_1 background are reset before the switch, so a row that last
        // showed a status-specific button style starts from the defaults.
        item_1.setBackgroundColor(mContext.getRColor(R.color.white));
        item_2.setTextColor(mContext.getRColor(R.color.white));

        // Only statuses 1, 3, 5 and 8 get buttons here; any other status leaves item_1 and item_2
        // hidden unless the print block below shows them.
        switch (bean.status) {
            // Price check: the dialog returns the entered weight. express_calc_price sends it to
            // get a suggested price, which express_pricing then submits.
            case 3:
                jiange_tv.setVisibility(View.VISIBLE);
                item_1.setVisibility(View.VISIBLE);
                item_1.setText("联 系");
                item_1.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
                item_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderItemFg.dialogLogic.phones(bean);
                    }
                });
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("核 价");
                item_2.setTextColor(mContext.getRColor(R.color.white));
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderItemFg.dialogLogic.shoUpapp(bean, new DialogUtils.IString() {
                            @Override
                            public void onString(String s) {
                                express_calc_price(bean, s, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                break;
            case 5://取件
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("取 件");
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status_trade above 1 sends the pick-up straight to the server;
                        // otherwise the fragment's order_id is set and the qujian_type dialog must
                        // be confirmed first.
                        if (bean.status_trade > 1)
                            express_pick_up(bean.id, position);
                        else {
                            orderItemFg.order_id = bean.id;
                            orderItemFg.dialogLogic.qujian_type(bean, new DialogUtils.Iok() {
                                @Override
                                public void onOk() {
                                    express_pick_up(bean.id, position);
                                }
                            });
                        }
                    }
                });
                item_2.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                break;
            // Hub delivery runs express_song_da_dot only after the shoUpappd confirmation calls
            // onOk.
            case 8://已取件、派送分拨
                jiange_tv.setVisibility(View.VISIBLE);
                item_1.setVisibility(View.VISIBLE);
                item_1.setText("联 系");
                item_1.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
                item_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderItemFg.dialogLogic.phones(bean);
                    }
                });
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("送达分拨");
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderItemFg.dialogLogic.shoUpappd(new DialogUtils.Iok() {
                            @Override
                            public void onOk() {
                                express_song_da_dot(bean.id, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);
                break;
            // Accepting: the whole-row click is replaced with a toast, so an unaccepted order
            // cannot open its details. The button's behaviour then depends on the stored online
            // flag and the courier application status.
            case 1://接单
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("接 单");
                onLine = SPDataUtils.getOnline(mContext);
                viewHolder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.showToast("未接单状态下，不能查看订单。");
                    }
                });
                if (onLine == 0) {
                    // A courier application status of -22 turns the button into a grey control
                    // that only shows a toast.
                    if (courier_apply.status == -22) {
                        item_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.showToast("注销状态下，暂不能接单。");
                            }
                        });
                        item_2.setBackgroundResource(R.color.gray);
                    } else {
                        item_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The grab runs only from the dialog's onOk, and express_grab then
                                // removes the row on success.
                                orderItemFg.dialogLogic.shoUpapp(bean.status, new DialogUtils.Iok() {
                                    @Override
                                    public void onOk() {
                                        express_grab(bean.id, position);
                                    }
                                });
                            }
                        });
                        item_2.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                    }
                } else {
                    // Any online value other than 0 makes the button open dialog_on_line instead
                    // of grabbing.
                    item_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderItemFg.dialogLogic.dialog_on_line();
                        }
                    });
                    item_2.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
                }
                break;
        }

        //补打
        if (bean.is_one_key_print_success == 1) {
            item_1.setVisibility(View.VISIBLE);
            item_1.setText("补 打");
            item_1.setTextColor(mContext.getRColor(R.color.c9195A3));
            item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
            item_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checkClick.isClickEvent gates the tap; when it returns false, the click is
                    // dropped.
                    if (!checkClick.isClickEvent()) return;
                    // The reprint button passes 2 to itemClick, and the print button below passes
                    // 1.
                    orderItemFg.dialogLogic.itemClick(bean.id, 2);
                }
            });

        } else {
            // When MainActivity.bool is set, status-8 rows get a print button, and item_2 repeats
            // the case-8 hub delivery behind the checkClick gate.
            if (((MainActivity) mContext).bool && bean.status == 8) {
                jiange_tv.setVisibility(View.VISIBLE);
                item_1.setVisibility(View.VISIBLE);
                item_1.setText("打 印");
                item_1.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
                item_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkClick.isClickEvent()) return;
                        orderItemFg.dialogLogic.itemClick(bean.id, 1);
                    }
                });
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("送达分拨");
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkClick.isClickEvent()) return;
                        orderItemFg.dialogLogic.shoUpappd(new DialogUtils.Iok() {
                            @Override
                            public void onOk() {
                                express_song_da_dot(bean.id, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);
            }
        }

        // The first row keeps top_tv's space by making it INVISIBLE, while later rows drop the
        // space with GONE.
        if (position == 0)
            top_tv.setVisibility(View.INVISIBLE);
        else
            top_tv.setVisibility(View.GONE);
    }

    /**
     * Builds the countdown and pickup-window text. Appointment times are epoch seconds and are
     * multiplied by 1000 for the date formatters. The countdown goes into end_tv2, which
     * setItemView passes as the orderNo view, and the plain window goes into end_tv.
     */
    private void setText(TextView end_tv2, TextView end_tv, ExpressBean bean) {

        String time_start = DateFormatUtils.long2Str(bean.appointment_take_time_start * 1000, true);
        String time_end = DateFormatUtils.long2Str(bean.appointment_take_time_end * 1000, true);
        // tmp is the window length in seconds; a value above 7200, which is two hours, selects the
        // date-bearing formats below.
        Long tmp = bean.appointment_take_time_end - bean.appointment_take_time_start;
        // Seconds left until the window ends, measured by the device clock; the value turns
        // negative once the end has passed.
        long tmpLong_start = (bean.appointment_take_time_end - (System.currentTimeMillis() / 1000));
        String str = "";
        // Only statuses 1 to 5 get a countdown or overdue label.
        if (bean.status <= 5 && bean.status >= 1) {
            // The countdown shows when time remains and either fewer than 120 minutes are left or
            // the window is longer than two hours; a short window ending more than two hours away
            // gets no countdown.
            if (tmpLong_start > 0 && (tmpLong_start / 60 < 120 || tmp > 7200)) {
                end_tv2.setTextColor(mContext.getRColor(R.color.black));
                // The quotient is minutes and the remainder is seconds. For example, 3725 s left
                // gives 62 and 5, shown as 62:05, and since 62 is at least 60 but under 90, it
                // takes the middle colour.
                Long tmpLong = tmpLong_start / 60;
                Long tmpLong2 = tmpLong_start % 60;
                String tmpTime = "";
                if (tmpLong2 < 10)
                    tmpTime = tmpLong + ":0" + tmpLong2;
                else
                    tmpTime = tmpLong + ":" + tmpLong2;
                if (tmpLong < 60) {
                    str = "剩余<font color='#ff0000' size='17'>" + tmpTime + "</font>分钟";
                } else if (tmpLong < 90) {
                    str = "剩余<font color='#FAA912' size='17'>" + tmpTime + "</font>分钟";
                } else {
                    str = "剩余<font color='#01b369' size='17'>" + tmpTime + "</font>分钟";
                }
            } else {
                // Exactly zero seconds left gives neither a countdown nor the overdue label.
                if (tmpLong_start < 0)
                    str = "<font color='#868686' size='15'>已超时</font>";
            }
        }


        // Only one of the two views is made visible: end_tv when no countdown or overdue string
        // was built, end_tv2 otherwise.
        if (TextUtils.isEmpty(str))
            end_tv.setVisibility(View.VISIBLE);
        else
            end_tv2.setVisibility(View.VISIBLE);
        // For windows over two hours, the stampToDate strings for today and tomorrow are searched
        // for in the formatted times and cut out.
        if (tmp > 7200) {
            String str1_start11 = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            String str2_start11 = TimestampUtils.stampToDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000), false);
            // A window starting today strips today's date from the start, and strips today's date,
            // tomorrow's date and all spaces from the end, before the two are joined with a dash.
            if (time_start.contains(str1_start11)) {
                String time_startTmp = time_start.replace(str1_start11, " ");
                time_end = time_end.replace(str1_start11, "");
                String time_endTmp = time_end.replace(str2_start11, "").replace(" ", "");
                String time = time_startTmp + "—" + time_endTmp;
                if (TextUtils.isEmpty(str))
                    end_tv.setText(HtmlParser.buildSpannedText(("今天" + time), new CustomerTagHandler()));
                else
                    end_tv2.setText(HtmlParser.buildSpannedText((str + "(" + time + ")"), new CustomerTagHandler()));
            } else {
                // A window starting on another day keeps the start's own date, and the start and
                // end dates are cut from the end time.
                str1_start11 = TimestampUtils.stampToDate(bean.appointment_take_time_start * 1000, false);
                String str1_end11 = TimestampUtils.stampToDate(bean.appointment_take_time_end * 1000, false);
                String time_endTmp = time_end.replace(str1_start11, "");
                String time_endTmp1 = time_endTmp.replace(str1_end11, "").replace(" ", "");
                String time = str1_start11 + "—" + time_endTmp1;
                if (TextUtils.isEmpty(str))
                    end_tv.setText(HtmlParser.buildSpannedText((time), new CustomerTagHandler()));
                else
                    end_tv2.setText(HtmlParser.buildSpannedText((str + "(" + time + ")"), new CustomerTagHandler()));
            }
        } else {
            // Short windows are labelled today, tomorrow or the day after by matching the date
            // strings for now, now plus 24 hours and now plus 48 hours.
            String str1_start11 = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            if (time_start.contains(str1_start11)) {
                String time_startTmp = time_start.replace(str1_start11, " ");
                String time_endTmp = time_end.replace(str1_start11, "");
                String time = time_startTmp + "—" + time_endTmp.replace(" ", "");
                if (TextUtils.isEmpty(str))
                    end_tv.setText(HtmlParser.buildSpannedText(("今天" + (time)), new CustomerTagHandler()));
                else
                    end_tv2.setText(HtmlParser.buildSpannedText((str + "(" + time + ")"), new CustomerTagHandler()));
            } else {
                // Tomorrow windows go to end_tv, or to end_tv2 when a countdown string was built.
                // Day-after windows are written to end_tv only. Each sets its own text color.
                str1_start11 = TimestampUtils.stampToDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000), false);
                if (time_start.contains(str1_start11)) {
                    String time_startTmp = time_start.replace(str1_start11, " ");
                    String time_endTmp = time_end.replace(str1_start11, "");
                    String time = "明天" + time_startTmp + "—" + time_endTmp.replace(" ", "");
                    if (TextUtils.isEmpty(str))
                        end_tv.setText(time);
                    else
                        end_tv2.setText(HtmlParser.buildSpannedText((str + "(" + time + ")"), new CustomerTagHandler()));
                    end_tv.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                } else {
                    str1_start11 = TimestampUtils.stampToDate(System.currentTimeMillis() + (48 * 60 * 60 * 1000), false);
                    if (time_start.contains(str1_start11)) {
                        String time_startTmp = time_start.replace(str1_start11, " ");
                        String time_endTmp = time_end.replace(str1_start11, "");
                        String time = "后天" + time_startTmp + "—" + time_endTmp.replace(" ", "");
                        end_tv.setText(time);
                        end_tv.setTextColor(mContext.getRColor(R.color.color3));
                    } else {
                        // When no nearby day matches, the start is shown whole and time_end from
                        // its eleventh character on, and the last statement leaves end_tv holding
                        // this range with no prefix.
                        String time = time_start.trim() + "—" + time_end.substring(10).trim();
                        if (TextUtils.isEmpty(str))
                            end_tv.setText(HtmlParser.buildSpannedText(("今天" + (time)), new CustomerTagHandler()));
                        else
                            end_tv2.setText(HtmlParser.buildSpannedText((str + "(" + time + ")"), new CustomerTagHandler()));
                        end_tv.setText(time);
                    }
                }
            }
        }
    }

    /**
     * Sets the status badge text and background, with a separate label set once status_trade
     * reaches 2. For example, status 8 shows the unpaid label while status_trade is below 2 and
     * the picked-up label from 2 up; unlisted statuses leave the view as the caller left it.
     */
    public void jindu(TextView top_tv, int status_trade, int status) {
        if (status_trade < 2) {
            // Below trade state 2, statuses 5, 8, 11, 13 and 16 share the unpaid label, while 14
            // has no case here and sets nothing.
            switch (status) {
                case 1:
                    top_tv.setText("待接单");
                    top_tv.setBackgroundResource(R.drawable.jiedan_msj_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 5:
                case 8:
                case 11:
                case 13:
                case 16:
                    top_tv.setText("待支付");
                    top_tv.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    top_tv.setText("待核价");
                    top_tv.setBackgroundResource(R.drawable.hejia_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
            }
        } else  //5：已支付  8：已取件  13 14网点已揽收    11送达网点     16已完成
            switch (status) {
                case 5:
                    top_tv.setText("已支付");
                    top_tv.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    top_tv.setText("已取件");
                    top_tv.setBackgroundResource(R.drawable.jiedan_msj_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    top_tv.setText("已完成");
                    top_tv.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    top_tv.setText("送达网点");
                    top_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
                case 14:
                case 13:
                    top_tv.setText("网点已揽收");
                    top_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                    top_tv.setVisibility(View.VISIBLE);
                    break;
            }
    }


    /*送达分拨*/
    public void express_song_da_dot(long id, int position) {
        // Posts only the order id; a response other than 200 changes nothing in the list.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_SONG_DA_DOT, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean response) {
                if (response.status == 200) {
                    mContext.showToast("该订单已放置收货订单中。");
                    // The row removed is found by its id, so earlier removals do not shift it.
                    deleteItemById(id);
                }
            }
        });
    }

    /*接单操作*/
    public void express_grab(long id, int position) {
        // A successful grab posts a sticky ExpressBean(2) and removes the row; any other status
        // posts a sticky new HYItemFg and keeps the row. Sticky posting keeps the latest event of
        // each type for subscribers that register later.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_GRAB, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                if (response.status == 200) {
                    EventBus.getDefault().postSticky(new ExpressBean(2));
                    deleteItemById(id);
                } else {
                    EventBus.getDefault().postSticky(new HYItemFg());
                }
            }
        });
    }

    /**
     * Scans the list for the first row with this id and deletes it; when the id is no longer
     * present, for example after a refresh, nothing is removed.
     */
    private void deleteItemById(long id) {
        for (int i = 0; i < mBaseRecyclerViewAdapter.getCount(); i++) {
            if (mBaseRecyclerViewAdapter.getItem(i).id == id) {
                mBaseRecyclerViewAdapter.deleteItem(i);
                return;
            }
        }
    }

    /*核价-获取建议价格*/
    public void express_calc_price(ExpressBean bean, String str, int position) {
        // Asks the server for a price using the entered weight string with the order's addresses
        // and insured price; only a 200 response chains into express_pricing with the returned
        // price and freight.
        HttpParams params = new HttpParams();
        params.put("from_address", bean.from_address, new boolean[0]);
        params.put("to_address", bean.to_address, new boolean[0]);
        params.put("weight", str, new boolean[0]);
        params.put("insured_price", bean.insured_price, new boolean[0]);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_CALC_PRICE, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean response) {
                if (response.status == 200)
                    express_pricing(bean.id, response.price, str, response.freight + "", position);
            }
        });
    }

    /*核价操作 param price 核价金额*/
    public void express_pricing(long id, double price, String str, String freight, int position) {
        // Submits the checked price. On success, the row at the position captured at bind time is
        // set locally to status 5 with the new weight and price, so the rebind shows the pick-up
        // button.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        params.put("price", price, new boolean[0]);
        params.put("single_weight", str, new boolean[0]);
        params.put("freight", freight, new boolean[0]);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_PRICING, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean response) {
                if (response.status == 200) {
                    mBaseRecyclerViewAdapter.getItem(position).status = 5;
                    mBaseRecyclerViewAdapter.getItem(position).single_weight = str;
                    mBaseRecyclerViewAdapter.getItem(position).price = price + "";
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*取件操作*/
    public void express_pick_up(long id, int position) {
        // On success, the row is removed by id and a sticky ExpressBean(3) is posted; the server's
        // msg is toasted for any response that reaches onSuccess.
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_PICK_UP, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                if (response.status == 200) {
                    deleteItemById(id);
                    EventBus.getDefault().postSticky(new ExpressBean(3));
                }
                mContext.showToast(response.msg);
            }
        });
    }

    /**
     * Each position is reported as its own view type, while getLayout ignores the type, so all
     * rows still share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the current print-type dialog, so a new call to dayin_type can dismiss one that is
     * still showing.
     */
    DialogUtils utils;

    /**
     * Opens the print-type dialog with the fukuan_ll row left visible.
     */
    public void dayin_type(ExpressBean bean, int position) {
        dayin_type(bean, false, position);
    }

    /**
     * rebad hides the fukuan_ll row. The other rows start payment, pick-up or printing for this
     * order, and each of them dismisses the dialog first.
     */
    public void dayin_type(ExpressBean bean, boolean rebad, int position) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_dayin_type, null);
        if (utils != null && utils.isShowing()) utils.dismiss();
        utils = new DialogUtils(mContext, view, true);
        view.findViewById(R.id.jijian_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // payType opens only when AppManager.isFastClick returns true.
                if (AppManager.isFastClick())
                    orderItemFg.dialogLogic.payType(bean);
            }
        });
        if (rebad)
            view.findViewById(R.id.fukuan_ll).setVisibility(View.GONE);
        view.findViewById(R.id.qishou_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                express_pick_up(bean.id, position);
            }
        });
        view.findViewById(R.id.dayin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                orderItemFg.dialogLogic.itemClick(bean.id);
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        // The guard keeps show from being called on a dialog that is already displayed.
        if (!utils.isShowing()) utils.show();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.k_item_order;
    }


}
