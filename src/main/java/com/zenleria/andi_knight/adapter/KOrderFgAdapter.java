/*
 * Binds the order list rows shown in the main activity and sends each row's actions to the server:
 * grab, price check, pick-up and delivery to a dot. setItemView builds each row's status badge,
 * price line, countdown and buttons from its ExpressBean. The button handlers go through the
 * owning fragment's dialogLogic before calling the request methods here. Each request checks for
 * status 200, then removes the row by id or patches it in place, and some also post sticky
 * EventBus events. A Handler started in the constructor rebinds the whole list every second so the
 * countdowns stay current, unless the fragment is a KOrderItemFg2 or KOrderItemFg3.
 */
package com.zenleria.andi_knight.adapter;

import android.annotation.SuppressLint;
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
import com.zenleria.andi_knight.aty.CurrentSiteAty2;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg2;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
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

public class KOrderFgAdapter extends Recycler<KMainAty, ExpressBean> {

    /**
     * Dialog last built by dayin_type; it is kept so that a dialog still showing can be dismissed
     * before a new one replaces it, and so the dialog's row handlers can dismiss it.
     */
    DialogUtils utils;
    /**
     * Owning fragment; its dialogLogic runs the confirmation dialogs, and the refresh loop stops
     * once it has no activity.
     */
    KOrderItemFg orderItemFg;
     /**
      * Read once from SPDataUtils when the adapter is built, so the status -22 check in
      * setItemView does not see a status stored later until a new adapter is made.
      */
     ApplyBean courier_apply;

    /**
     * The fragment must be a KOrderItemFg whose mAppCompat is a KMainAty, since both are cast
     * without a check and a wrong type throws ClassCastException.
     */
    public KOrderFgAdapter(BaseFragment baseFragment) {
        this.orderItemFg = (KOrderItemFg) baseFragment;
        mContext = (KMainAty) baseFragment.mAppCompat;
        courier_apply = SPDataUtils.getCourierApplyBean(mContext);
        // The handler field below is set by its initializer before this constructor body runs, so
        // it already exists when the first tick is posted one second after construction.
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);

