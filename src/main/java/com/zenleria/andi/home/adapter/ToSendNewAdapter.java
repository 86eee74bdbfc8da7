/*
 * Binds delivery orders into list rows for a newer row layout, adding a pickup code and a
 * days-in-storage marker for orders held more than 48 hours. setItemView fills each row from the
 * bean at its position. The dispatch button goes through successItem to a confirmation dialog
 * whose OK posts the order id via dispatch_success; on success, the row is found again by order id
 * and removed. The return button is hidden but still wired through backItem to dispatch_back,
 * which removes by bound position. The utils field holds the one active confirmation dialog.
 */
package com.zenleria.andi.home.adapter;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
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
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

public class ToSendNewAdapter extends Recycler<BaseActivity, DispatchOrderVo> {

    /**
     * The active confirmation dialog; each prompt replaces it, and its OK callback reads it back
     * to close it.
     */
    DialogUtils utils;

    @Override
    public void setItemView(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.orderNo, bean.express_orderno);
        //滞留天数
        TextView chaoshi_tv = (TextView) holder.getView(R.id.chaoshi_tv);
        // Shows place_code-pick_up_code, or only pick_up_code when place_code is empty; for
        // example A3 and 1024 give A3-1024. The returned view is kept so its color can change
        // below.
        TextView textView = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + bean.pick_up_code);
        textView.setTextColor(mContext.getRColor(R.color.blue2));
        // The marker is hidden and the code set to blue on every bind, so a reused row view does
        // not keep an earlier order's red marker.
        chaoshi_tv.setVisibility(View.GONE);
        // Time since storage in milliseconds; ru_ku_at is in seconds and 1000L keeps the product
        // in long arithmetic.
        long c = System.currentTimeMillis() - bean.ru_ku_at * 1000L;
        // 48 * 3600 * 1000 is 172,800,000, which fits in an int, and it is widened to long for the
        // comparison with c.
        if (c > 48 * 3600 * 1000) {
            // Whole days are rounded down: 3.5 days, or 302,400,000 ms, divided by 86,400,000
            // shows 3, so an order stored 48 to 72 hours shows 2.
            chaoshi_tv.setText(HtmlParser.buildSpannedText("滞留<font color='#ff0000' size='18'>" + c / (3600 * 1000 * 24) + "</font>天", new CustomerTagHandler()));
            chaoshi_tv.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getRColor(R.color.red));
        }
        // Same seconds-to-milliseconds conversion as above, formatted as the storage time.
        holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str(bean.ru_ku_at * 1000L, true));
        TextView textView1 = (TextView) holder.getView(R.id.tuiku_tv);
        // Hidden for every row, though its click handler below is still set.
        textView1.setVisibility(View.GONE);
        //退库
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backItem(position, bean.id, bean.express_orderno);
            }
        });

        //出库
        ((TextView) holder.getView(R.id.chuku_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItem(position, bean.id, bean.express_orderno);

            }
        });
        // Opens the detail screen with the order id under the key Id.
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendNewInfoAty.class, bundle);
            }
        });

        //复制
        holder.getView(R.id.fuzhi_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null waybill number only shows a toast instead of copying.
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.express_orderno);
                mContext.showToast("运单号已复制");
            }
        });
        // Consumes the long press and only shows a toast that orders cannot be deleted while in
        // delivery.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });
        //打电话
        holder.getView(R.id.phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number; the user places the call.
                sendTel(bean.to_mobile);
            }
        });

    }


    /**
     * Dismisses any prompt still showing, then builds and shows a new one whose OK callback closes
     * it and calls dispatch_success.
     */
    private void successItem(int position, long id, String express_orderno) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(mContext, "确定要出库<font color='#02CA8E'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                //出库
                dispatch_success(position, id);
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
     * Same steps as successItem, with the number in red, and confirming calls dispatch_back.
     */
    private void backItem(int position, long id, String express_orderno) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(mContext, "确定要退库<font color='#ff0000'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                //退库
                dispatch_back(position, id);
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
     * Stores the activity and creates the inner adapter that calls back into this class for
     * binding and layouts.
     */
    public ToSendNewAdapter(BaseActivity mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    //退库
    public void dispatch_back(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_BACK, httpParams, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean o) {
                // Removes by the position captured at bind time.
                mBaseRecyclerViewAdapter.deleteItem(position);
            }
        });
    }

    //派送完成
    public void dispatch_success(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_SUCCESS, httpParams, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean o) {
                // Finds the row again by order_id rather than the bound position, so the matching
                // order is removed even if rows shifted while the request was in flight; when no
                // row matches, nothing is removed.
                for (int i = 0; i < mBaseRecyclerViewAdapter.getCount(); i++) {
                    if (mBaseRecyclerViewAdapter.getItem(i).id == order_id) {
                        mBaseRecyclerViewAdapter.deleteItem(i);
                        break;
                    }
                }
                // The sound plays whether or not a matching row was found.
                MediaPlayUtils.playSound(mContext,R.raw.qu_jian_wan_cheng);
            }
        });
    }

    /**
     * 拨打电话
     */
    private void sendTel(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        mContext.startActivity(intent);
    }


    //删除
    public void deleteAddress(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        // Always shows the reply's msg, and removes the row only when status is 200, then calls
        // notifyDataSetChanged.
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean o) {
                ToastUtils.showToast(o.msg, mContext);
                if (o.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int viewType) {
        // Returns its argument unchanged as the view type.
        return viewType;
    }

    @Override
    public int getLayout(int viewType) {
        // Every view type uses this newer row layout.
        return R.layout.item_to_send_new1;
    }
}
