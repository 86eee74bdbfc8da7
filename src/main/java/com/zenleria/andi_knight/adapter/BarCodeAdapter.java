/*
 * Binds TodayDispatchVo items to item_bar_code rows for BarCodeListAty. Each row shows the status,
 * intake time, a 1-based index, the order number with a copy button, the courier logo read once
 * from the launching intent, and a barcode image encoded from the order number.
 */
package com.zenleria.andi_knight.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.BarCodeListAty;
import com.zenleria.andi_knight.bean.TodayDispatchVo;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.EWMUtils;
import com.zenleria.base.utils.HtmlParser;

public class BarCodeAdapter extends Recycler<BarCodeListAty, TodayDispatchVo> {
    String logo;
    public BarCodeAdapter(BarCodeListAty mContext) {
        this.mContext = mContext;
        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and this line then throws.
        logo = mContext.getIntent().getExtras().getString("logo");
        this.mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder helper, int position) {
        TodayDispatchVo TodayDispatchVo = mBaseRecyclerViewAdapter.getItem(position);
        ;
        TextView timeTv = (TextView) helper.getView(R.id.chaoshi_tv);
        // Set to grey first, so the grey default applies whenever the status below does not match.
        timeTv.setTextColor(mContext.getRColor(R.color.c868686));
        // A status containing "入库" turns the text orange.
        if (TodayDispatchVo._opt_status.contains("入库")) {
            timeTv.setTextColor(mContext.getRColor(R.color.color_orange));
        }
        timeTv.setText(TodayDispatchVo._opt_status);
        TextView timeTv1 = helper.getViewText(R.id.time_tv, "入库时间：" + TodayDispatchVo._created_at);
        timeTv1.setVisibility(View.VISIBLE);

        ImageView kuaidi_iv = (ImageView) helper.getView(R.id.kd_iv);
        TextView bianhao_tv = (TextView) helper.getView(R.id.bianhao_tv);
        // The index is position + 1 in red, so the row at position 0 reads "第1个".
        bianhao_tv.setText(HtmlParser.buildSpannedText("第<font color='#ff0000'>" + (position + 1) + "</font>个", new CustomerTagHandler()));
        helper.getViewText(R.id.orderNo, TodayDispatchVo._express_orderno);
        // An empty or null logo leaves the courier icon untouched.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(mContext).load(logo).thumbnail(0.01f).into(kuaidi_iv);
        }
        helper.getView(R.id.fuzhi_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty order number gives a toast and copies nothing.
                if (TextUtils.isEmpty(TodayDispatchVo._express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(TodayDispatchVo._express_orderno);
                mContext.showToast("运单信息已复制");
            }
        });
        ImageView jiaobiaoIv = (ImageView) helper.getView(R.id.jiaobiao_iv);
        ImageView tiaomaIv = (ImageView) helper.getView(R.id.tiaoma_iv);
        // Encodes the order number at the view's current measured width and height.
        tiaomaIv.setImageBitmap(EWMUtils.encodeAsBitmap(TodayDispatchVo._express_orderno, tiaomaIv.getMeasuredWidth(), tiaomaIv.getMeasuredHeight()));
        jiaobiaoIv.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type; getLayout ignores the type and always returns
        // item_bar_code.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_bar_code;
    }


}
