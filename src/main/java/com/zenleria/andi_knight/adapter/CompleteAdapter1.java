/*
 * Binds one row per dispatch order for CompleteAty, showing a status label, a time of day, an
 * optional day header, a selection icon and an SMS count. Selection state lives in the activity
 * and is shared by every row: setDay holds the selected waybill numbers, type holds the list-wide
 * mode, and set records which day labels have already given a row its header. Binding reads and
 * writes that state, and each row tap updates setDay, type and the header icon, then rebinds the
 * whole list. A confirm dialog leads to deleteAddress, which posts the order id and removes the
 * row only on status 200.
 */
package com.zenleria.andi_knight.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi_knight.aty.CompleteAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

public class CompleteAdapter1 extends Recycler<CompleteAty, DispatchOrderVo> {
    HashMap<String, String> hashMap;

    public CompleteAdapter1(CompleteAty mContext) {
        this.mContext = mContext;
        hashMap = new HashMap<>();
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }
    /**
     * Holds the latest confirmation dialog so deleteItem can dismiss an open one before building
     * the next.
     */
    DialogUtils utils;
    @Override
    public void setItemView(final BaseRecyclerViewAdapter.ViewHolder holder, final int i) {
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(i);
        holder.getViewText(R.id.orderNo, bean.express_orderno);//运单号
        TextView chaoshiTv = (TextView) holder.getView(R.id.chaoshi_tv);
        ImageView xuanzhongIv = (ImageView) holder.getView(R.id.xuanzhong_iv);
        // Unix-seconds timestamp that matches the status, used below for the day header; it stays
        // 0 for any status not listed in the switch.
        long s = 0;
        switch (bean.opt_status) {
            case -1://滞留
                chaoshiTv.setTextColor(mContext.getRColor(R.color.red));
                chaoshiTv.setText("已滞留");
                s = bean.ru_ku_at;
                // Timestamps are in seconds, so they are scaled to milliseconds with a long
                // factor, and only the last eight characters of the formatted string are shown;
                // substring throws if the string is shorter than eight characters.
                String rukuTime = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "入库时间：" + rukuTime.substring(rukuTime.length() - 8)).setVisibility(View.VISIBLE);
                break;
            case 1://待派件
                chaoshiTv.setTextColor(mContext.getRColor(R.color.color_orange));
                chaoshiTv.setText("待派件");
                s = bean.ru_ku_at;
                String ruKuStr = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "入库时间：" + ruKuStr.substring(ruKuStr.length() - 8)).setVisibility(View.VISIBLE);
                break;
            case 10://已完成
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已完成");
                s = bean.wan_cheng_at;
                String chukuStr = DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L);
                holder.getViewText(R.id.time_tv, "出库时间：" + chukuStr.substring(chukuStr.length() - 8)).setVisibility(View.VISIBLE);
                break;
            case -2://已退回
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已退回");
                s = bean.tui_ku_at;
                String tuikuStr = DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "退库时间：" + tuikuStr.substring(tuikuStr.length() - 8)).setVisibility(View.VISIBLE);
                break;
        }
        TextView dayTv = (TextView) holder.getView(R.id.day_tv);
        dayTv.setVisibility(View.GONE);
        // The day label is the first ten characters of the formatted timestamp, replaced by a
        // today or yesterday label when the tests below match.
        String dateStr = DateFormatUtils.long2Str_s(s * 1000L);
        String currentTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        if (!TextUtils.isEmpty(dateStr)) {
            String str = dateStr.substring(0, 10);
            if (dateStr.startsWith(currentTime)) {
                str = "今天";
            } else if (DateFormatUtils.str2Long(currentTime, false) - 24 * 60 * 60 * 1000 < bean.ru_ku_at * 1000L) {
                str = "昨天";
            }
            // Only the first row bound for a label marks its bean with type 2. Because the mark
            // stays on the bean, that row keeps its header on later rebinds even though set
            // already holds the label.
            if (!((CompleteAty) mContext).set.contains(str)) {//否则会重复添加，分类不准确
                ((CompleteAty) mContext).set.add(str);
                mBaseRecyclerViewAdapter.getItem(i).type = 2;
            }
            if (bean.type == 2) {
                dayTv.setVisibility(View.VISIBLE);
                dayTv.setText(str);
            }
        }

        // Mode 1 shows every row as unselected, whatever setDay holds.
        if (((CompleteAty) mContext).type == 1) {
            xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
        } else if (((CompleteAty) mContext).type == 2) {
            // In select-all mode every order in the list is added to setDay, not only the rows
            // bound so far.
            xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
            ((CompleteAty) mContext).setDay.add(bean.express_orderno);
            for (int j = 0; j < mBaseRecyclerViewAdapter.getCount(); j++) {
                ((CompleteAty) mContext).setDay.add(mBaseRecyclerViewAdapter.getItem(j).express_orderno);
            }
        } else {
            // In any other mode each row's icon follows its own membership in setDay.
            if (((CompleteAty) mContext).setDay.contains(bean.express_orderno)) {//判断是否包含运单号
                xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
            } else {
                xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
            }
        }
        // Tapping a row toggles its waybill in setDay and recomputes the mode. Removing drops to 1
        // when empty or to 0 when fewer than all rows remain; adding reaches 2 once the set size
        // reaches the row count, else 0.
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CompleteAty) mContext).setDay.contains(bean.express_orderno)) {//判断是否包含运单号
                    ((CompleteAty) mContext).setDay.remove(bean.express_orderno);//删除运单号
                    // An empty set switches to type 1 and clears the header icon.
                    if (((CompleteAty) mContext).setDay.size() < 1) {
                        ((CompleteAty) mContext).completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                        ((CompleteAty) mContext).type = 1;
                    } else if (((CompleteAty) mContext).setDay.size() < mBaseRecyclerViewAdapter.getCount()) {
                        ((CompleteAty) mContext).completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                        ((CompleteAty) mContext).type = 0;
                    }
                } else {
                    ((CompleteAty) mContext).setDay.add(bean.express_orderno);
                    if (((CompleteAty) mContext).setDay.size() >= mBaseRecyclerViewAdapter.getCount()) {
                        ((CompleteAty) mContext).completeControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                        ((CompleteAty) mContext).type = 2;
                    } else {
                        ((CompleteAty) mContext).type = 0;
                    }
                }
                // The full rebind redraws every icon under the new mode; in mode 2 the bind also
                // fills setDay with every order.
                mBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        LinearLayout jianshuLl = (LinearLayout)holder.getView(R.id.jianshu_ll);
        TextView jianshuTv = (TextView)holder.getView(R.id.jianshu_tv);
        // jianshuLl is only ever made visible here, never hidden, so with no SMS it keeps whatever
        // visibility it already has.
        if (bean.send_sms_to_recipient_times > 0) {
            jianshuLl.setVisibility(View.VISIBLE);
            jianshuTv.setText("已发送" + bean.send_sms_to_recipient_times + "条");
        } else {
            jianshuTv.setText("未发送");
        }
    }

    /**
     * Shows a delete confirmation; on OK the dialog is cancelled and deleteAddress runs with the
     * same position and id.
     */
    private void deleteItem(final int position, final long id) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                deleteAddress(position, id);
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
     * The server message is toasted on every success callback, but the row at position is removed
     * only when status is 200.
     */
    public void deleteAddress( final int position, long l) {
        HttpParams params = new HttpParams();
        params.put("order_id", l);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                ToastUtils.showToast(bean.msg, mContext);
                if (bean.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, while getLayout returns the same layout
        // for all of them.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_complete1;
    }

}
