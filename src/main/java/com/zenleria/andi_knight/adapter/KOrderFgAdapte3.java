/*
 * Binds a list of exclusive package orders into rows that a courier can place or accept, and keeps
 * each row's pickup-window text live. The constructor starts a one-second Handler tick that
 * rebinds the whole list, so setItemView and its setText helper recompute the countdown on every
 * tick. Each row's two buttons open a confirmation dialog through successItem or shoUpapp, and
 * confirming calls take_order_exclusive_package with is_grab 0 or 1. Results are reported through
 * sticky EventBus posts and by deleting the handled row, and both dialogs share the single utils
 * field, so opening one first dismisses any dialog still showing.
 */
package com.zenleria.andi_knight.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.GetExclusivePackageListBean;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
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
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * mContext and mBaseRecyclerViewAdapter are inherited from Recycler; this subclass fills them in
 * its constructor and supplies the layout and the row binding.
 */
public class KOrderFgAdapte3 extends Recycler<BaseActivity, GetExclusivePackageListBean> {

    ApplyBean courier_apply;

    /**
     * The fragment's mAppCompat must already be set, since it becomes mContext for the saved
     * courier data, toasts and dialogs. The first tick is posted here, so refreshing starts one
     * second after construction.
     */
    public KOrderFgAdapte3(BaseFragment fragment) {
        this.mContext = fragment.mAppCompat;
        courier_apply = SPDataUtils.getCourierApplyBean(mContext);
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<GetExclusivePackageListBean>(this);
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView does not hand
        // one position's holder to another position; getLayout still returns the same layout for
        // every type.
        return i;
    }

    @Override
    public int getLayout(int type) {
        return R.layout.k_item_order;
    }

