/*
 * Binds DispatchOrderVo items to item_complete rows for CompleteAty, groups them under day
 * headers, and lets the user toggle a whole day, long-press to delete and tap to open
 * ToSendInfoAty. Day grouping uses state shared with the activity: set holds the labels that
 * already have a header, and setDay holds the selected labels. The first bound row for a new label
 * is marked type 2 and shows the header. Deletion is confirmed through DialogUtils, then posted to
 * DISPATCH_DELETE; on status 200 the row is removed locally and its header passes to the next row.
 */
package com.zenleria.andi_knight.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi_knight.aty.CompleteAty;
import com.zenleria.andi_knight.aty.ToSendInfoAty;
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

public class CompleteAdapter extends Recycler<CompleteAty, DispatchOrderVo> {
    HashMap<String, String> hashMap;

    public CompleteAdapter(CompleteAty mContext) {
        this.mContext = mContext;
        this.hashMap = new HashMap<>();
        this.mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder helper, int position) {
        DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        helper.getViewText(R.id.orderNo, bean.express_orderno);
        LinearLayout quanbu_ll = (LinearLayout) helper.getView(R.id.quanbu_ll);
        ImageView quanbu_iv = (ImageView) helper.getView(R.id.quanbu_iv);
        ImageView xuanzhong_iv = (ImageView) helper.getView(R.id.xuanzhong_iv);
        // ru_ku_at is in seconds; for example 1700000000 becomes 1700000000000 ms before
        // formatting.
        String str = DateFormatUtils.long2Str(bean.ru_ku_at * 1000L, true);
        helper.getViewText(R.id.time_tv, "入库时间：" + str);
        TextView day_tv = (TextView) helper.getView(R.id.day_tv);
        day_tv.setVisibility(View.GONE);
        // Today's date from the same formatter with flag false; the "今天" test relies on it being a
        // prefix of str when both fall on the same day.
        String str1 = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        if (!TextUtils.isEmpty(str) ) {
            // The default label is the first ten characters of the formatted intake time, so str
            // must be at least ten characters long.
            String substring = str.substring(0, 10);

            if (str.startsWith(str1)) {
                substring = "今天";
            } else if (DateFormatUtils.str2Long(str1, false) - 86400000L < bean.ru_ku_at * 1000L) {
                substring = "昨天";
            }


            // set lives in CompleteAty and is not cleared here, so only the first row bound for a
            // label gets type 2 and shows the header.
            if (!((CompleteAty) mContext).set.contains(substring)) {
                ((CompleteAty) mContext).set.add(substring);
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
            if (bean.type == 2) {
                day_tv.setVisibility(View.VISIBLE);
                day_tv.setText(substring);
            }
            // Copied into an effectively final local so the click listener can capture it.
            String finalSubstring = substring;
            quanbu_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the day in setDay, then rebinds every row so all rows of that day
                    // switch their selection icons together.
                    if (((CompleteAty) mContext).setDay.contains(finalSubstring)) {
                        ((CompleteAty) mContext).setDay.remove(finalSubstring);
                    } else {
                        ((CompleteAty) mContext).setDay.add(finalSubstring);
                    }
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
            // Both the day icon and the row icon reflect whether this row's day is selected.
            if (((CompleteAty) mContext).setDay.contains(substring)) {
                quanbu_iv.setImageResource(R.mipmap.xuanzhong_icon);
                xuanzhong_iv.setImageResource(R.mipmap.xuanzhong_icon);
                if (((CompleteAty) mContext).setMap.containsKey(substring)) {
                    ((CompleteAty) mContext).setMap.get(substring).contains(substring);
                }

            } else {
                quanbu_iv.setImageResource(R.mipmap.xuanzhong_icon1);
                xuanzhong_iv.setImageResource(R.mipmap.xuanzhong_icon1);
            }
        }
        LinearLayout jianshu_ll = (LinearLayout) helper.getView(R.id.jianshu_ll);
        TextView jianshu_tv = (TextView) helper.getView(R.id.jianshu_tv);
        // The count layout is made visible only in this branch; the else branch changes only the
        // text.
        if (bean.send_sms_to_recipient_times > 0) {
            jianshu_ll.setVisibility(View.VISIBLE);
            jianshu_tv.setText("已发送" + bean.send_sms_to_recipient_times + "条");
        } else {
            jianshu_tv.setText("未发送");

        }
        helper.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener below does not
                // also open the detail screen.
                deleteItem(position, bean.id);
                return true;
            }
        });

        helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the order id under the key "Id".
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendInfoAty.class, bundle);
            }
        });
    }

    /**
     * Kept so a new long press can dismiss a confirmation dialog that is already open.
     */
    DialogUtils utils;

    private void deleteItem(int position, long onclid) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        // On confirm, the dialog is cancelled and then the delete request is sent.
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                deleteAddress(position, onclid);
            }
        });

        utils.setCancelable(true);
        // A freshly built dialog is not showing, so this takes the show() branch.
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    /**
     * Posts order_id to DISPATCH_DELETE and parses the reply as AddressBean; its msg is toasted
     * whatever the status.
     */
    public void deleteAddress(int position, long orderId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", orderId);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean orderResult) {
                ToastUtils.showToast(orderResult.msg, mContext);
                // Only status 200 removes the row; position is the index captured when the row was
                // bound.
                if (orderResult.status == 200) {
                    DispatchOrderVo removed = mBaseRecyclerViewAdapter.getItem(position);
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    // The next row takes over the day header: it shares that day or starts its own.
                    if (removed.type == 2 && position < mBaseRecyclerViewAdapter.getCount()) {
                        // For example, removing the header row at index 3 of 5 marks the row that
                        // moves up to index 3.
                        mBaseRecyclerViewAdapter.getItem(position).type = 2;
                    }
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }

            }

        });
    }

    @Override
    public int getItemViewType(int position) {
        // As in the bar-code adapter, each position is its own type and getLayout returns one
        // layout for all of them.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_complete;
    }
}
