/*
 * Binds dispatch orders to item_receipt rows inside NearItemFg, showing a masked waybill number,
 * pickup code, storage address and a timestamp that depends on status. Rows are grouped under day
 * headers: each bind computes a label (today, yesterday or the date) and records it in the
 * fragment's shared set. The first item bound with a new label is marked type 2 so it shows the
 * header. A long press confirms and then posts a delete request; on success the label bookkeeping
 * is undone before the row is removed.
 */
package com.zenleria.andi.home.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.GwBean;
import com.zenleria.andi.home.fm.NearItemFg;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty1;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

public class NearItemFgAdapter extends Recycler<BaseActivity, DispatchOrderVo> {

    public NearItemFgAdapter(NearItemFg nearFg) {
        // The context comes from the fragment, which is also kept because it owns the shared set
        // of day labels.
        this.mContext = nearFg.mAppCompat;
        this.nearItemFg = nearFg;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<DispatchOrderVo>(this);
    }

    public NearItemFg nearItemFg;

    /**
     * Remembers the day label computed for each bound item so a deletion can tell which label to
     * release from the fragment's set.
     */
    private final Map<DispatchOrderVo, String> dayLabels = new HashMap<>();

    @Override
    public int getLayout(int type) {
        return R.layout.item_receipt;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        final DispatchOrderVo bean = (DispatchOrderVo) mBaseRecyclerViewAdapter.getItem(position);
        String orderNo = bean.express_orderno;
        // Waybill numbers of 8 or more characters keep the first 4 and everything from index 8, so
        // 1234567890 becomes 1234****90; shorter ones are shown whole.
        holder.getViewText(R.id.orderNo, "运单号：" + (bean.express_orderno.length() >= 8 ?
                (bean.express_orderno.substring(0, 4) + "****" + bean.express_orderno.substring(8)) : orderNo));
        holder.getViewText(R.id.name_phone, TextUtils.isEmpty(bean.to_name) ? bean.to_mobile : bean.to_name + "  ");
        TextView stateTv = ((TextView) holder.getView(R.id.state_tv));
        // Shows place_code-pick_up_code, or just the pickup code when there is no place code; the
        // colour set here is overridden for the statuses handled below.
        TextView placeCode = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + bean.pick_up_code);
        placeCode.setTextColor(mContext.getRColor(R.color.color4));
        TextView shsmTv = ((TextView) holder.getView(R.id.shsm_tv));
        String addr = "暂存地址：<font color='#3c3c3c' size='14'>" + bean.dispatchUserSite.site_address + "</font>";
        ((TextView) holder.getView(R.id.address_tv)).setText(HtmlParser.buildSpannedText(addr, new CustomerTagHandler()));
        TextView topTv = ((TextView) holder.getView(R.id.top_tv));

        // Only the first row keeps the top spacer's room, since INVISIBLE still takes space; other
        // rows remove it entirely.
        if (position == 0) {
            topTv.setVisibility(View.INVISIBLE);
        } else {
            topTv.setVisibility(View.GONE);
        }
        final TextView day_tv = ((TextView) holder.getView(R.id.day_tv));
        // Hidden by default; only an item marked as its day's header turns it back on below.
        day_tv.setVisibility(View.GONE);