        //每秒刷新一次列表
        if (!(baseFragment instanceof KOrderItemFg2) && !(baseFragment instanceof KOrderItemFg3))
            handler.sendEmptyMessageDelayed(100, 1 * 1000);
    }

    //每秒刷新一次列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 100 drives the loop; any other message is ignored.
            if (msg.what == 100) {
                // Returning here without posting again ends the loop for good once the fragment is
                // detached or the activity is finishing.
                if (orderItemFg.getActivity() == null || mContext.isFinishing()) return;
                // The next tick is posted before rebinding, so the loop keeps re-arming itself
                // every second until the fragment leaves its activity or the activity finishes.
                handler.sendEmptyMessageDelayed(100, 1 * 1000);
                // Rebinding every row reruns setText, which recomputes the remaining time from the
                // current clock.
                mBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getItemViewType(int item) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position, while getLayout still inflates one layout for all types.
        return item;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.k_item_order;
    }

    /**
     * Online flag read from SPDataUtils when a status 1 row is bound; the grab button is live only
     * when it is 0.
     */
    int onLine;

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        ExpressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView top_tv = holder.getView(R.id.top_tv);
        TextView item_1 = holder.getView(R.id.item_1);
        TextView item_2 = holder.getView(R.id.item_2);
        TextView state_tv = holder.getView(R.id.state_tv);
        TextView heise_tv = holder.getView(R.id.heise_tv);
        TextView end_tv = holder.getView(R.id.end_tv);
        TextView jiange_tv = holder.getView(R.id.jiange_tv);
        LinearLayout wangdian_ll = holder.getView(R.id.wangdian_ll);
        TextView wangdian_tv = holder.getView(R.id.wangdian_tv);
        ImageView zhuanshu_iv = holder.getView(R.id.zhuanshu_iv);
        // Each bind starts from the hidden state, because the one-second rebind picks up status
        // changes and a view shown for an earlier status must not stay visible.
        wangdian_ll.setVisibility(View.GONE);
        zhuanshu_iv.setVisibility(View.GONE);
        item_1.setVisibility(View.GONE);
        item_2.setVisibility(View.GONE);
        state_tv.setVisibility(View.GONE);
        heise_tv.setVisibility(View.GONE);
        end_tv.setVisibility(View.GONE);
        jiange_tv.setVisibility(View.GONE);


        // jindu sets state_tv's text and background and shows it only for the status pairs it
        // lists; for any other pair it stays hidden from the reset above.
        jindu(state_tv, bean.status_trade, bean.status);


        // Cargo type ids missing from the map fall back to a fixed label. The weight is appended
        // with a kg suffix, so a single_weight of 2.5 ends the text with 2.5kg.
        if (Constant.cargoTypesMap.containsKey(bean.cargo_type_id)) {

            holder.getViewText(R.id.weight_tv, Constant.cargoTypesMap.get(bean.cargo_type_id) +
                    "  " + bean.single_weight + "kg");
        } else {

            holder.getViewText(R.id.weight_tv, "其他  " + bean.single_weight + "kg");
        }

        holder.getViewText(R.id.full_address_detail_tv, bean.from_address_full_detail);
        TextView note = holder.getView(R.id.note_tv);
        // Cleared first so that a row with an empty note never keeps text from an earlier bind.
        note.setText("");
        if (!TextUtils.isEmpty(bean.note)) {//备注
            note.setText(bean.note);
        }
        TextView order_no = holder.getView(R.id.orderNo);
        // Hidden here; setText shows it only when countdown or overdue text exists.
        order_no.setVisibility(View.GONE);
        setText(order_no, end_tv, bean);
        // Default row click opens order details by id as a string; status 1 rows replace this
        // listener in the switch below.
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id + "");
                mContext.goIntent(KOrderInfoAty.class, bundle);
            }
        });

        //添加电话逻辑
        item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dial intent is started when the sender mobile is empty.
                if (!TextUtils.isEmpty(bean.from_address_mobile)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + bean.from_address_mobile));
                    mContext.goIntent(intent);
                }
            }
        });

        //显示网点信息
        if (!TextUtils.isEmpty(bean._dot_belong_name)) {
            // The dot row appears only when a dot name is present, and its click opens
            // CurrentSiteAty2 with the dot id as a string.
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

        TextView price_tv = holder.getView(R.id.price_tv);
        ///专属快递
        if (!TextUtils.isEmpty(bean._courier_exclusive_package_id)) {
            // The badge shows for any non-empty exclusive package id, but the price lines below
            // subtract exclusive_fee only when it is above zero.
            zhuanshu_iv.setVisibility(View.VISIBLE);
        }
        //显示取件码
        if (bean.status >= 3 && bean.status <= 5) {
            // Statuses 3 to 5 show the pick-up code instead of an income line.
            price_tv.setVisibility(View.VISIBLE);
            price_tv.setText(HtmlParser.buildSpannedText("取件码 <font color='#ff6c00' size='20'>" +
                    bean.pick_up_code + "</font>", new CustomerTagHandler()));
        } else if (bean.status > 0) {
            // Inside this branch status is above 0, so the test below reduces to status_trade of
            // at least 2 and status above 8. Only that pair keeps the first label, for example
            // status_trade 2 with status 11. Status 1, 2 or 6 to 8, or status_trade below 2, gets
            // the estimate label.
            price_tv.setVisibility(View.VISIBLE);
            //本单收入
            String orderNum = "本单收入";
            //如果没有完成
            if (!(bean.status_trade >= 2 && (bean.status <= 0 || bean.status > 8))) {
                // Estimates for an exclusive order with a positive fee show
                // DoubleUtil.sub(pick_up_price, exclusive_fee) rather than pick_up_price itself.
                orderNum = "预计收入";
                //专属订单
                if (!TextUtils.isEmpty(bean._courier_exclusive_package_id)
                        && bean.exclusive_fee > 0) {
                    price_tv.setText(HtmlParser.buildSpannedText(orderNum + " <font color='#ff6c00' size='18'>"
                            + DoubleUtil.sub(bean.pick_up_price, bean.exclusive_fee) + "</font>元", new CustomerTagHandler()));
                } else {
                    price_tv.setText(HtmlParser.buildSpannedText(orderNum + " <font color='#ff6c00' size='18'>"
                            + bean.pick_up_price + "</font>元", new CustomerTagHandler()));
                }
            } else {
                if (!TextUtils.isEmpty(bean._courier_exclusive_package_id)
                        && bean.exclusive_fee > 0) {

                    // Settled exclusive orders base the figure on estimate_pick_up_price, not
                    // pick_up_price, and also print both operands in brackets. With an estimate of
                    // 12.5 and a fee of 2.0, the sub result is followed by a bracket holding
                    // 12.5-2.0 and the fee label.
                    double sub = DoubleUtil.sub(bean.estimate_pick_up_price, bean.exclusive_fee);
                    price_tv.setText(HtmlParser.buildSpannedText(orderNum + " <font color='#ff6c00' size='15'>"
                            + sub
                            + "" + "</font>元[" + bean.estimate_pick_up_price + "-" + bean.exclusive_fee + "(专属费)]", new CustomerTagHandler()));
                } else {
                    price_tv.setText(HtmlParser.buildSpannedText(orderNum + " <font color='#ff6c00' size='15'>"
                            + bean.pick_up_price + "</font>元", new CustomerTagHandler()));
                }
            }
        } else {
            order_no.getText().toString().trim();
            // Status 0 or below shows no price line.
            price_tv.setVisibility(View.GONE);
        }
        // Colors are reset before the switch because statuses 3 and 8 recolor item_1, and a holder
        // bound earlier may still carry those colors.
        item_1.setTextColor(mContext.getRColor(R.color.c333333));
        item_1.setBackgroundColor(mContext.getRColor(R.color.white));
        item_2.setTextColor(mContext.getRColor(R.color.white));
        // Only statuses 1, 3, 5 and 8 get buttons here; any other status leaves item_1 and item_2
        // hidden unless the print checks below show them.
        switch (bean.status) {
            case 1: //接单
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("接 单");

                // Row taps on an order not yet grabbed only show a toast instead of opening
                // details.
                onLine = SPDataUtils.getOnline(mContext);
                holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.showToast("未接单状态下，不能查看订单。");
                    }
                });
                // With online flag 0 the grab button is live, unless the stored apply status is
                // -22, which gives a gray button that only shows a toast. Any other online value
                // gives a button that opens the online dialog.
                if (onLine == 0) {
                    if(courier_apply.status == -22){
                        item_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContext.showToast("注销状态下，暂不能接单。");
                            }
                        });
                        item_2.setBackgroundResource(R.color.gray);
                    }else{
                        item_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                orderItemFg.dialogLogic.shoUpapp(bean.status, new DialogUtils.Iok() {
                                    @Override
                                    public void onOk() {
                                        // The grab request runs only from the dialog's ok
                                        // callback, with the row id and position captured at bind
                                        // time.
                                        express_grab(bean.id, position);
                                    }
                                });

                            }
                        });
                        item_2.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                    }
                } else {
                    item_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderItemFg.dialogLogic.dialog_on_line();
                        }
                    });
                    item_2.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
                }
                break;
            case 3://核价
                jiange_tv.setVisibility(View.VISIBLE);
                item_1.setVisibility(View.VISIBLE);
                item_1.setText("联 系");
                item_1.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
                item_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The contact button opens the phones dialog for this bean, replacing the
                        // dial listener set above.
                        orderItemFg.dialogLogic.phones(bean);
                    }
                });
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("核 价");
                item_2.setTextColor(mContext.getRColor(R.color.white));
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The price dialog hands back the entered weight as a string, which starts
                        // the express_calc_price then express_pricing chain.
                        orderItemFg.dialogLogic.shoUpapp(bean, new DialogUtils.IString() {
                            @Override
                            public void onString(String str) {
                                express_calc_price(bean, str, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                break;
            case 5:
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("取 件");
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With status_trade above 1 the pick-up is sent at once. Otherwise the
                        // order id is first stored on the fragment, and the request waits for the
                        // qujian_type dialog's ok.
                        if (bean.status_trade > 1) {
                            express_pick_up(bean.id, position);
                        } else {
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
            case 8:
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
                    public void onClick(View view) {
                        // Delivery to the dot is sent only after the shoUpappd dialog's ok.
                        orderItemFg.dialogLogic.shoUpappd(new DialogUtils.Iok() {
                            @Override
                            public void onOk() { //送货网点
                                express_song_da_dot(bean.id, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);
                break;
        }
        // Runs after the switch, so a print-success flag of 1 replaces any item_1 the status set
        // with a reprint button that calls itemClick with 2.
        if (bean.is_one_key_print_success == 1) {//补打
            item_1.setVisibility(View.VISIBLE);
            item_1.setText("补 打");
            item_1.setTextColor(mContext.getRColor(R.color.c9195A3));
            item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
            item_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is dropped when checkClick.isClickEvent returns false.
                    if(!checkClick.isClickEvent()){
                        return;
                    }
                    orderItemFg.dialogLogic.itemClick(bean.id, 2);
                }
            });
        } else if (((KMainAty) mContext).bool) {
            // When the activity's bool flag is set and the reprint flag is not 1, status 8 rows
            // get a print button calling itemClick with 1. They also get a delivery button like
            // the one in case 8, with both taps guarded by isClickEvent.
            if (bean.status == 8) {
                jiange_tv.setVisibility(View.VISIBLE);
                item_1.setVisibility(View.VISIBLE);
                item_1.setText("打 印");
                item_1.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                item_1.setBackgroundResource(R.drawable.hui_line_5r_bg);
                item_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkClick.isClickEvent()){
                            return;
                        }
                        orderItemFg.dialogLogic.itemClick(bean.id, 1);
                    }
                });
                item_2.setVisibility(View.VISIBLE);
                item_2.setText("送达分拨");
                item_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkClick.isClickEvent()){
                            return;
                        }

                        orderItemFg.dialogLogic.shoUpappd(new DialogUtils.Iok() {
                            @Override
                            public void onOk() { //送货网点
                                express_song_da_dot(bean.id, position);
                            }
                        });
                    }
                });
                item_2.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);

            }
        }


        // INVISIBLE keeps top_tv's space on the first row only; GONE removes it from every other
        // row.
        if (position == 0)
            top_tv.setVisibility(View.INVISIBLE);
        else
            top_tv.setVisibility(View.GONE);
    }

    //预约时间计时器
    private void setText(TextView order_no, TextView end_tv, ExpressBean o) {
        // Appointment times are held in seconds and multiplied by 1000 for formatting; the window
        // length ch and the remaining time reduce stay in seconds.
        String start = DateFormatUtils.long2Str(o.appointment_take_time_start * 1000, true);
        String end = DateFormatUtils.long2Str(o.appointment_take_time_end * 1000, true);
        //时间差
        Long ch = o.appointment_take_time_end - o.appointment_take_time_start;

        String lastTime = "";
        String replace = null;
        //当前时间
        long l = System.currentTimeMillis() / 1000;

        // reduce is the seconds left until the window ends, measured from the current time in
        // seconds.
        long reduce = o.appointment_take_time_end - l;
        // Countdown text is built only for statuses 1 to 5. A reduce of exactly 0 matches neither
        // test below, so lastTime stays empty.
        if (o.status <= 5 && o.status >= 1) {
            if (reduce > 0) {
                long k = reduce / 60;
                // The countdown shows when under 120 minutes remain, or at any time left for a
                // window longer than 7200 seconds. Example: start 1000, end 8200 and now 4000 give
                // ch 7200 and reduce 4200, so k is 70. That is under 120, the text is 70:00, and
                // 70 falls in the middle band.
                if (k < 120            //小于两小时
                        || ch > 7200) { //预约时间大于两小时
                    order_no.setTextColor(mContext.getRColor(R.color.black));
                    String time = k + "";
                    // Seconds are zero-padded, so 125 seconds left shows as 2:05.
                    if (reduce % 60 < 10)
                        time += ":0" + reduce % 60;
                    else
                        time += ":" + reduce % 60;
                    // 60 * 3 / 2 is the integer 90, so the color bands are under 60, 60 to 89, and
                    // 90 or more minutes.
                    if (k < 60)
                        lastTime = "剩余<font color='#ff0000' size='17'>" + time + "</font>分钟";
                    else if (k < 60 * 3 / 2)
                        lastTime = "剩余<font color='#FAA912' size='17'>" + time + "</font>分钟";
                    else
                        lastTime = "剩余<font color='#01b369' size='17'>" + time + "</font>分钟";
                }
            }
            // An ended window gets the overdue label; the two tests exclude each other, so it
            // never replaces a countdown.
            if (reduce < 0)
                lastTime = "<font color='#868686' size='15'>已超时</font>";
        }

        // Only one of the two views is made visible: end_tv for plain window text, or order_no
        // when countdown or overdue text exists.
        if (TextUtils.isEmpty(lastTime))
            end_tv.setVisibility(View.VISIBLE);
        else {
            order_no.setVisibility(View.VISIBLE);
        }

        //大于两小时

        if (ch > 7200) {

            // today and tommer are stampToDate strings for now and for now plus 86,400,000 ms.
            // They are cut out of the formatted start and end, so only the remaining parts are
            // shown.
            String today = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            String tommer = TimestampUtils.stampToDate(System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000), false);
            // For windows longer than 7200 seconds, only whether start contains today's string
            // picks the layout; tomorrow's string is also removed from end, since such a window
            // may end the next day.
            if (start.contains(today)) {
                String i = start.replace(today, " ") + "—" +
                        end.replace(today, "").replace(tommer, "").replace(" ", "");
                if (TextUtils.isEmpty(lastTime))
                    end_tv.setText(HtmlParser.buildSpannedText("今天" + i, new CustomerTagHandler()));
                else
                    order_no.setText(HtmlParser.buildSpannedText(lastTime + "(" +
                            i + ")", new CustomerTagHandler()));

            } else {
                //关键字替换

                String myToday = TimestampUtils.stampToDate(o.appointment_take_time_start * 1000, false);
                // For a long window not starting today, the start's own date string leads, and
                // both the start and end date strings are removed from end.
                String myTomer = TimestampUtils.stampToDate(o.appointment_take_time_end * 1000, false);
                replace = myToday + "—"
                        + end.replace(myToday, "").replace(myTomer, "").replace(" ", "");
                if (TextUtils.isEmpty(lastTime))
                    end_tv.setText(HtmlParser.buildSpannedText(replace, new CustomerTagHandler()));
                else
                    order_no.setText(HtmlParser.buildSpannedText(lastTime + "(" +
                            replace + ")", new CustomerTagHandler()));


            }
        } else {  //两小时内
            // Windows of 7200 seconds or less: starts today, tomorrow or the day after get a day
            // prefix, and any other start day falls through to the last branch.
            String today = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            if (start.contains(today)) {
                String i = start.replace(today, " ") + "—" +
                        end.replace(today, "").replace(" ", "");
                if (TextUtils.isEmpty(lastTime))
                    end_tv.setText(HtmlParser.buildSpannedText("今天" + i, new CustomerTagHandler()));
                else
                    order_no.setText(HtmlParser.buildSpannedText(lastTime + "(" +
                            i + ")", new CustomerTagHandler()));
            } else {
                String tommer = TimestampUtils.stampToDate(System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000), false);
                if (start.contains(tommer)) {
                    String i = "明天" + start.replace(tommer, " ") + "—" +
                            end.replace(tommer, "").replace(" ", "");
                    replace = i;
                    end_tv.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                } else {
                    String hou_tianer = TimestampUtils.stampToDate(System.currentTimeMillis() + (2 * 24 * 60 * 60 * 1000), false);
                    if (start.contains(hou_tianer)) {
                        String i = "后天" + start.replace(hou_tianer, " ") + "—" +
                                end.replace(hou_tianer, "").replace(" ", "");
                        replace = i;
                        end_tv.setTextColor(mContext.getRColor(R.color.color3));
                        end_tv.setText(i);
                    } else {

                        // end.substring(10) drops the first ten characters of the formatted end
                        // and throws StringIndexOutOfBoundsException if it is shorter.
                        String i = start.trim() + "—" +
                                end.substring(10).trim();
                        replace = i;
                        if (TextUtils.isEmpty(lastTime))
                            end_tv.setText(HtmlParser.buildSpannedText("今天" + i, new CustomerTagHandler()));
                        else
                            order_no.setText(HtmlParser.buildSpannedText(lastTime + "(" +
                                    i + ")", new CustomerTagHandler()));
                    }
                }

                // Every short window not starting today ends here, so end_tv finally shows the
                // plain replace text, overwriting any text set on it just above.
                end_tv.setText(replace);
            }

        }

    }

    /**
     * Maps a status_trade and status pair to badge text and background. A trade below 2 and a
     * trade of 2 or more use separate tables, with 13 and 14 sharing one badge in the second. Any
     * pair not listed leaves state_tv untouched, which after setItemView's reset means hidden.
     */
    public void jindu(TextView state_tv, int trede, int status) {
        if (trede < 2) {
            switch (status) {
                case 5:
                case 8:
                case 11:
                case 13:
                case 16:
                    state_tv.setText("待支付");
                    state_tv.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    state_tv.setText("待核价");
                    state_tv.setBackgroundResource(R.drawable.hejia_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    state_tv.setText("待接单");
                    state_tv.setBackgroundResource(R.drawable.jiedan_msj_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (status) {
                case 5:
                    state_tv.setText("已支付");
                    state_tv.setBackgroundResource(R.drawable.green_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    state_tv.setText("已取件");
                    state_tv.setBackgroundResource(R.drawable.jiedan_msj_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    state_tv.setText("送达网点");
                    state_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg3);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 13:
                case 14:
                    state_tv.setText("网点已揽收");
                    state_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    state_tv.setText("已完成");
                    state_tv.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
                    state_tv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /* *
     * 快递送达网点
     *
     * @param goodsId
     * @param position
     */
    public void express_song_da_dot(long goodsId, int position) {

        // The reply is parsed as a CalcPriceBean, and only its status field is read.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", goodsId);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_SONG_DA_DOT, httpParams, CalcPriceBean.class,
                new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
                    @Override
                    public void onSuccess(CalcPriceBean bean) {
                        // The row is removed only on a 200 reply, and other replies change nothing
                        // on screen. The row is found by its id, so earlier removals do not shift it.
                        if (bean.status == 200) {
                            mContext.showToast("该订单已放置收货订单中。");
                            deleteItemById(goodsId);
                        }
                    }
                });
    }

    /*
     * 快递抢单
     *
     * @param goodsId
     * @param position
     */
    public void express_grab(long goodsId, int position) {
        // On 200 a sticky ExpressBean(2) is posted before the row is removed. Any other status
        // posts a sticky new KOrderItemFg instead and leaves the list as it is.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", goodsId);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_GRAB, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean addressBean) {
                if (addressBean.status == 200) {
                    EventBus.getDefault().postSticky(new ExpressBean(2));
                    deleteItemById(goodsId);
                } else {
                    EventBus.getDefault().postSticky(new KOrderItemFg());
                }
            }
        });
    }

    /**
     * Scans in list order and removes only the first item with the id; an id not in the list
     * changes nothing. Matching by id finds the right row even when positions shifted while a
     * request was in flight.
     */
    private void deleteItemById(long id) {
        for (int i = 0; i < mBaseRecyclerViewAdapter.getCount(); i++) {
            if (mBaseRecyclerViewAdapter.getItem(i).id == id) {
                mBaseRecyclerViewAdapter.deleteItem(i);
                return;
            }
        }
    }

     /*
      * 快递计算费用
     *
     * @param expressBean
     * @param weight
     * @param position
     */

    public void express_calc_price(ExpressBean expressBean, String weight, int position) {

        // Step one of pricing sends the from and to address, the entered weight string and
        // insured_price. On 200, the server's price and freight (turned into a string) feed
        // express_pricing with the same position.
        HttpParams httpParams = new HttpParams();
        httpParams.put("from_address", expressBean.from_address);
        httpParams.put("to_address", expressBean.to_address);
        httpParams.put("weight", weight);
        httpParams.put("insured_price", expressBean.insured_price); //保价
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_CALC_PRICE, httpParams,
                CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
                    @Override
                    public void onSuccess(CalcPriceBean object) {
                        if (object.status == 200)
                            express_pricing(expressBean.id, object.price, weight, object.freight + "", position);
                    }
                });

    }

    /* *
     * 快递确认报价
     *
     * @param goodsId
     * @param price
     * @param single_weight
     * @param freight
     */

    public void express_pricing(long goodsId, double price, String single_weight, String freight, int position) {

        // Step two: on 200 the row at position is patched in place to status 5, with the new
        // weight and the price as text. The list is then rebound, which switches that row to the
        // pick-up code and pick-up button.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", goodsId);
        httpParams.put("price", price);
        httpParams.put("single_weight", single_weight);
        httpParams.put("freight", freight);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_PRICING, httpParams, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean calcPriceBean) {
                if (calcPriceBean.status == 200) {
                    mBaseRecyclerViewAdapter.getItem(position).status = 5;
                    mBaseRecyclerViewAdapter.getItem(position).single_weight = single_weight;
                    mBaseRecyclerViewAdapter.getItem(position).price = price + "";
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 快递取件
     *  @param id
     * @param position
     */
    public void express_pick_up(long id, int position) {

        // The reply's msg is toasted for every reply, while the row removal and the sticky
        // ExpressBean(3) event happen only on 200.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_PICK_UP, httpParams, AddressBean.class,
                new RequestUtils.RequestUtilsCallback<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        if (addressBean.status == 200) {
                            deleteItemById(id);
                            EventBus.getDefault().postSticky(new ExpressBean(3));
                        }
                        mContext.showToast(addressBean.msg);
                    }
                });
    }


    /*
     * 打印和收件选择
     *
     */

    public void dayin_type(ExpressBean bean, int position) {
        // Opens the same dialog with the payment row left visible.
        dayin_type(bean, false, position);
    }

    public void dayin_type(ExpressBean bean, boolean oilback, int position) {
        // Inflated with a null parent, so the root view's layout params from the XML are not
        // applied; the view is used only as the dialog's content.
        @SuppressLint("InflateParams") View contentView = mContext.getLayoutInflater().inflate(R.layout.dialog_dayin_type, null);

        // A dialog still showing from an earlier call is closed before utils points at the new
        // one. The click handlers read utils when tapped, so they dismiss whichever dialog the
        // field holds at that moment.
        if (utils != null && utils.isShowing()) utils.dismiss();
        utils = new DialogUtils(mContext, contentView, true);

        contentView.findViewById(R.id.jijian_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // The dialog closes on every tap, but payType runs only when
                // AppManager.isFastClick returns true.
                if (AppManager.isFastClick()) {
                    orderItemFg.dialogLogic.payType(bean);
                }
            }
        });
        // When oilback is true the payment row is hidden; the other rows still work.
        if (oilback) {//隐藏支付方式
            contentView.findViewById(R.id.fukuan_ll).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.qishou_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Pick-up from this dialog goes straight to the request, skipping the qujian_type
                // dialog the list button may show.
                express_pick_up(bean.id, position);
            }
        });
        contentView.findViewById(R.id.dayin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Uses the one-argument itemClick, unlike the row buttons, which pass 1 or 2.
                orderItemFg.dialogLogic.itemClick(bean.id);
            }
        });
        contentView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });
        // Shown only if it is not already showing.
        if (!utils.isShowing()) utils.show();
    }
}
