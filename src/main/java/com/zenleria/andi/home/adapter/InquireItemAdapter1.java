/*
 * Binds dispatch orders into list rows. Each row shows the waybill number, the place and pick-up
 * code, a timestamp and status label chosen by opt_status, and the count of SMS sent to the
 * recipient. The check-out and return buttons open a confirmation dialog held in the shared utils
 * field. Confirming posts the order id to the server, and the success callback removes the row and
 * posts a SourceBean event on EventBus. Tapping a row opens the detail screen, the copy area puts
 * the waybill number on the clipboard, and type 2 rows get a dial button.
 */
package com.zenleria.andi.home.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.InquireItemFg;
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

public class InquireItemAdapter1 extends Recycler<BaseActivity,DispatchOrderVo> {
    /**
     * Set only by the fragment constructor; it stays null when the adapter is built from an
     * activity.
     */
    InquireItemFg sendNewItemFg;
    /**
     * Set only when the activity passed in is an InquireAty, otherwise null.
     */
    InquireAty storageAty;
    /**
     * Holds the one confirmation dialog this adapter manages; each prompt method dismisses a
     * showing one before replacing it, and the OK callbacks read this field to cancel it.
     */
    DialogUtils utils;
    public InquireItemAdapter1(BaseActivity mContext) {
        this.mContext = mContext;
        if (mContext instanceof InquireAty) {
            storageAty = (InquireAty) mContext;
        }
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this);
    }

    /**
     * The fragment must be an InquireItemFg or the cast throws ClassCastException; its mAppCompat
     * becomes the context for dialogs, requests and navigation.
     */
    public InquireItemAdapter1(BaseFragment sendNewItemFg) {
        mContext=sendNewItemFg.mAppCompat;
        this.sendNewItemFg = (InquireItemFg) sendNewItemFg;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this);
    }
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_to_send_new1;
    }

    @Override
    public void setItemView(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        DispatchOrderVo bean = mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.orderNo,bean.express_orderno);
        LinearLayout topLl =(LinearLayout)holder.getView(R.id.top_ll);
        LinearLayout timeLl =(LinearLayout)holder.getView(R.id.time_ll);
        ImageView phoneIv = (ImageView) holder.getView(R.id.phone_iv);
        // The top row starts hidden on every bind and is shown again only for type 2 orders below.
        topLl.setVisibility(View.GONE);
        TextView chaoshiTv = (TextView) holder.getView(R.id.chaoshi_tv);
        TextView dayTv = (TextView) holder.getView(R.id.day_tv);
        String time = DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L);
        // Hidden by default; the second switch shows it for returned, completed or overdue orders.
        chaoshiTv.setVisibility(View.GONE);
        // Milliseconds since check-in; ru_ku_at is in seconds, and multiplying by 1000L keeps the
        // product in long range.
        long nowTime=System.currentTimeMillis()-bean.ru_ku_at*1000L;
        // An empty place code shows the pick-up code alone; otherwise both are joined, so place A1
        // with pick-up 0023 reads A1-0023.
        TextView placeTv = holder.getViewText(R.id.place_code, TextUtils.isEmpty(bean.place_code)?bean.pick_up_code:bean.place_code + "-" + bean.pick_up_code);
        // Blue is the default colour; overdue orders switch it to red below.
        placeTv.setTextColor(mContext.getRColor(R.color.blue2));
        // 根据状态显示不同的时间信息
        switch (bean.opt_status) {
            case -2: // 已退回
                holder.getViewText(R.id.time_tv, "退库时间：" + DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            case 10: // 已出库
                holder.getViewText(R.id.time_tv, "出库时间：" + DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            // Statuses 1 and -1 show the check-in time, and any other status leaves time_tv as the
            // layout has it.
            case 1:
            case -1:
                holder.getViewText(R.id.time_tv, "入库时间：" + DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L)).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Only type 2 rows show the recipient mobile in the top row and a dial button.
        if(bean.type==2){
            topLl.setVisibility(View.VISIBLE);
            phoneIv.setVisibility(View.VISIBLE);
            dayTv.setText(HtmlParser.buildSpannedText("<font color='#333333' size='18'>"+bean.to_mobile+"</font>"
                    , new CustomerTagHandler()));
            phoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendTel(bean.to_mobile);
                }
            });
        }
        // 根据状态显示不同的状态提示
        switch (bean.opt_status) {
            case -2: // 已退回
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已退回");
                chaoshiTv.setVisibility(View.VISIBLE);
                break;
            case 10: // 已出库（已完成）
                chaoshiTv.setTextColor(mContext.getRColor(R.color.c868686));
                chaoshiTv.setText("已完成");
                chaoshiTv.setVisibility(View.VISIBLE);
                break;
            case 1:
            case -1:
                // 超过两天显示滞留天数
                if(nowTime>3600*24*2*1000){
                    // Whole days by integer division: 3.5 days is 302,400,000 ms, which is over
                    // the 172,800,000 ms limit, and 302,400,000 / 86,400,000 gives 3.
                    chaoshiTv.setText(HtmlParser.buildSpannedText("滞留<font color='#ff0000' size='18'>"+nowTime/(3600*24*1000)+"</font>天"
                            , new CustomerTagHandler()));
                    chaoshiTv.setVisibility(View.VISIBLE);
                    placeTv.setTextColor(mContext.getRColor(R.color.red));
                }
                break;
            default:
                break;
        }

        // 短信发送次数
        LinearLayout jianshuLl = (LinearLayout) holder.getView(R.id.jianshu_ll);
        TextView jianshuTv = (TextView) holder.getView(R.id.jianshu_tv);
        // Zero or a negative count reads as not sent; a count of 3 reads as sent 3.
        if(bean.send_sms_to_recipient_times>0){
            jianshuTv.setText("已发送"+bean.send_sms_to_recipient_times+"条");
        }else{
            jianshuTv.setText("未发送");
        }

        TextView tuikuTv = (TextView) holder.getView(R.id.tuiku_tv);
        // Hidden on every bind; its listener still leads to the return confirmation through
        // backItem.
        tuikuTv.setVisibility(View.GONE);
        tuikuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's position at click time rather than the position captured at
                // bind time.
                backItem(holder.getPosition(), bean.id, bean.express_orderno);
            }
        });

        TextView chukuTv = (TextView) holder.getView(R.id.chuku_tv);
        chukuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successItem(holder.getPosition(), bean.id, bean.express_orderno);
            }
        });

        View fuzhiTv = holder.getView(R.id.fuzhi_ll);
        // Tapping the row opens the order detail screen with the order id under the key Id.
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putLong("Id", bean.id);
                mContext.goIntent(ToSendNewInfoAty.class, bundle);
            }
        });
        fuzhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.express_orderno)) {
                    mContext.showToast("暂无可复制内容");
                    return;
                }
                // 将单号复制到剪贴板
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bean.express_orderno);
                mContext.showToast("运单号已复制");
            }
        });
        // Returning true consumes the long-press, which only shows a notice that orders can't be
        // deleted while in dispatch.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mContext.showToast("派件状态下，订单不能被删除。");
                return true;
            }
        });
        holder.getView(R.id.phone_tv).setVisibility(View.GONE);
    }

    /**
     * Dismisses any showing dialog, builds a new one that quotes the waybill number in green, and
     * on OK cancels it before calling dispatch_success with the same position and id.
     */
    private void successItem(int position, long id, String express_orderno) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(mContext, "温馨提示", "确定要出库<font color='#02CA8E'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_success(position,id);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing())
            utils.cancel();
        else
            utils.show();
    }

    /**
     * Same flow as successItem, with the number in red and dispatch_back called on OK.
     */
    private void backItem(int position, long id, String express_orderno) {
        if (utils != null && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(mContext, "温馨提示", "确定要退库<font color='#ff0000'>\"" + express_orderno + "\"</font>订单吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dispatch_back(position,id);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing())
            utils.cancel();
        else
            utils.show();
    }

    /**
     * Posts the order id to the return endpoint; the success callback removes the row at the given
     * position and posts a SourceBean so EventBus subscribers can react.
     */
    public void dispatch_back(int position, long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_BACK, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                mBaseRecyclerViewAdapter.deleteItem(position);
                EventBus.getDefault().post(new SourceBean());
            }
        });
    }

    /**
     * Same request flow as dispatch_back against the check-out endpoint, but it plays a completion
     * sound after removing the row and before posting the event.
     */
    public void dispatch_success(int position, long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_SUCCESS, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                mBaseRecyclerViewAdapter.deleteItem(position);
                MediaPlayUtils.playSound(mContext, R.raw.qu_jian_wan_cheng);
                EventBus.getDefault().post(new SourceBean());
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    private void sendTel(String to_mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + to_mobile);
        intent.setData(data);

        mContext.startActivity(intent);
    }


    /**
     * The position itself is the view type, so each row has its own type, while getLayout ignores
     * the type and returns one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Same confirmation pattern as successItem with a delete prompt, and deleteAddress is called
     * on OK.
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
        if (utils.isShowing())
            utils.cancel();
        else
            utils.show();
    }

    /**
     * Unlike the dispatch calls, this shows the server message on every callback, and it removes
     * the row and redraws the list only when status is 200.
     */
    public void deleteAddress(int position, long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                ToastUtils.showToast(bean.msg, mContext);
                if (bean.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SourceBean());
                }
            }
        });
    }
}