    /**
     * Message 100 re-posts itself before refreshing, so after the constructor's first post the
     * tick repeats every 1000 ms until the activity finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (mContext.isFinishing()) return;
                handler.sendEmptyMessageDelayed(100, 1000);
                // Rebinding every row reruns setText, which is what moves the remaining-time
                // countdown each second.
                mBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        // position is the bind-time position and is captured by the click callbacks below.
        final GetExclusivePackageListBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        final TextView item_1 = (TextView) holder.getView(R.id.item_1);//下单
        final TextView item_2 = (TextView) holder.getView(R.id.item_2);//接单
        TextView state_tv = (TextView) holder.getView(R.id.state_tv);
        TextView heise_tv = (TextView) holder.getView(R.id.heise_tv);
        TextView end_tv = (TextView) holder.getView(R.id.end_tv);

        LinearLayout wangdian_ll = (LinearLayout) holder.getView(R.id.wangdian_ll);
        TextView wangdian_tv = (TextView) holder.getView(R.id.wangdian_tv);

        // Every optional view is reset first because the same holder is rebound on each tick and
        // would keep visibility from the previous bind; only views set visible below end up shown.
        wangdian_ll.setVisibility(View.GONE);
        item_1.setVisibility(View.GONE);
        item_2.setVisibility(View.GONE);
        heise_tv.setVisibility(View.GONE);
        end_tv.setVisibility(View.GONE);

        state_tv.setText("码上寄");
        state_tv.setBackgroundResource(R.drawable.coffee_fillet_5r_bg);

        state_tv.setVisibility(View.VISIBLE);


        // Cargo type ids missing from the map fall back to the 其他 label; either way the weight
        // follows, so estimate_weight 3 renders as the label, two spaces, then 3kg.
        if (Constant.cargoTypesMap.containsKey(bean.cargo_type_id)) {
            holder.getViewText(R.id.weight_tv, Constant.cargoTypesMap.get(bean.cargo_type_id) + "  " + bean.estimate_weight + "kg");
        } else {
            holder.getViewText(R.id.weight_tv, "其他" + "  " + bean.estimate_weight + "kg");
        }

        holder.getViewText(R.id.full_address_detail_tv, bean.from_addr_detail);

        TextView notet_tv = (TextView) holder.getView(R.id.note_tv);
        // Cleared before the check so a rebind with an empty note leaves no older text behind.
        notet_tv.setText("");
        if (!TextUtils.isEmpty(bean.note)) {
            notet_tv.setText(bean.note);
        }

        TextView orderNo = (TextView) holder.getView(R.id.orderNo);
        setText(orderNo, bean.appointment_take_time);

        TextView price_tv = (TextView) holder.getView(R.id.price_tv);
        // The income is inserted into an HTML span with its own colour and size; with no income
        // the view is hidden instead.
        if (!TextUtils.isEmpty(bean._pick_up_income)) {
            price_tv.setVisibility(View.VISIBLE);
            price_tv.setText(HtmlParser.buildSpannedText("预计收入"+"<font color='#ff6c00' size='18'>"+bean._pick_up_income+ "</font>"+"元", new CustomerTagHandler()));
        } else {
            String st = orderNo.getText().toString().trim();
            price_tv.setVisibility(View.GONE);

        }


        // Tapping the row body only shows a toast; the actions are reached through item_1 and
        // item_2.
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.showToast("未接单状态下，不能查看订单。");
            }
        });


        item_1.setTextColor(mContext.getRColor(R.color.c725334));
        item_1.setBackgroundResource(R.drawable.coffee_line_5r_bg);
        item_1.setVisibility(View.VISIBLE);
        item_1.setText("下 单");
        // item_1 opens the successItem confirmation and, on OK, requests with is_grab 0.
        item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItem(new DialogUtils.Iok() {
                    @Override
                    public void onOk() {
                        take_order_exclusive_package(bean.id, position,0);
                    }
                });
            }
        });
        item_2.setVisibility(View.VISIBLE);
        item_2.setText("接 单");
        item_2.setTextColor(mContext.getRColor(R.color.white));
        // item_2 opens the shoUpapp dialog and, on confirm, requests with is_grab 1.
        item_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoUpapp(new DialogUtils.Iok() {
                    @Override
                    public void onOk() {
                        take_order_exclusive_package(bean.id, position,1);
                    }
                });
            }
        });
        item_2.setBackgroundResource(R.drawable.green_fillet_5r_bg2);
        // INVISIBLE keeps top_tv's space on the first row, while GONE removes it from all other
        // rows.
        if (position == 0) {
            top_tv.setVisibility(View.INVISIBLE);
        } else {
            top_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单等待时间
     * @param orderNo
     * @param time
     */
    private void setText(final TextView orderNo, final String time) {
        // The offsets expect a 19-character start timestamp, a 3-character separator from index 19
        // to 21, then the end timestamp; time must be at least 22 characters or substring throws.
        // start keeps the first 16 characters and end drops the final 3.
        String start = time.substring(0, 16);
        String end = time.substring(22, time.length() - 3);
        String substring2_s = time.substring(0, 19);
        String substring3_e = time.substring(22);
        // Both ends are divided by 1000 so they can be compared with
        // System.currentTimeMillis()/1000 further down.
        long subStart = DateFormatUtils.str2Long(substring2_s, true) / 1000;//当前单开始时间
        long subEnd = DateFormatUtils.str2Long(substring3_e, true) / 1000;//当前单结束时间
        Long a1 = subEnd - subStart;//时间段长度（秒）

        // Windows longer than 7200 seconds get a countdown label; a window from 10:00 to 13:00 is
        // 10800 seconds and takes this branch, while one from 10:00 to 12:00 is exactly 7200 and
        // does not.
        if (a1 > 7200) {
            orderNo.setTextColor(mContext.getRColor(R.color.color3));
            a1 = subEnd  - (System.currentTimeMillis()/1000);//距结束剩余秒数
            String msg;
            if (a1 > 0) {
                orderNo.setTextColor(mContext.getRColor(R.color.black));
                // Minutes are not capped at 60: 125 seconds gives 2 and 5, shown as 2:05, and 3700
                // seconds gives 61:40.
                long min = a1 / 60;
                long second = a1 % 60;
                String countdown;
                if (second < 10) {
                    countdown = min + ":" + "0" + second;
                } else {
                    countdown = min + ":" + second;
                }
                msg = "剩余" + "<font color='#ff0000' size='16'>" + countdown + "</font>分钟";
            } else msg = "已超时";

            String tody = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            String tomd = TimestampUtils.stampToDate(System.currentTimeMillis() + 24 * 60 * 60*1000, false);
            String timeq_ext;
            // When the start falls today, today's date is removed from start, and today's and
            // tomorrow's dates plus spaces are removed from end, so a window that crosses midnight
            // reads as times only.
            if (start.contains(tody)){
                String updateE = start.replace(tody," ");
                timeq_ext=updateE+ "—";
                String updateE2 = end.replace(tody, "");
                String updateE3 = updateE2.replace(tomd, "");
                String updateE4 = updateE3.replace(" ", "");
                timeq_ext+=updateE4;
                if (TextUtils.isEmpty(msg)) {
                    orderNo.setText(HtmlParser.buildSpannedText("今天"+timeq_ext, new CustomerTagHandler()));
                } else {
                    orderNo.setText(HtmlParser.buildSpannedText(msg + "(" + timeq_ext + ")", new CustomerTagHandler()));
                }
            }else {
                // For any other day the start timestamp's own first 10 characters and the end
                // timestamp's own first 10 characters are stripped instead.
                String s = substring2_s.substring(0, 10);
                String s1 = substring3_e.substring(0, 10);
                String updateE = start.replace(s," ");
                timeq_ext=updateE+ "—";
                String updateE2 = end.replace(s, "");
                String updateE3 = updateE2.replace(s1, "");
                String updateE4 = updateE3.replace(" ", "");
                timeq_ext+=updateE4;
                if (TextUtils.isEmpty(msg)) {
                } else {
                    orderNo.setText(HtmlParser.buildSpannedText(msg + "(" + timeq_ext + ")", new CustomerTagHandler()));
                }
            }
        } else {
            // Windows of two hours or less get a day word and a colour instead of a countdown:
            // today in black, tomorrow in c5C5D5D, everything else in color3.
            String timeq_ext;
            String tody = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
            if (start.contains(tody)){
                String updateE = start.replace(tody," ");
                timeq_ext="今天"+updateE+ "—";
                String updateE2 = end.replace(tody, "");
                String updateE3 = updateE2.replace(" ", "");
                timeq_ext+=updateE3;
                orderNo.setText(timeq_ext);
                orderNo.setTextColor(mContext.getRColor(R.color.black));
            }else {
                String tomd = TimestampUtils.stampToDate(System.currentTimeMillis() + 24 * 60 * 60*1000, false);
                if (start.contains(tomd)) {
                    String replace = start.replace(tomd," ");
                    timeq_ext="明天"+replace+"—";
                    String replace2 = end.replace(tomd, "");
                    String replace3 = replace2.replace(" ", "");
                    timeq_ext+=replace3;
                    orderNo.setText(timeq_ext);
                    orderNo.setTextColor(mContext.getRColor(R.color.c5C5D5D));
                } else {
                    // The date string for two full days ahead identifies the day after tomorrow.
                    String s = TimestampUtils.stampToDate(System.currentTimeMillis() + 24 * 60 * 60*2*1000, false);
                    if (start.contains(s)){
                        String replace = start.replace(s," ");
                        timeq_ext="后天"+replace+"—";
                        String replace2 = end.replace(s, "");
                        String replace3 = replace2.replace(" ", "");
                        timeq_ext+=replace3;
                        orderNo.setText(timeq_ext);
                    }else {
                        // Outside those three days the label shows start as is and end without its
                        // first 10 characters.
                        timeq_ext=start.trim()+"—";
                        String replace = end.substring(10);
                        timeq_ext+=replace.trim();
                        orderNo.setText(timeq_ext);
                    }
                    orderNo.setTextColor(mContext.getRColor(R.color.color3));
                }
            }
        }
    }

