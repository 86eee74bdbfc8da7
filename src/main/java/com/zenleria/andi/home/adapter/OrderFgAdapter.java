/*
 * Binds express-order rows for a list built on the project's Recycler base, one ExpressBean per
 * row. setItemView fills each row with a time label and a status badge chosen from status and
 * status_trade, an optional waybill row with copy-to-clipboard, the route cities, a time or code
 * from setText, and a price whose wording depends on whether the host activity is KOrderAty.
 * Tapping a row opens a detail screen. Outside KOrderAty, long-pressing a deletable row opens a
 * confirmation in deleteItem, and express_delete then posts the id and removes the row when the
 * reply status is 200.
 */
package com.zenleria.andi.home.adapter;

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
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

public class OrderFgAdapter extends Recycler<BaseActivity, ExpressBean> {
    /**
     * Set by the constructor and returned by getType; none of the binding code in this class
     * branches on it.
     */
    int type = 0;
    HashMap<Long, HashMap<String, String>> hashMap;

    public int getType() {
        return type;
    }

    public OrderFgAdapter(BaseFragment context, int type) {
        // mContext is the fragment's mAppCompat activity, so every instanceof KOrderAty check
        // below asks which activity hosts the list.
        this.mContext = context.mAppCompat;
        this.type = type;
        hashMap = new HashMap<Long, HashMap<String, String>>();
        // The inner adapter is built with this instance; its getItem and deleteItem supply and
        // remove the rows bound here.
        this.mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<ExpressBean>(this);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        ExpressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        // Only the first row keeps top_tv's space (INVISIBLE); every other row collapses it
        // (GONE), so the top gap appears once.
        if (position == 0) top_tv.setVisibility(View.INVISIBLE);
        else top_tv.setVisibility(View.GONE);
        holder.getViewText(R.id.name_tv, bean.from_address_name);
        holder.getViewText(R.id.name_tv1, bean.to_address_name);
        TextView state_tv = (TextView) holder.getView(R.id.state_tv);
        // Color and visibility are reset first because the branches below change them only for
        // some statuses.
        state_tv.setTextColor(mContext.getRColor(R.color.color3));
        TextView state_name = (TextView) holder.getView(R.id.state_name);
        state_name.setVisibility(View.VISIBLE);
        // status_trade below 2 selects the pickup-oriented labels, 2 or more the network-stage
        // labels. For example, status 13 shows 取件时间： with trade 1 but 网点揽件： with trade 2.
        if (bean.status_trade < 2) {
            switch (bean.status) {
                case -1:
                    state_tv.setText("作废时间：");
                    break;
                case -2:
                    state_tv.setText("取消时间：");
                    break;
                case 11:
                case 13:
                case 14:
                case 16:
                    state_tv.setText("取件时间：");
                    break;
                case 5:
                    state_tv.setText("核价时间：");
                    // The second setText replaces the first, so in this branch status 5 shows the
                    // pickup-time label.
                    state_tv.setText("取件时间：");
                    break;
                case -10:
                    state_tv.setText("删除时间：");
                    break;
                case 1:
                case 2:
                    state_tv.setText("预计上门：");
                    break;
                case 3:
                    state_tv.setText("取件码：");
                    break;
                case 8:
                    state_tv.setText("取件时间：");
                    break;
            }
        } else {
            // Statuses 1, 2 and 3 have no case here, so with status_trade 2 or more the label
            // keeps whatever text the view already had.
            switch (bean.status) {
                case -1:
                    state_tv.setText("作废时间：");
                    break;
                case -2:
                    state_tv.setText("取消时间：");
                    break;
                case 5:
                    state_tv.setText("核价时间：");
                    break;
                case 8:
                    state_tv.setText("取件时间：");
                    break;
                case -10:
                    state_tv.setText("删除时间：");
                    break;
                case 13:
                case 14:
                    state_tv.setText("网点揽件：");
                    break;
                case 11:
                    state_tv.setText("送达网点：");
                    break;
                case 16:
                    state_tv.setText("寄出时间：");
                    break;
            }
        }
        final LinearLayout yundanhao_ll = (LinearLayout) holder.getView(R.id.yundanhao_ll);
        // The waybill row is hidden by default and shown only when _express_info exists and has a
        // non-empty order number.
        yundanhao_ll.setVisibility(View.GONE);
        if (bean.detail._express_info != null && !TextUtils.isEmpty(bean.detail._express_info._express_orderno)) {
            yundanhao_ll.setVisibility(View.VISIBLE);
            TextView orderNo = (TextView) holder.getView(R.id.orderNo);
            ImageView kd_iv = (ImageView) holder.getView(R.id.kd_iv);
            ImageView fuzhi_iv = (ImageView) holder.getView(R.id.fuzhi_iv);

            // The logo is loaded only for a non-empty URL; Glide's thumbnail(0.01f) first shows a
            // copy at 1% of full size.
            if (!TextUtils.isEmpty(bean.detail._express_info._express_channel_logo))
                Glide.with(mContext).load(bean.detail._express_info._express_channel_logo).thumbnail(0.01f).into(kd_iv);
            orderNo.setText(bean.detail._express_info._express_orderno);
            fuzhi_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This empty check reads the bean's own express_orderno, while the copied text
                    // below comes from detail._express_info.
                    if (TextUtils.isEmpty(bean.express_orderno)) {
                        mContext.showToast("暂无可复制内容");
                        return;
                    }
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text is the order number alone, or the order number followed
                    // directly by the channel name with no separator, e.g. "123" and "ABC" give
                    // "123ABC".
                    cm.setText(
                            TextUtils.isEmpty(bean.detail._express_info._express_channel_name) ?
                                    bean.detail._express_info._express_orderno :
                                    bean.detail._express_info._express_orderno + bean.detail._express_info._express_channel_name
                    );
                    mContext.showToast("运单信息已复制");
                }
            });
        }

        // Badge order: statuses 1 and 3 first, then anything above 3 split by status_trade, then
        // the remaining statuses (3 or less).
        if (bean.status == 1) {
            state_name.setText("待接单");
            state_name.setTextColor(mContext.getRColor(R.color.color3));
        } else if (bean.status == 3) {
            state_name.setText("待取件");
            state_name.setTextColor(mContext.getRColor(R.color.color5));
        } else {
            if (bean.status > 3) {
                // Any status above 3 with status_trade below 2 reads 待付款. Only the color differs:
                // orange in KOrderAty, red elsewhere.
                if (bean.status_trade < 2) {
                    if (mContext instanceof KOrderAty) {
                        state_name.setText("待付款");
                        state_name.setTextColor(mContext.getRColor(R.color.color_orange));
                    } else {
                        state_name.setText("待付款");
                        state_name.setTextColor(mContext.getRColor(R.color.red));
                    }
                } else {
                    // With status_trade 2 or more, only statuses 5, 8, 11, 13, 14 and 16 have
                    // badges here.
                    switch (bean.status) {
                        case 5:
                            state_name.setText("已付款");
                            state_name.setTextColor(mContext.getRColor(R.color.black));
                            break;
                        case 8:
                            state_name.setText("已取件");
                            state_name.setTextColor(mContext.getRColor(R.color.color_orange));
                            break;
                        case 13:
                        case 14:
                            state_name.setText("网点已揽件");
                            state_name.setTextColor(mContext.getRColor(R.color.color7));
                            break;
                        case 11:
                            state_name.setText("送达网点");
                            state_name.setTextColor(mContext.getRColor(R.color.prompt_color));
                            break;
                        case 16:
                            state_name.setText("已完成");
                            state_name.setTextColor(mContext.getRColor(R.color.color3));
                            break;
                    }
                }
            } else {
                // Statuses below 3 other than 1, -1, -2 and -10 hide the badge. For example,
                // status 2 or 0 falls to default and becomes GONE.
                switch (bean.status) {
                    case -1:
                        state_name.setText("已作废");
                        state_name.setTextColor(mContext.getRColor(R.color.color8));
                        break;
                    case -2:
                        state_name.setText("已取消");
                        state_name.setTextColor(mContext.getRColor(R.color.color3));
                        break;
                    case -10:
                        state_name.setText("已删除");
                        state_name.setTextColor(mContext.getRColor(R.color.color3));
                        break;
                    default:
                        state_name.setVisibility(View.GONE);
                }
            }
        }

        TextView start_time = (TextView) holder.getView(R.id.start_time);
        holder.getViewText(R.id.city_tv, bean.from_address_city);
        holder.getViewText(R.id.city_tv1, bean.to_address_city);
        // start_time is filled by setText, which chooses a timestamp, a pickup window or a pickup
        // code from the status.
        setText(bean, start_time);

        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is passed as a String under the key "id".
                bundle.putString("id", bean.id + "");
                // In KOrderAty, cancelled (-2) and completed (16) rows only show a toast. Every
                // other host always opens OrderInfoAty.
                if (mContext instanceof KOrderAty) {
                    if (bean.status == -2 || bean.status == 16) {
                        mContext.showToast("该状态下，无法查看订单。");
                    } else {
                        mContext.goIntent(KOrderInfoAty.class, bundle);
                    }
                } else {
                    mContext.goIntent(OrderInfoAty.class, bundle);
                }
            }
        });


        TextView price = (TextView) holder.getView(R.id.price);
        price.setTextColor(mContext.getRColor(R.color.color3));

        // The price text depends on the badge text that state_name received above, so this block
        // must stay after the badge logic and must match its exact wording.
        if (mContext instanceof KOrderAty) {
            String status = (String) state_name.getText().toString().trim();
            if (status.equals("已完成")) {
                price.setText(HtmlParser.buildSpannedText("本单收入<font color='#3594FC' size='15'>" + bean.pick_up_price + "</font>元", new CustomerTagHandler()));
            } else if (status.equals("已取消")) {
                // A fine is shown only when courier_cancel_fine is positive; zero or less shows
                // 不处罚 in color2.
                if (bean.courier_cancel_fine > 0) {
                    price.setText(HtmlParser.buildSpannedText("处罚<font color='#ff6c00' size='15'>" + "" + bean.courier_cancel_fine + "</font>元", new CustomerTagHandler()));
                } else {
                    price.setTextColor(mContext.getRColor(R.color.color2));
                    price.setText("不处罚");
                }
            } else {
                price.setText(HtmlParser.buildSpannedText("本单收入<font color='#ff6c00' size='15'>" + bean.pick_up_price + "</font>元", new CustomerTagHandler()));
            }
        } else {
            price.setTextColor(mContext.getRColor(R.color.color_orange));
            price.setText(bean.price + "元");
        }

        // Returning true consumes the long press so the tap listener does not also fire. In
        // KOrderAty a long press does nothing but is still consumed.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(mContext instanceof KOrderAty)) {
                    // Only voided (-1), cancelled (-2), completed (16) and deleted (-10) orders
                    // can be deleted; any other status only shows a toast.
                    switch (bean.status) {
                        case -1:
                        case -2:
                        case 16:
                        case -10:
                            deleteItem(v, bean.id, position);
                            break;
                        default:
                            mContext.showToast("该状态下的订单不能删除。");
                    }
                }
                return true;
            }
        });
    }

    DialogUtils utils;

    /**
     * Each call builds a new dialog and stores it in utils; the onOk callback reads that field to
     * close the dialog before sending the request.
     */
    private void deleteItem(View v, final long id, int position) {
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                express_delete(v, id, position);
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
     * position is the index captured when the row was bound. The row is removed only when the
     * response body's status is 200; any other reply leaves the list unchanged with no message
     * from this method.
     */
    public void express_delete(final View view, long id, final int position) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.ORDER_EXPRESS_DELETE, params, CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
            @Override
            public void onSuccess(CargoTypesListBean s) {
                if (s.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                }
            }
        });

    }

    /**
     * Bean timestamps are in seconds and are multiplied by 1000 for the millisecond formatters.
     * Nullable time fields fall back to 暂无, and a status without a case leaves the text unchanged.
     */
    public void setText(ExpressBean bean, TextView start_time) {
        start_time.setTextColor(mContext.getRColor(R.color.color4));
        switch (bean.status) {
            case -1:
                if (bean.zuo_fei_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.zuo_fei_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 1:
            case 2:
                // Both window ends are formatted before the branch because the day checks below
                // match against these strings.
                String take_start_time = DateFormatUtils.long2Str(bean.appointment_take_time_start * 1000, true);
                String take_end_time = DateFormatUtils.long2Str(bean.appointment_take_time_end * 1000, true);
                // A pickup window longer than two hours is shown as immediate pickup
                Long long1 = bean.appointment_take_time_end - bean.appointment_take_time_start;
                // The window length is in seconds and the limit is 7200. For example, start 1000
                // and end 9000 give 8000, which shows 立即取件.
                if (long1 > 2 * 60 * 60l) {
                    start_time.setText("立即取件");
                } else {
                    // If the formatted start contains today's date string, the date is replaced by
                    // a space and prefixed with 今天. The end loses its date and all spaces, giving
                    // 今天 start—end.
                    String time = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
                    if (take_start_time.contains(time)) {
                        start_time.setText("今天" + take_start_time.replace(time, " ") + "—" + take_end_time.replace(time, "").replace(" ", ""));
                    } else {
                        // The same check repeats for tomorrow (+86,400,000 ms) and, below, the day
                        // after (+172,800,000 ms). The trailing l keeps these products in long
                        // arithmetic.
                        time = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24l, false);
                        if (take_start_time.contains(time)) {
                            start_time.setText("明天" + take_start_time.replace(time, " ") + "—" + take_end_time.replace(time, "").replace(" ", ""));
                        } else {
                            time = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2l, false);
                            if (take_start_time.contains(time)) {
                                start_time.setText("后天" + take_start_time.replace(time, " ") + "—" + take_end_time.replace(time, "").replace(" ", ""));
                            } else {
                                // Beyond two days the full start is shown, and the end drops its
                                // first ten characters with substring(10).
                                take_start_time = take_start_time.trim();
                                start_time.setText(take_start_time + "—" + take_end_time.substring(10).trim());
                            }
                        }
                    }
                }
                break;
            case 3:
                // A present pickup code replaces the time and is drawn in orange; the color reset
                // at the top of this method undoes it when the row is bound with another status.
                if (bean.pick_up_code != null) {
                    start_time.setText(bean.pick_up_code);
                    start_time.setTextColor(mContext.getRColor(R.color.color_orange));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case -2:
                if (bean.cancel_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.cancel_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case -10:
                if (bean.delete_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.delete_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 5:
                if (bean.pricing_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.pricing_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 8:
                if (bean.pick_up_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.pick_up_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 16:
                if (bean.ji_chu_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.ji_chu_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 11:
                if (bean.song_da_dot_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.song_da_dot_at * 1000));
                else
                    start_time.setText("暂无");
                break;
            case 13:
            case 14:
                if (bean.collect_at != null)
                    start_time.setText(DateFormatUtils.long2Str_s(bean.collect_at * 1000));
                else
                    start_time.setText("暂无");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports itself as its view type, so getLayout receives the position and
        // still returns item_order. Holders are only reused among rows with the same position.
        return position;
    }

}
