/*
 * Binds waybill rows for an inquiry list: pickup code, a status-based timestamp and badge, an SMS
 * count, copy buttons and taps. It can be built from InquireAty or from InquireItemFg. Only the
 * fragment constructor sets itemFg, whose logic handles the call, return and outbound taps, so
 * those listeners need that constructor. Tapping a row opens ToSendNewInfoAty for the order's id.
 */
package com.zenleria.andi_knight.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class InquireItemAdapter extends Recycler<InquireAty, DispatchOrderVo> {
    /**
     * Built this way, itemFg stays null.
     */
    public InquireItemAdapter(InquireAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    InquireItemFg itemFg;
    /**
     * Uses the fragment's mAppCompat as the context and keeps the fragment for its logic calls.
     */
    public InquireItemAdapter(InquireItemFg itemFg) {
        this(itemFg.mAppCompat);
        this.itemFg = itemFg;
    }

    @Override
    public void setItemView(final BaseRecyclerViewAdapter.ViewHolder holder, int i) {
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(i);
        holder.getViewText(R.id.orderNo, bean.express_orderno);//运单号
        LinearLayout topLl = (LinearLayout) holder.getView(R.id.top_ll);
        LinearLayout codeLl = (LinearLayout) holder.getView(R.id.code_ll);
        LinearLayout timeLl = (LinearLayout) holder.getView(R.id.time_ll);
        ImageView phoneIv = (ImageView) holder.getView(R.id.phone_iv);
        TextView topTv = (TextView) holder.getView(R.id.top_tv);
        topTv.setVisibility(View.VISIBLE);
        // Only position 0 shows the top header.
        if (i > 0) {
            topTv.setVisibility(View.GONE);
        }
        // Both panels start hidden, so they become visible only through the status and type
        // branches below.
        topLl.setVisibility(View.GONE);
        codeLl.setVisibility(View.GONE);
        TextView chaoshiTv = (TextView) holder.getView(R.id.chaoshi_tv);
        TextView dayTv = (TextView) holder.getView(R.id.day_tv);
        String dateStr = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        chaoshiTv.setVisibility(View.GONE);
        // Milliseconds elapsed since the order was stored, read by the overdue check below.
        long time = System.currentTimeMillis() - bean.ru_ku_at * 1000L;
        // Shows the pickup code alone when place_code is empty, otherwise both joined, e.g. place
        // A3 and pickup 1024 give A3-1024. The colour is reset to blue on each bind and turned red
        // only when the order is overdue.
        TextView placeCodeTv = holder.getViewText(R.id.place_code, (TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : (bean.place_code + "-" + bean.pick_up_code)));
        placeCodeTv.setTextColor(mContext.getRColor(R.color.blue2));
        holder.getView(R.id.fuzhi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button copies the recipient's mobile number, not the waybill number.
                if (TextUtils.isEmpty(bean.to_mobile)) {
                    mContext.showToast("暂无可复制内容");
                } else {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.to_mobile);// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    mContext.showToast("复制成功");
                }
            }
        });
        // Statuses -1 and 1 share a branch: they show the full inbound time and the pickup-code
        // panel.
        switch (bean.opt_status) {
            case -1://滞留
            case 1://待派件
                String ruKuStr = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "入库时间：" + ruKuStr).setVisibility(View.VISIBLE);
                codeLl.setVisibility(View.VISIBLE);
                break;
            case 10://已完成
                String chukuStr = DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L);
                holder.getViewText(R.id.time_tv, "出库时间：" + chukuStr).setVisibility(View.VISIBLE);
                break;
            case -2://已退回
                String tuikuStr = DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "退库时间：" + tuikuStr).setVisibility(View.VISIBLE);
                break;
        }


        // Rows with type 2 show the top panel with the recipient's mobile and a call icon handled
        // by the fragment's logic.
        if (bean.type == 2) {
            topLl.setVisibility(View.VISIBLE);
            phoneIv.setVisibility(View.VISIBLE);
            dayTv.setText(HtmlParser.buildSpannedText("<font color='#333333' size='18'>"+bean.to_mobile+"</font>",new CustomerTagHandler()));
            phoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemFg.logic.sendTel(bean.to_mobile);
                }
            });
        }

        switch (bean.opt_status) {
            case -1:
            case 1:
                // The threshold is two days in milliseconds (172,800,000). The day count uses
                // integer division, so 3.5 days elapsed shows 3.
                if (time > 2 * 24 * 60 * 60 * 1000) {
                    chaoshiTv.setText(HtmlParser.buildSpannedText("滞留<font color='#ff0000' size='18'>" + time / (24 * 60 * 60 * 1000) + "</font>天", new CustomerTagHandler()));
                    chaoshiTv.setVisibility(View.VISIBLE);
                    placeCodeTv.setTextColor(mContext.getRColor(R.color.red));
                }
                break;
            case 10:
                // Finished and returned orders get a gray badge instead of the overdue check.
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已完成");
                chaoshiTv.setVisibility(View.VISIBLE);
                break;
            case -2:
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已退回");
                chaoshiTv.setVisibility(View.VISIBLE);
                break;
        }


        LinearLayout jianshuLl = (LinearLayout)holder.getView(R.id.jianshu_ll);
        TextView jianshuTv = (TextView)holder.getView(R.id.jianshu_tv);
        if (bean.send_sms_to_recipient_times > 0) {
            jianshuTv.setText("已发送" + bean.send_sms_to_recipient_times + "条");
        } else {
            jianshuTv.setText("未发送");
        }

        TextView tuikuTv = (TextView) holder.getView(R.id.tuiku_tv);
        // The return button is always hidden here, though its listener is still attached.
        tuikuTv.setVisibility(View.GONE);
        tuikuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when clicked, not from the bound index.
                itemFg.logic.backItem(holder.getPosition(), bean.id, bean.express_orderno);
            }
        });
        TextView chukuTv = (TextView) holder.getView(R.id.chuku_tv);
        chukuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemFg.logic.successItem(holder.getPosition(), bean.id, bean.express_orderno);
            }
        });
        // The order id is passed under the key "Id".
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendNewInfoAty.class, bundle);
            }
        });
        holder.getView(R.id.fuzhi_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                } else {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.express_orderno);// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    mContext.showToast("运单号已复制");
                }
            }
        });

        // Returning true consumes the long press, so it does not also trigger the row click.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });

        holder.getView(R.id.phone_tv).setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, while every row uses item_to_send_new1.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_to_send_new1;
    }
}