    /**
     * is_grab 0 comes from item_1 and 1 from item_2. On status 200 a sticky ExpressBean with 1 or
     * 2 is posted, so subscribers that register later still receive it, and the row is removed.
     */
    public void take_order_exclusive_package(final long id, final int position,final int is_grab) {
        HttpParams params = new HttpParams();
        params.put("package_id", id);
        params.put("is_grab", is_grab);//1: yes 0: no
        RequestTypeUtils.postParams(mContext, UrlUtils.COURIER_TAKE_ORDER_EXCLUSIVE_PACKAGE, params, CalcPriceBean.class,
                new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
                    @Override
                    public void onSuccess(CalcPriceBean bean) {
                        if (bean.status == 200) {
                            mContext.showToast("下单并接单成功");
                            if (is_grab == 0) {
                                EventBus.getDefault().postSticky(new ExpressBean(1));
                            } else {
                                EventBus.getDefault().postSticky(new ExpressBean(2));
                            }
                            // The row is found by package id rather than by the bind-time
                            // position, so the right row is removed even if rows were deleted
                            // between binding and the response.
                            for (int i = 0; i < mBaseRecyclerViewAdapter.getCount(); i++) {
                                if (mBaseRecyclerViewAdapter.getItem(i).id == id) {
                                    mBaseRecyclerViewAdapter.deleteItem(i);
                                    break;
                                }
                            }
                        }else {
                            // Any non-200 status posts a new KOrderItemFg3 instance as a sticky
                            // event instead of removing the row.
                            EventBus.getDefault().postSticky(new KOrderItemFg3());
                        }
                    }
                });
    }

    /**
     * Unlike take_order_exclusive_package, this removes the row at pos directly, without looking
     * up the package id.
     */
    public void cancel_exclusive_package(long id, final int pos) {
        HttpParams params = new HttpParams();
        params.put("package_id", id);

        RequestTypeUtils.postParams(mContext, UrlUtils.USER_COURIER_CANCEL_EXCLUSIVE_PACKAGE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                if (bean.status == 200) {
                    EventBus.getDefault().postSticky(new ExpressBean(2));
                    mBaseRecyclerViewAdapter.deleteItem(pos);
                }
            }
        });
    }

    /**
     * Shared by successItem and shoUpapp; each replaces it with a new dialog after dismissing
     * whichever one is still showing.
     */
    DialogUtils utils;

    /**
     * Builds a fresh DialogUtils with a fixed title and message, so the new instance is not
     * showing yet and the else branch shows it.
     */
    public void successItem(final DialogUtils.Iok okCallback) {
        if (utils != null) {
            if (utils.isShowing()) {
                utils.dismiss();
            }
        }
        utils = new DialogUtils(mContext, "温馨提示", "“确定”后，该订单将转给其他人完成上门取件！", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                // The dialog is cancelled before the callback runs; a null okCallback just closes
                // it.
                utils.cancel();
                if (okCallback != null)
                    okCallback.onOk();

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
     * Uses the dialog_item_order layout, whose quxiao view only closes the dialog and whose zhuce
     * view closes it and then runs okCallback.
     */
    public void shoUpapp(final DialogUtils.Iok okCallback){
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_item_order, null);
        final TextView title_tv = (TextView) inflate.findViewById(R.id.title_tv);
        final TextView message_tv = (TextView) inflate.findViewById(R.id.message_tv);

        if (utils!=null){
            if (utils.isShowing()){
                utils.dismiss();
            }
        }
        utils=new DialogUtils(mContext,inflate, Gravity.CENTER);
        TextView quxiao = (TextView) inflate.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) inflate.findViewById(R.id.zhuce);
        title_tv.setText("提示");
        message_tv.setText("接单后请及时取件并完成任务");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                okCallback.onOk();
            }
        });
        if (!utils.isShowing()){
            utils.show();
        }

    }


}
