/*
 * Binds the rows of an in-storage order list, and lets the user return or release each order
 * through a confirmation dialog. When a row is bound, its storage date is checked against a set of
 * day strings held by the activity. The first row bound for a day is marked type 2, and only
 * type-2 rows show the day label. Orders held over two days show the held days and get a red place
 * code. On a successful POST the row is removed, and keepDayHeader first passes its day label to
 * the next row.
 */
package com.zenleria.andi.home.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi_knight.aty.PutInStorageAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

public class PutInStorageAdapter extends Recycler<PutInStorageAty, DispatchOrderVo> {
    /**
     * The one confirmation dialog in use, shared by successItem and backItem. Each of them
     * dismisses a showing dialog before replacing it.
     */
    DialogUtils utils;


    public PutInStorageAdapter(PutInStorageAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. getLayout returns the same layout for every type.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_to_send_new;
    }


    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView orderNo = holder.getViewText(R.id.orderNo, bean.express_orderno);
        LinearLayout timeLl = (LinearLayout) holder.getView(R.id.time_ll);
        timeLl.setVisibility(View.GONE);
        TextView chaoshiTv = (TextView) holder.getView(R.id.chaoshi_tv);
        TextView dayTv = (TextView) holder.getView(R.id.day_tv);
        dayTv.setVisibility(View.GONE);
        // ru_ku_at is in seconds and is scaled to milliseconds before formatting. The first ten
        // characters of the result are then taken as the day key, so a non-empty result must be at
        // least ten characters long.
        String ru_ku_at = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        String substring;
        if (!TextUtils.isEmpty(ru_ku_at)) {
            substring = ru_ku_at.substring(0, 10);
            // Marking the item type 2 is stored on the item itself, so rebinding the same row
            // keeps its day label even though the set already holds that day. For example, if rows
            // A and B share a day and A is bound first, A adds the day and becomes type 2, while B
            // finds the day present and keeps its own type.
            if (!((PutInStorageAty) mContext).set.contains(substring)) {
                ((PutInStorageAty) mContext).set.add(substring);
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
            if (bean.type == 2) {
                dayTv.setVisibility(View.VISIBLE);
                dayTv.setText(substring);
            }
        }
        chaoshiTv.setVisibility(View.GONE);

        // Time in milliseconds since the order was put in storage.
        long l1 = System.currentTimeMillis() - bean.ru_ku_at * 1000L;
        // Shows only pick_up_code when place_code is empty, otherwise "place_code-pick_up_code".
        TextView place_code = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + bean.pick_up_code);
        place_code.setTextColor(mContext.getRColor(R.color.blue2));
        // Two days is 172,800,000 ms, and the trailing L makes the product a long. The day count
        // uses integer division. For example, an order stored 84 hours ago gives 302,400,000 ms,
        // which is over the limit and shows 3 days.
        if (l1 > 1000 * 60 * 60 * 24 * 2L) {
            chaoshiTv.setText(HtmlParser.buildSpannedText("滞留<font color='#ff0000' size='18'>" + l1 / (1000 * 60 * 60 * 24) + "</font>天", new CustomerTagHandler()));
            chaoshiTv.setVisibility(View.VISIBLE);
            place_code.setTextColor(mContext.getRColor(R.color.red));
            timeLl.setVisibility(View.VISIBLE);
        }

        holder.getViewText(R.id.time_tv, "入库时间：" + ru_ku_at);

        TextView tuiku_tv = (TextView) holder.getView(R.id.tuiku_tv);
        // Both buttons capture the position from bind time. That position is later used to remove
        // the row once the request succeeds.
        tuiku_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backItem(position, bean.id, bean.express_orderno);
            }
        });
        TextView chuku_tv = (TextView) holder.getView(R.id.chuku_tv);
        chuku_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItem(position, bean.id, bean.express_orderno);
            }
        });


        // Tapping the row opens the detail screen with the order id under the key "Id".
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendNewInfoAty.class, bundle);
            }
        });
        holder.getView(R.id.fuzhi_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                } else {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(bean.express_orderno);
                    mContext.showToast("运单号已复制");
                }
            }
        });
        // Returning true consumes the long press. It only shows a toast, so rows cannot be deleted
        // from here.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });
        holder.getView(R.id.phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTel(bean.to_mobile);
            }
        });
    }

    /**
     * Builds a release prompt with the order number highlighted in the HTML. On OK it closes the
     * dialog and then calls dispatch_success for the same position and id.
     */
    private void successItem(final int position, final long orderId, String expressOrderNo) {
        if (utils != null) {
            if (utils.isShowing()) {
                utils.dismiss();
            }
        }
        utils = new DialogUtils(mContext, "确定要出库<font color='#02CA8E'>\"" + expressOrderNo + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_success(position, orderId);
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
     * The same flow as successItem, with a red highlight. On OK it calls dispatch_back.
     */
    private void backItem(final int position, final long orderId, String expressOrderNo) {
        if (utils != null) {
            if (utils.isShowing()) {
                utils.dismiss();
            }
        }
        utils = new DialogUtils(mContext, "确定要退库<font color='#ff0000'>\"" + expressOrderNo + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_back(position, orderId);//移除该订单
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
     * Posts the order id to the return endpoint. The row is removed only in onSuccess.
     * keepDayHeader must run before deleteItem because it reads the item still at p.
     */
    public void dispatch_back(final int p, long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_BACK, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean object) {
                keepDayHeader(p);
                mBaseRecyclerViewAdapter.deleteItem(p);
            }
        });
    }

    /**
     * Posts the order id to the release endpoint. On success it keeps the day label, removes row p
     * and plays the completion sound.
     */
    public void dispatch_success(final int p, long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_SUCCESS, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean object) {
                keepDayHeader(p);
                mBaseRecyclerViewAdapter.deleteItem(p);
                MediaPlayUtils.playSound(mContext, R.raw.qu_jian_wan_cheng);
            }
        });
    }


    /**
     * Hands the day header of a row about to be removed to the next row, which then either shares
     * that day or starts its own.
     */
    private void keepDayHeader(int p) {
        // For example, removing row 3 while it holds the label sets row 4 to type 2 if row 4
        // exists. Removing the last row changes nothing.
        if (mBaseRecyclerViewAdapter.getItem(p).type == 2 && p + 1 < mBaseRecyclerViewAdapter.getCount()) {
            mBaseRecyclerViewAdapter.getItem(p + 1).type = 2;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void sendTel(final String str) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Posts the order id to the delete endpoint and always shows the server's msg. The row is
     * removed and the list refreshed only when status is 200.
     */
    public void deleteAddress(final int p, long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean object) {
                ToastUtils.showToast(object.msg, mContext);
                if (object.status == 200) {
                    keepDayHeader(p);
                    mBaseRecyclerViewAdapter.deleteItem(p);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
