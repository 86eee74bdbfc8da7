/*
 * Shows orders in groups: each outer row holds an ExpressBean whose list is drawn in a nested
 * ListView. As Interface1, this class also binds every inner row through its adapter method. That
 * method sets the route, price, status label and colour, and a time label, and then setText fills
 * in the value that matches the label. Both switches group the status codes the same way, so each
 * label is paired with its value. Tapping an inner row opens the order detail screen.
 */
package com.zenleria.andi.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class SendFgAdapter extends Recycler<BaseActivity, ExpressBean> implements BaseListViewAdapter.Interface1<ExpressBean> {
    DialogUtils utils;
    /**
     * Set by the constructor and returned by getType; the binding code here does not read it.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    public SendFgAdapter(BaseActivity c, int type) {
        mContext = c;
        this.type = type;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.layout_list;
    }


    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        ExpressBean mExpressBean1 = mBaseRecyclerViewAdapter.getItem(position);
        ListView listView = (ListView) holder.getView(R.id.listView);
        // A new inner adapter is built on every bind. This class is set as its binder before the
        // data is given to it.
        BaseListViewAdapter<ExpressBean> adapter = new BaseListViewAdapter<>(mContext, R.layout.item_order);
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        // INVISIBLE keeps the space of top_tv on the first row, while GONE removes it on every
        // other row.
        if (position == 0) {
            top_tv.setVisibility(View.INVISIBLE);
        } else {
            top_tv.setVisibility(View.GONE);
        }
        // The group heading follows the first inner order: status 1 gives "待接单", 3 gives "待取件",
        // and anything else "待付款". An empty list leaves the heading untouched.
        if (mExpressBean1.list.size() > 0) {
            TextView name_tv = (TextView) holder.getView(R.id.name_tv);
            if (mExpressBean1.list.get(0).status == 1) {
                name_tv.setText("待接单");
            } else if (mExpressBean1.list.get(0).status == 3) {
                name_tv.setText("待取件");
            } else {
                name_tv.setText("待付款");
            }
        }

        adapter.setInterface(this);

        listView.setAdapter(adapter);
        adapter.setData(mExpressBean1.list);
    }

    private void deleteItem(String name) {
        utils = new DialogUtils(mContext, "确定要删除选中的\"" + name + "\"订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();

            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }


    @Override
    public void adapter(ViewHoldItem holder, final ExpressBean bean) {
        TextView top_tv;
        TextView name_tv;
        TextView name_tv1;
        TextView price;
        TextView city_tv;
        TextView city_tv1;
        top_tv = (TextView) holder.getView(R.id.top_tv);
        // holder.getPosition() is the position inside the inner list, so the top spacer applies to
        // the first order of each group.
        if (holder.getPosition() == 0) {
            top_tv.setVisibility(View.INVISIBLE);
        } else {
            top_tv.setVisibility(View.GONE);
        }
        name_tv = holder.getViewText(R.id.name_tv, bean.from_address_name);
        name_tv1 = holder.getViewText(R.id.name_tv1, bean.to_address_name);

        TextView state_name = (TextView) holder.getView(R.id.state_name);
        state_name.setVisibility(View.VISIBLE);
        // Only statuses 1 and 3 get their own label and colour. Every other status, including the
        // time-only ones below, falls to the red "待付款" label.
        if (bean.status == 1) {
            state_name.setText("待接单");
            state_name.setTextColor(mContext.getRColor(R.color.color3));
        } else if (bean.status == 3) {
            state_name.setText("待取件");
            state_name.setTextColor(mContext.getRColor(R.color.color5));
        } else {
            state_name.setText("待付款");
            state_name.setTextColor(mContext.getRColor(R.color.red));
        }
        TextView start_time = (TextView) holder.getView(R.id.start_time);
        TextView state_tv = (TextView) holder.getView(R.id.state_tv);
        state_tv.setTextColor(mContext.getRColor(R.color.color3));
        // Statuses not listed here leave the label text as it was.
        switch (bean.status) {
            case -2:
                state_tv.setText("取消时间：");
                break;
            case -1:
                state_tv.setText("作废时间：");
                break;
            case -10:
                state_tv.setText("删除时间：");
                break;
            case 1:
            case 2:
                state_tv.setText("预计上门时间：");
                break;
            case 13:
            case 11:
            case 8:
            case 14:
            case 16:
                state_tv.setText("取件时间：");
                break;
            case 3:
                state_tv.setText("取件码：");
                break;
            case 5:
                state_tv.setText("核价时间：");
                break;
        }

        city_tv = holder.getViewText(R.id.city_tv, bean.from_address_city);
        city_tv1 = holder.getViewText(R.id.city_tv1, bean.to_address_city);
        setText(bean, start_time);
        price = holder.getViewText(R.id.price, bean.price + "元");

        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id goes to the detail screen as a string under "id".
                bundle.putString("id", bean.id + "");
                mContext.goIntent(OrderInfoAty.class, bundle);
            }
        });
    }

    public void setText(ExpressBean bean, TextView start_time) {
        // The colour is reset on each call, so a view turned orange for status 3 does not keep
        // that colour for another status.
        start_time.setTextColor(mContext.getRColor(R.color.color4));
        switch (bean.status) {
            case -2:
                // The nullable timestamp fields are in seconds. Each one is scaled to
                // milliseconds, and "暂无" is shown when it is null.
                if (bean.cancel_at != null) {
                    start_time.setText(DateFormatUtils.long2Str_s(bean.cancel_at * 1000));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case -1:
                if (bean.zuo_fei_at != null) {
                    start_time.setText(DateFormatUtils.long2Str_s(bean.zuo_fei_at * 1000));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case -10:
                if (bean.delete_at != null) {
                    start_time.setText(DateFormatUtils.long2Str_s(bean.delete_at * 1000));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case 1:
            case 2:
                String start = DateFormatUtils.long2Str(bean.appointment_take_time_start * 1000, true);
                String end = DateFormatUtils.long2Str(bean.appointment_take_time_end * 1000, true);
                String s;
                // The window is measured in seconds. A span over 7200 seconds (two hours) is shown
                // as "立即取件" instead of a time range.
                Long aLong = Long.valueOf(bean.appointment_take_time_end - bean.appointment_take_time_start);
                if (aLong > 60 * 60 * 2) {
                    s = "立即取件";
                } else {
                    // The formatted start is compared against the date string for today, then
                    // tomorrow (+86,400,000 ms), then the day after (+172,800,000 ms). On a match,
                    // the date inside start is swapped for a space after the day word, and end
                    // keeps only its remaining text with the spaces removed.
                    String today = TimestampUtils.stampToDate(System.currentTimeMillis(), false);
                    if (start.contains(today)) {
                        s = "今天" + start.replace(today, " ") + "—" + end.replace(today, "").replace(" ", "");
                    } else {
                        today = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24, false);
                        if (start.contains(today)) {
                            s = "明天" + start.replace(today, " ") + "—" + end.replace(today, "").replace(" ", "");
                        } else {
                            today = TimestampUtils.stampToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2, false);
                            if (start.contains(today)) {
                                s = "后天" + start.replace(today, " ") + "—" + end.replace(today, "").replace(" ", "");
                            } else {//超过两天
                                // Beyond the day after tomorrow, start is shown whole. end drops
                                // its first ten characters, so it must be at least ten characters
                                // long.
                                s = start.trim() + "—" + end.substring(10).trim();
                            }
                        }
                    }
                }
                start_time.setText(s);
                break;
            case 13:
            case 14:
            case 11:
            case 8:
            case 16:
                if (bean.pick_up_at != null) {
                    start_time.setText(DateFormatUtils.long2Str_s(bean.pick_up_at * 1000));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case 3:
                // Status 3 shows the pick-up code itself in orange instead of a time.
                if (bean.pick_up_code != null) {
                    start_time.setText(bean.pick_up_code);
                    start_time.setTextColor(mContext.getRColor(R.color.color_orange));
                } else {
                    start_time.setText("暂无");
                }
                break;
            case 5:
                if (bean.pricing_at != null) {
                    start_time.setText(DateFormatUtils.long2Str_s(bean.pricing_at * 1000));
                } else {
                    start_time.setText("暂无");
                }
                break;
        }
    }


}
