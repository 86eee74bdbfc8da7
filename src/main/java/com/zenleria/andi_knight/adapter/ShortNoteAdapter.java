/*
 * Binds DispatchOrderVo rows into the item_complete1 layout and lets the user tick orders for a
 * bulk action. When built from ShortNoteItemFg, setItemView reads and writes that fragment's
 * state: the day-header set (set), the ticked order numbers (setDay), the selection mode (type)
 * and the select-all icon in itemControl. Each row tap changes that shared state and then redraws
 * the whole list, so every row works out its check icon again from it. Deletion shows a
 * confirmation dialog first, then POSTs to the dispatch delete endpoint, and drops the row only
 * when the reply status is 200.
 */
package com.zenleria.andi_knight.adapter;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi_knight.aty.ShortNoteAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.ShortNoteItemFg;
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

public class ShortNoteAdapter extends Recycler<ShortNoteAty, DispatchOrderVo> {
    HashMap<String, String> hashMap;
    /**
     * Its set, setDay, type and itemControl are read and changed by setItemView. Only the fragment
     * constructor assigns it.
     */
    ShortNoteItemFg ItemFg;

    public ShortNoteAdapter(ShortNoteAty mContext) {
        this.mContext = mContext;
        hashMap = new HashMap<>();
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<DispatchOrderVo>(this);
    }

