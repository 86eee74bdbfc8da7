/*
 * Binds one row per MonthStatisticsVo for InSalesAty, with the column header shown only on the
 * first row and several counts summed from the bean's fields.
 */
package com.zenleria.andi_knight.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.InSalesAty;
import com.zenleria.andi_knight.bean.MonthStatisticsVo;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;

public class InSalesAdapter extends Recycler<InSalesAty, MonthStatisticsVo> {


    public InSalesAdapter(InSalesAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int i) {
        MonthStatisticsVo bean = mBaseRecyclerViewAdapter.getItem(i);
        TextView topTv = (TextView) holder.getView(R.id.top_tv);
        topTv.setVisibility(View.VISIBLE);
        // The header is visible only at position 0 and hidden on every other row.
        if (i > 0) {
            topTv.setVisibility(View.GONE);
        }
        holder.getViewText(R.id.duanxin_tv, ""+bean.smsSendCount);
        // Derived totals: with timeout 2, ready 3 and success 5, chaoshi_tv shows 5 and ruku_tv
        // shows 10.
        holder.getViewText(R.id.chaoshi_tv, ""+(bean.timeoutCount + bean.readyCount));
        holder.getViewText(R.id.ruku_tv, ""+(bean.readyCount+bean.timeoutCount+bean.successCount));
        holder.getViewText(R.id.wancheng_tv, ""+(bean.successCount));
        holder.getViewText(R.id.tuiku_tv, ""+(bean.backCount));
        holder.getViewText(R.id.month, bean.month);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position counts as its own view type, while every row uses item_in_sales.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_in_sales;
    }
}
