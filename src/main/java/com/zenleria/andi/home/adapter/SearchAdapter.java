/*
 * Binds search result rows for dispatch orders. Each row shows the order number, the recipient,
 * the place and pick-up code, and the storage address when one is present. A status badge and a
 * matching timestamp are chosen by opt_status.
 */
package com.zenleria.andi.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class SearchAdapter extends Recycler<SearchAty, DispatchOrderVo> {
    DialogUtils utils;


    public SearchAdapter(SearchAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, while the layout stays the same for all.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_receipt1;
    }


    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView orderNo = holder.getViewText(R.id.orderNo, "运单号：" + bean.express_orderno);
        // Shows to_mobile when to_name is empty. Otherwise it shows to_name followed by two
        // spaces, and the mobile is not shown.
        TextView name_phone = holder.getViewText(R.id.name_phone, TextUtils.isEmpty(bean.to_name) ? bean.to_mobile : bean.to_name + "  ");
        LinearLayout info_ll = (LinearLayout) holder.getView(R.id.info_ll);
        // The info block is hidden first and shown again only when dispatchUserSite is non-null.
        info_ll.setVisibility(View.GONE);
        TextView state_tv = (TextView) holder.getView(R.id.state_tv);

        TextView place_code = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + bean.pick_up_code);
        place_code.setTextColor(mContext.getRColor(R.color.color4));

        TextView address_tv = (TextView) holder.getView(R.id.address_tv);
        if (bean.dispatchUserSite == null) {
            info_ll.setVisibility(View.GONE);
        } else {
            address_tv.setText(HtmlParser.buildSpannedText("暂存地址：<font color='#3c3c3c' size='14'>" + bean.dispatchUserSite.site_address + "</font>", new CustomerTagHandler()));
            info_ll.setVisibility(View.VISIBLE);
        }
        TextView day_tv = (TextView) holder.getView(R.id.day_tv);
        day_tv.setVisibility(View.GONE);
        // 1 and -1 share the pending style with the storage time. -2 uses the return time and 10
        // the completion time, and both grey the place code. Any other value sets neither the
        // badge nor the time. All timestamps are in seconds and are multiplied by 1000 before
        // formatting.
        switch (bean.opt_status) {
            case 1:
            case -1://待取件
                state_tv.setText("待取件");
                state_tv.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            case -2://已退库
                state_tv.setText("已退回");
                state_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                place_code.setTextColor(mContext.getRColor(R.color.c868686));
                holder.getViewText(R.id.time_tv, "退库时间：" + DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            case 10://已完成
                state_tv.setText("已完成");
                state_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                place_code.setTextColor(mContext.getRColor(R.color.c868686));
                holder.getViewText(R.id.time_tv, "取件时间：" + DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L)).setVisibility(View.VISIBLE);
                break;

        }
    }
}