    public ShortNoteAdapter(ShortNoteItemFg fg) {
        this.ItemFg = fg;
        // Uses the fragment's activity as mContext, so toasts, colours, the clipboard service and
        // dialogs work as in the activity constructor.
        mContext = fg.mAppCompat;
        hashMap = new HashMap<>();
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<DispatchOrderVo>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {

        final DispatchOrderVo bean = (DispatchOrderVo) mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.orderNo, bean.express_orderno);
        final TextView chaoshiTv = (TextView) holder.getView(R.id.chaoshi_tv);
        ImageView checkIv = (ImageView) holder.getView(R.id.xuanzhong_iv);
        holder.getView(R.id.fuzhi_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty order number shows a toast instead of writing to the clipboard.
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                } else {
                    ClipboardManager clipboard = (ClipboardManager)
                            mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    clipboard.setText(bean.express_orderno);
                    mContext.showToast("运单号已复制");
                }
            }
        });
        // Holds the full formatted status time. Its last 8 characters feed time_tv and its first
        // 10 characters feed the day header.
        String date = "";
        // Each known opt_status sets the label colour and text and picks which epoch-seconds field
        // is shown, multiplied by 1000 for milliseconds. Status 10 uses wan_cheng_at, -2 uses
        // tui_ku_at, and 1 and -1 both use ru_ku_at.
        if (bean.opt_status == 10) {
            chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
            chaoshiTv.setText("已完成");
            date = DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L);
            holder.getViewText(R.id.time_tv, "出库时间：" + date.substring(date.length() - 8)).setVisibility(View.VISIBLE);
            date = DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L);
        } else if (bean.opt_status == -2) {
            chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
            chaoshiTv.setText("已退回");
            date = DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L);
            holder.getViewText(R.id.time_tv, "退库时间：" + date.substring(date.length() - 8)).setVisibility(View.VISIBLE);
            date = DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L);
        } else if (bean.opt_status == 1) {
            chaoshiTv.setTextColor(mContext.getRColor(R.color.color_orange));
            chaoshiTv.setText("待派件");
            date = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
            holder.getViewText(R.id.time_tv, "入库时间：" + date.substring(date.length() - 8)).setVisibility(View.VISIBLE);
            date = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        } else if (bean.opt_status == -1) {
            chaoshiTv.setTextColor(mContext.getRColor(R.color.red));
            chaoshiTv.setText("已滞留");
            date = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
            holder.getViewText(R.id.time_tv, "入库时间：" + date.substring(date.length() - 8)).setVisibility(View.VISIBLE);
            date = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        } else {
            // Any other status leaves time_tv as it is and formats time 0, which the day header
            // below then uses.
            date = DateFormatUtils.long2Str_s(0L);
        }
        //设置时间
        TextView dayTv = (TextView) holder.getView(R.id.day_tv);
        // Hidden first so that only rows marked type 2 show a header.
        dayTv.setVisibility(View.GONE);
        String today = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        String day = null;
        // The label is the date part of date. It becomes 今天 when date starts with today's date
        // string, or 昨天 when ru_ku_at is less than 24 hours before the time parsed back from
        // today's string.
        if (!TextUtils.isEmpty(date)) {
            day = date.substring(0, 10);
            if (date.startsWith(today)) {
                day = "今天";
            } else if (DateFormatUtils.str2Long(today, false) - 24 * 60 * 60 * 1000 < bean.ru_ku_at * 1000L) {
                day = "昨天";
            }
            // The first row bound with a given label adds it to the fragment's set and marks its
            // own data item type 2, so that row carries the header. Later rows with the same label
            // find it already in the set, so which row shows the header depends on bind order.
            if (!ItemFg.set.contains(day)) {
                ItemFg.set.add(day);
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
            if (bean.type == 2) {
                dayTv.setVisibility(View.VISIBLE);
                dayTv.setText(day);
            }
        }

        //设置选择定位
        if (ItemFg.type == 1) {
            // Mode 1 shows every row unticked and mode 2 shows every row ticked. Any other mode
            // shows whether this row's order number is in setDay.
            checkIv.setImageResource(R.mipmap.xuanzhong_icon1);
        } else if (ItemFg.type == 2) {
            checkIv.setImageResource(R.mipmap.xuanzhong_icon);
        } else {
            if (ItemFg.setDay.contains(bean.express_orderno)) {
                checkIv.setImageResource(R.mipmap.xuanzhong_icon);
            } else {
                checkIv.setImageResource(R.mipmap.xuanzhong_icon1);
            }
        }
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the order number in setDay and then resets the mode. After a
                // removal, an empty set gives mode 1, a set smaller than the count gives mode 0,
                // and otherwise the mode is kept. After an add, a set at least as large as the
                // count gives mode 2, otherwise mode 0. Example: with 3 rows and 2 ticked, ticking
                // the third gives 3 >= 3, so mode 2 and the select-all icon is ticked.
                if (ItemFg.setDay.contains(bean.express_orderno)) {
                    //取消选择
                    ItemFg.setDay.remove(bean.express_orderno);
                    if (ItemFg.setDay.size() < 1) {
                        //全不选
                        ItemFg.itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                        ItemFg.type = 1;
                    } else if (ItemFg.setDay.size() < mBaseRecyclerViewAdapter.getCount()) {
                        //取消选择
                        ItemFg.itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                        ItemFg.type = 0;
                    }
                } else {
                    ItemFg.setDay.add(bean.express_orderno);
                    if (ItemFg.setDay.size() >= mBaseRecyclerViewAdapter.getCount()) {
                        //全选
                        ItemFg.itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                        ItemFg.type = 2;
                    } else {
                        ItemFg.type = 0;
                    }
                }
                // Redraws every row, because a mode change can alter every row's icon.
                mBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        LinearLayout jianshuLl = (LinearLayout) holder.getView(R.id.jianshu_ll);
        TextView jianshuTv = (TextView) holder.getView(R.id.jianshu_tv);
        // Shows how many messages were sent to the recipient. With zero, only the text changes, to
        // 未发送.
        if (bean.send_sms_to_recipient_times > 0) {
            jianshuLl.setVisibility(View.VISIBLE);
            jianshuTv.setText("已发送" + bean.send_sms_to_recipient_times + "条");
        } else {
            jianshuTv.setText("未发送");
        }
    }

    DialogUtils utils;

    /**
     * Dismisses any dialog still showing, then builds a new confirmation dialog. Confirming
     * cancels it and sends the delete request for this position and order id.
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
     * Posts order_id to the dispatch delete URL and parses the reply as AddressBean. The server
     * message is toasted on every reply, but the row at position is removed and the list redrawn
     * only when status is 200.
     */
    public void deleteAddress(final int position, long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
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
        // Returning the position gives each row its own view type. getLayout ignores it and
        // returns item_complete1 for all of them.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_complete1;
    }
}
