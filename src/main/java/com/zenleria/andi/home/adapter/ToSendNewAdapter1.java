/*
 * Binds each DispatchOrderVo to the item_to_send_new row: order number, place and pick-up code,
 * phone, a timestamp chosen by opt_status, a day-group header, and a status badge. It also wires
 * taps for dialing, copying the order number, opening the detail screen, and confirmation dialogs
 * that post check-out or return requests. The host is either a PutInStorageAty or a
 * ToSendNewItemFg, and that host owns the set of day labels already shown, which decides which row
 * carries a header. After a successful request the row is removed, its header handed down by
 * keepDayHeader, and a SourceBean posted on EventBus. The single utils field holds whichever
 * confirmation dialog is current.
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
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.PutInStorageAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.ToSendNewItemFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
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

import org.greenrobot.eventbus.EventBus;

public class ToSendNewAdapter1 extends Recycler<BaseActivity, DispatchOrderVo> {


    /**
     * When the activity is not a PutInStorageAty, storageAty stays null and setItemView uses
     * sendNewItemFg for its day-label set instead.
     */
    public ToSendNewAdapter1(BaseActivity mContext) {
        this.mContext = mContext;
        if (mContext instanceof PutInStorageAty) {
            storageAty = (PutInStorageAty) mContext;
        }
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<DispatchOrderVo>(this);
    }

    PutInStorageAty storageAty;
    ToSendNewItemFg sendNewItemFg;

    public ToSendNewAdapter1(BaseFragment baseFragment) {
        this.mContext = baseFragment.mAppCompat;
        // The cast throws ClassCastException for any BaseFragment that is not a ToSendNewItemFg.
        sendNewItemFg = (ToSendNewItemFg) baseFragment;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<DispatchOrderVo>(this);
    }


    /**
     * The one confirmation dialog shared by check-out, return and delete; each prompt dismisses a
     * dialog that is still showing before replacing it.
     */
    DialogUtils utils;

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        final DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.orderNo, bean.express_orderno);
        LinearLayout time_ll = holder.getView(R.id.time_ll);
        TextView chaoshi_tv = holder.getView(R.id.chaoshi_tv);
        TextView day_tv = holder.getView(R.id.day_tv);
        day_tv.setVisibility(View.GONE);
        // Starts as the check-in time, so a status not matched by the switch below still gets a
        // day label from ru_ku_at; the stored times are multiplied by 1000L to turn seconds into
        // milliseconds in long arithmetic.
        String string = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        chaoshi_tv.setVisibility(View.GONE);
        TextView top_tv = holder.getView(R.id.top_tv);
        top_tv.setVisibility(View.VISIBLE);
        // Only the first row keeps top_tv visible.
        if (position > 0) {
            top_tv.setVisibility(View.GONE);
        }
        // With place_code "A3" and pick_up_code "1024" the text is "A3-1024"; with an empty
        // place_code it is just "1024".
        TextView place_code = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + bean.pick_up_code);
        place_code.setTextColor(mContext.getRColor(R.color.color_orange));
        // Stays hidden unless the second status switch reveals it for statuses -1 and 1.
        place_code.setVisibility(View.INVISIBLE);
        holder.getViewText(R.id.phone_tv, TextUtils.isEmpty(bean.to_mobile) ? "" : bean.to_mobile);
        // Statuses -1 and 1 show the check-in time, -2 the return time, and 10 the completion
        // time; for any other status time_tv is not set here.
        switch (bean.opt_status) {
            case -1:
            case 1:
                string = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "入库时间：" + string).setVisibility(View.VISIBLE);
                break;
            case -2:
                string = DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L);
                holder.getViewText(R.id.time_tv, "退库时间：" + string).setVisibility(View.VISIBLE);
                break;
            case 10:
                string = DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L);
                holder.getViewText(R.id.time_tv, "出库时间：" + string).setVisibility(View.VISIBLE);
                break;
        }
        String toDay = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        if (!TextUtils.isEmpty(string)) {
            // The first ten characters of the formatted time serve as the day label, so the
            // formatted string must be at least ten characters long; today's and yesterday's dates
            // are replaced by words.
            String substring = string.substring(0, 10);
            if (string.startsWith(toDay)) {
                substring = "今天";
            } else {
                // aLong is today's date parsed back to milliseconds. A displayed time on the day
                // 86,400,000 ms before it is labelled "yesterday".
                long aLong = DateFormatUtils.str2Long(toDay, false);
                if (string.startsWith(DateFormatUtils.long2Str(aLong - 1000 * 60 * 60 * 24, false))) {
                    substring = "昨天";
                }
            }
            // The host's set holds the labels already claimed, so only the first row bound with a
            // given day gets type 2 and a visible header; later rows of that day find the label
            // present and show none.
            if (storageAty != null) {
                if (!storageAty.set.contains(substring)) {
                    storageAty.set.add(substring);
                    mBaseRecyclerViewAdapter.getItem(position).type = 2;
                }
            } else if (!sendNewItemFg.set.contains(substring)) {
                sendNewItemFg.set.add(substring);
                mBaseRecyclerViewAdapter.getItem(position).type = 2;
            }
            // bean and getItem(position) are the same object, so a type set just above is already
            // seen here.
            if (bean.type == 2) {
                day_tv.setVisibility(View.VISIBLE);
                day_tv.setText(substring);
            }
        }


        holder.getView(R.id.code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.to_mobile)) {
                    mContext.showToast("联系人手机号有误！");
                } else {
                    sendTel(bean.to_mobile);
                }
            }
        });


        switch (bean.opt_status) {
            case -1:
            case 1:
                long l = System.currentTimeMillis();
                // Elapsed time since check-in in milliseconds.
                long l1 = l - bean.ru_ku_at * 1000L;
                place_code.setVisibility(View.VISIBLE);
                // The limit is 172,800,000 ms (two days); for example, 259,200,000 ms elapsed
                // exceeds it and 259,200,000 / 86,400,000 shows 3 days, with the place code turned
                // red.
                if (l1 > 60 * 60 * 24 * 2 * 1000) {
                    chaoshi_tv.setText(HtmlParser.buildSpannedText("滞留<font color='#ff0000' size='18'>" + l1 / (1000 * 60 * 60 * 24) + "</font>天", new CustomerTagHandler()));
                    chaoshi_tv.setVisibility(View.VISIBLE);
                    place_code.setTextColor(mContext.getRColor(R.color.red));
                }
                break;
            case -2:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshi_tv.setText("已退回");
                chaoshi_tv.setVisibility(View.VISIBLE);
                break;
            case 10:
                chaoshi_tv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshi_tv.setText("已完成");
                chaoshi_tv.setVisibility(View.VISIBLE);
                break;
        }

        LinearLayout jianshu_ll = holder.getView(R.id.jianshu_ll);
        TextView jianshu_tv = holder.getView(R.id.jianshu_tv);
        // Shows how many SMS were sent to the recipient, or a "not sent" label when the count is
        // zero or less.
        if (bean.send_sms_to_recipient_times > 0) {
            jianshu_tv.setText("已发送" + bean.send_sms_to_recipient_times + "条");
        } else {
            jianshu_tv.setText("未发送");
        }

        TextView tuiku_tv = holder.getView(R.id.tuiku_tv);
        // The return button is hidden, but its listener is still attached so backItem runs if the
        // view is shown.
        tuiku_tv.setVisibility(View.GONE);
        tuiku_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backItem(position, bean.id, bean.express_orderno);
            }
        });

        TextView chuku_tv = holder.getView(R.id.chuku_tv);
        chuku_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successItem(position, bean.id, bean.express_orderno);
            }
        });

        // Tapping the row opens ToSendNewInfoAty with the order id under the key "Id".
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


        // A long press only shows a toast and returns true, so the event is consumed and nothing
        // is deleted.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });
    }

    /**
     * The second argument receives bean.id and is passed on as the order_id of the check-out
     * request.
     */
    private void successItem(int position, long opt_status, String express_orderno) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        // The order number is placed inside the dialog's HTML markup.
        utils = new DialogUtils(mContext, "温馨提示", "确定要出库<font color='#02CA8E'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_success(position, opt_status);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    private void backItem(int position, long opt_status, String express_orderno) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(mContext, "温馨提示", "确定要退库<font color='#ff0000'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_back(position, opt_status);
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
     * Only onSuccess is handled, so a failed request leaves the row in place.
     */
    public void dispatch_back(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_BACK, httpParams, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean data) {
                // keepDayHeader must run before deleteItem, while position still points at the row
                // being removed.
                keepDayHeader(position);
                mBaseRecyclerViewAdapter.deleteItem(position);
                EventBus.getDefault().post(new SourceBean());
            }
        });
    }

    public void dispatch_success(final int position, long order_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", order_id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_SUCCESS, httpParams, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean data) {
                keepDayHeader(position);
                mBaseRecyclerViewAdapter.deleteItem(position);
                // Check-out plays a completion sound after removing the row; the return path does
                // not.
                MediaPlayUtils.playSound(mContext, R.raw.qu_jian_wan_cheng);
                EventBus.getDefault().post(new SourceBean());
            }
        });
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    private void sendTel(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }


    /**
     * Returning the position itself gives every row a view type of its own.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Hands the day header of a row about to be removed to the next row, which then either shares
     * that day or starts its own.
     */
    private void keepDayHeader(int position) {
        // When the removed row is the last one, no row follows and its header is simply dropped.
        if (mBaseRecyclerViewAdapter.getItem(position).type == 2 && position + 1 < mBaseRecyclerViewAdapter.getCount()) {
            mBaseRecyclerViewAdapter.getItem(position + 1).type = 2;
        }
    }

    @Override
    public int getLayout(int depth) {
        return R.layout.item_to_send_new;
    }

    /**
     * Same confirmation pattern as successItem, but confirming calls deleteAddress with the order
     * id.
     */
    private void deleteItem(final int position, final long opt_status) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                deleteAddress(position, opt_status);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }


    public void deleteAddress(final int position, long opt_status) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", opt_status);
        // Unlike the check-out and return callbacks, this one shows the server's msg and removes
        // the row only when status is 200, then refreshes the whole list.
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                ToastUtils.showToast(data.msg, mContext);
                if (data.status == 200) {
                    keepDayHeader(position);
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SourceBean());
                }
            }
        });
    }
}