        String time = "";
        long shownAt = 0;
        // Statuses 1 and -1 are pending pickup, 10 is completed and -2 returned; any other status
        // leaves time empty, so no day label or header is computed and time_tv is left as it is.
        switch (bean.opt_status) {
            case 1:
            case -1:
                stateTv.setText("待取件");
                stateTv.setTextColor(mContext.getRColor(R.color.color_orange));
                placeCode.setTextColor(mContext.getRColor(R.color.blue2));
                // Timestamps are in seconds; the long literal makes the millisecond product a
                // long, and shownAt keeps that value for the yesterday test.
                time = DateFormatUtils.long2Str_s(shownAt = bean.ru_ku_at * 1000l);
                holder.getViewText(R.id.time_tv, "入库时间：" + time).setVisibility(View.VISIBLE);
                break;
            case 10:
                stateTv.setText("已完成");
                stateTv.setTextColor(mContext.getRColor(R.color.c868686));
                shsmTv.setVisibility(View.GONE);
                placeCode.setTextColor(mContext.getRColor(R.color.c868686));
                time = DateFormatUtils.long2Str_s(shownAt = bean.wan_cheng_at * 1000l);
                holder.getViewText(R.id.time_tv, "取件时间：" + time).setVisibility(View.VISIBLE);
                break;
            case -2:
                stateTv.setText("已退回");
                stateTv.setTextColor(mContext.getRColor(R.color.c999999));
                placeCode.setTextColor(mContext.getRColor(R.color.c868686));
                time = DateFormatUtils.long2Str_s(shownAt = bean.tui_ku_at * 1000l);
                holder.getViewText(R.id.time_tv, "退库时间：" + time).setVisibility(View.VISIBLE);
                break;
        }


        String nowDay = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        // the day header is shown only on the first item of each day
        if (!TextUtils.isEmpty(time)) {
            // Keeps the first ten characters of the formatted time as the day part before
            // comparing it with today's date string.
            time = time.substring(0, 10);
            if (time.startsWith(nowDay)) {
                time = "今天";
            } else {
                // Parses today's date string back to milliseconds and subtracts one day
                // (86,400,000 ms); a time after that point that is not today is labelled
                // yesterday, otherwise the date stays as the label.
                if (DateFormatUtils.str2Long(nowDay, false) - 24 * 60 * 60 * 1000 < shownAt) {
                    time = "昨天";
                }
            }

            dayLabels.put(bean, time);
            // The shared set only grows here, so the first item bound with a given label becomes
            // its header and later items with the same label do not; the header item keeps type 2
            // on later rebinds.
            if (!nearItemFg.set.contains(time)) {
                nearItemFg.set.add(time);
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
            if (bean.type == 2) {
                day_tv.setVisibility(View.VISIBLE);
                day_tv.setText(time);
            }
        }

        shsmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.showToast("您暂无该权限！");
            }
        });
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteItem(position, bean.id);
                return true;
            }
        });


        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("Id", bean.id);

                mContext.goIntent(ToSendNewInfoAty1.class, bundle);
            }
        });

    }

    DialogUtils utils;

    public void dialog(int choice, GwBean gwBean, int clikType, Button button, String status) {
        String err;
        if (clikType == 2) {
            err = "　　确定需要启动\"" + status + "\"模板吗？";
        } else {
            err = "　　确定需要停用\"" + status + "\"模板吗？";
        }
        utils = new DialogUtils(mContext, err, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();

            }
        });
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    private void sendTel(String tel) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        mContext.startActivity(intent);
    }

    private void sendSMS(String tel) {
        Uri uri = Uri.parse("smsto:10000000000");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", tel);
        mContext.startActivity(it);
    }

    private void deleteItem(final int position, final long id) {
        // Closes a dialog still on screen from an earlier call before the field is replaced.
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

    public void deleteAddress(final int position, long item_id) {
        HttpParams param = new HttpParams();
        // The order id is posted as order_id, and the reply is parsed as an AddressBean whose msg
        // is toasted whatever the status.
        param.put("order_id", item_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_ORDER_DELETE, param, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                ToastUtils.showToast(response.msg, mContext);
                // Only a status of 200 removes the row locally; any other reply leaves the list
                // unchanged.
                if (response.status == 200) {
                    DispatchOrderVo removed = mBaseRecyclerViewAdapter.getItem(position);
                    String removedLabel = dayLabels.remove(removed);
                    // If the deleted item was its day's header, its label is released so another
                    // item of that day can claim the header on the full rebind that
                    // notifyDataSetChanged triggers.
                    if (removed.type == 2) {
                        nearItemFg.set.remove(removedLabel);
                    }
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
