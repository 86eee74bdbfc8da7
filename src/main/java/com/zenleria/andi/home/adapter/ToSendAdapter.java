/*
 * Binds delivery orders (DispatchOrderVo) into list rows and wires each row's buttons to order
 * actions. setItemView fills the row's text from the bean at the given position and attaches the
 * click handlers. The return and dispatch buttons open a confirmation dialog through backItem or
 * successItem, and the dialog's OK callback posts the order id via dispatch_back or
 * dispatch_success. A successful response removes the row at the position captured when the row
 * was bound. The shared utils field holds one confirmation dialog at a time, so each new prompt
 * first dismisses any dialog still showing.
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
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

public class ToSendAdapter extends Recycler<BaseActivity, DispatchOrderVo> {

    /**
     * The confirmation dialog in use; it is replaced on every prompt and read back inside its own
     * OK callback to close it.
     */
    DialogUtils utils;

    @Override
    public void setItemView(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        // Every listener below closes over this bean and position, so a click acts on the order as
        // it was when the row was bound.
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.orderNo, bean.express_orderno);
        // When the recipient name is empty, a placeholder is shown instead; two spaces then
        // separate it from the mobile number.
        holder.getViewText(R.id.name_phone, (TextUtils.isEmpty(bean.to_name) ? "姓名暂无  " : bean.to_name + "  ") + bean.to_mobile);
        // ru_ku_at is in seconds, so it is multiplied by 1000L to get milliseconds; the L keeps
        // the product in long arithmetic, since 1700000000 * 1000 would overflow an int.
        holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str(bean.ru_ku_at * 1000L, true));
        holder.getViewText(R.id.address_tv, TextUtils.isEmpty(bean.to_full_address) ? "地址：暂无" : bean.to_full_address);
        ((TextView) holder.getView(R.id.tuiku_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the return confirmation; nothing is sent until the user confirms.
                backItem(position, bean.id, bean.express_orderno);
            }
        });
        ((TextView) holder.getView(R.id.chuku_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the dispatch confirmation; the request is posted from the dialog's OK
                // callback.
                successItem(position, bean.id, bean.express_orderno);

            }
        });
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen and passes the order id under the key Id.
                Bundle bundle = new Bundle();
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendNewInfoAty.class, bundle);
            }
        });
        holder.getView(R.id.fuzhi_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null waybill number only shows a toast, so the clipboard is never
                // set to empty text.
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.express_orderno);
                mContext.showToast("运单号已复制");
            }
        });
        // Returning true consumes the long press, and the toast says orders cannot be deleted
        // while in delivery, so no delete flow starts from here.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });
        //发送短信
        holder.getView(R.id.mess_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the messaging app with a fixed prefilled message; the user still
                // has to send it.
                sendSMS(bean.to_mobile, "我是快递小哥，你的快递到了，请下来签收一下");
            }
        });
        //打电话
        holder.getView(R.id.phone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer; the user places the call.
                sendTel(bean.to_mobile);
            }
        });

    }

    /**
     * Dismisses a dialog that is still showing before utils is replaced, so an earlier prompt does
     * not stay on screen behind the new one.
     */
    private void successItem(int position, long id, String express_orderno) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        // The message is HTML with the waybill number in green; by the time OK is pressed, utils
        // holds this dialog, so the callback closes the right one.
        utils = new DialogUtils(mContext, "确定要出库<font color='#02CA8E'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                // Closes the dialog before the network request starts.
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
     * Same steps as successItem, but the number is shown in red and confirming calls
     * dispatch_back.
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
     * Stores the hosting activity and creates the inner adapter that calls back into this class;
     * every other method relies on both fields.
     */
    public ToSendAdapter(BaseActivity mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    //退库
    public void dispatch_back(final int position, long order_id) {
        // Only order_id is posted; the row is removed inside onSuccess alone, so a failed request
        // leaves the list unchanged.
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_BACK, httpParams, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean o) {
                // Removes by the position captured at bind time, not by order id.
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
                mBaseRecyclerViewAdapter.deleteItem(position);
                // Plays the completion sound after the row is removed.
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

    /**
     * 发送短信
     */
    private void sendSMS(String phoneNumber, String smsBody) {
        // The smsto: scheme plus the number selects the recipient, and the sms_body extra prefills
        // the text.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        mContext.startActivity(intent);
    }

    /**
     * Confirmation wrapper for deleteAddress, following the same dismiss, rebuild and show steps
     * as successItem.
     */
    private void deleteItem(int position, long id) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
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

    //删除
    public void deleteAddress(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        // The reply is parsed as AddressBean and its msg is shown in every case; the row is
        // removed only when status equals 200.
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean o) {
                ToastUtils.showToast(o.msg, mContext);
                if (o.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    // Unlike dispatch_back and dispatch_success, this path also calls
                    // notifyDataSetChanged after deleteItem.
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int viewType) {
        // Passes its argument through unchanged as the view type.
        return viewType;
    }

    @Override
    public int getLayout(int viewType) {
        // Every view type uses this one row layout.
        return R.layout.item_to_send;
    }
}
