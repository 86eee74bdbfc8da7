/*
 * Reuses ToSendNewAdapter1's row binding and then rewrites the status badge and timestamp so every
 * row shows an explicit status label. The parent binds first, so anything not overwritten here,
 * such as the day header and click handlers, stays as the parent set it.
 */
package com.zenleria.andi.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.ToSendNewItemFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class ToSendNewAdapter2 extends ToSendNewAdapter1 {


    public ToSendNewAdapter2(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public ToSendNewAdapter2(BaseFragment baseFragment) {
        super(baseFragment);
    }

    ToSendNewItemFg sendNewItemFg;
    String year;

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        // The parent's binding runs first, so the texts and visibility set below replace what it
        // chose for chaoshi_tv and time_tv.
        super.setItemView(holder, position);
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView chaoshi_tv = holder.getView(R.id.chaoshi_tv);
        // Forced visible for every status; for a status outside the cases below it keeps whatever
        // text the parent left.
        chaoshi_tv.setVisibility(View.VISIBLE);
        switch (bean.opt_status) {
            case 1:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.color_orange));
                chaoshi_tv.setText("待派件");
                holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            // Status -1 shows a fixed "stranded" label in red, replacing the day count the parent
            // shows after two days.
            case -1:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.red));
                chaoshi_tv.setText("已滞留");
                holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            case -2:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshi_tv.setText("已退回");
                holder.getViewText(R.id.time_tv, "退库时间：" + DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            case 10:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshi_tv.setText("已完成");
                holder.getViewText(R.id.time_tv, "出库时间：" + DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L)).setVisibility(View.VISIBLE);
                break;
        }

    }
}
