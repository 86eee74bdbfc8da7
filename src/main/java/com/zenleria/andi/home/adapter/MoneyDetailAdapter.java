/*
 * Lists account money records for MoneyDetailAty. Each row shows the record type name, the order
 * number, a time with the current-date prefix cut off, and an amount. For platforms 4 and 6 the
 * amount's sign and colour come from fixed type codes, with the _type_sz text as the fallback;
 * other platforms use that text alone. Tapping type 2 opens the withdrawal detail by id, and any
 * other type opens the general detail with the whole bean.
 */
package com.zenleria.andi.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MoneyDetailAty;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty;
import com.zenleria.andi.home.aty.WithdrawalInfoAty;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class MoneyDetailAdapter extends Recycler<MoneyDetailAty,DepositBean> {
    DialogUtils utils;
    /**
     * The first five characters of today's date as long2Str formats it, computed once when the
     * adapter is built.
     */
    String timeStart;
    public MoneyDetailAdapter(MoneyDetailAty mContext) {
        this.mContext = mContext;
        // Computed once, so an adapter kept past the date change keeps the old prefix.
        timeStart= DateFormatUtils.long2Str(System.currentTimeMillis(),false).substring(0,5);
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this);
    }
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_money_detail;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        final DepositBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView nameTv=(TextView)holder.getView(R.id.title_tv);
        TextView  costTv=(TextView)holder.getView(R.id.cost_tv);
        TextView state_tv = (TextView) holder.getView(R.id.state_tv);
        state_tv.setVisibility(View.GONE);
        TextView smsTv=(TextView)holder.getView(R.id.sms_tv);
        TextView timeTv=(TextView)holder.getView(R.id.time_tv);
        // pay_at is used when pay_at * 1000 exceeds 1000, that is when pay_at is above 1; a pay_at
        // of 0 falls back to updated_at, and either value is in seconds.
        String time=DateFormatUtils.long2Str((bean.pay_at*1000L>1000L?bean.pay_at:bean.updated_at)*1000L,true);
        // When the formatted time contains today's prefix, that prefix is removed, so times of the
        // current period show in a shorter form.
        timeTv.setText(time.contains(timeStart)?time.replace(timeStart,""):time);
        smsTv.setText("订单："+bean.orderno);

        // With an empty platform the cost view is left untouched.
        if (bean == null || TextUtils.isEmpty(bean.platform)){

        }else {
            // For platforms 6 and 4, listed type codes fix the sign: type 31 shows green +￥amount
            // and type 51 shows red -￥amount.
            if(bean.platform.equals("6")||bean.platform.equals("4")){
                switch (bean.type){
                    case 12:
                    case 1:
                    case 11:
                    case 13:
                    case 14:
                    case 21:
                    case 32:
                    case 31:
                    case 52:
                        costTv.setTextColor(mContext.getRColor(R.color.green));
                        costTv.setText("+￥"+bean.amount);
                        break;
                    case 2:
                    case 51:
                    case 61:
                    case 41:
                    case 42:
                    case 43:
                        costTv.setTextColor(mContext.getRColor(R.color.red));
                        costTv.setText("-￥"+bean.amount);
                        break;
                    default:
                        // Unlisted types fall back on _type_sz: a minus sign in it gives red
                        // -￥amount, otherwise black ￥amount; _type_sz must be non-null here.
                        if(bean._type_sz.contains("-")) {
                            costTv.setTextColor(mContext.getRColor(R.color.red));
                            costTv.setText("-￥"+bean.amount);
                        }else{
                            costTv.setTextColor(mContext.getRColor(R.color.black));
                            costTv.setText("￥"+bean.amount);
                        }
                        break;
                }
            }else{
                // Other platforms decide the sign only from _type_sz.
                if(bean._type_sz.contains("-")) {
                    costTv.setTextColor(mContext.getRColor(R.color.red));
                    costTv.setText("-￥"+bean.amount);
                }else{
                    costTv.setTextColor(mContext.getRColor(R.color.black));
                    costTv.setText("￥"+bean.amount);
                }
            }
        }

        nameTv.setText(bean._type);
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.type == 2) {//提现
                    Bundle bundle = new Bundle();
                    bundle.putLong("Id", bean.id);
                    mContext.goIntent(WithdrawalInfoAty.class, bundle);
                } else {
                    // Any type other than 2 passes the whole bean as a Serializable under
                    // depositBean.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("depositBean", bean);
                    mContext.goIntent(MoneyDetailInfoAty.class, bundle);
                }
            }
        });
    }
    /**
     * Each position is its own view type, and getLayout ignores it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Type 2 asks to start the running template and any other type asks to stop it; OK only
     * cancels the dialog.
     */
    public void dialog(final int position, final DepositBean orderListBean, final int type, Button button, final String running) {
        String text;
        if(type==2){
            text="　　确定需要启动\""+running+"\"模板吗？";
        }else{
            text="　　确定需要停用\""+running+"\"模板吗？";
        }
        utils=new DialogUtils(mContext,text,new DialogUtils.Iok(){
            @Override
            public void onOk() {
                utils.cancel();
            }
        });
        if(utils.isShowing()){
            utils.cancel();
        }else{
            utils.show();
        }
    }
}
