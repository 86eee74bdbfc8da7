/*
 * Binds MessageBean items to item_news_public rows for NewsPublicAty: a coloured title chosen by
 * message type, a type_tv marker and text colour chosen by status, and a creation time shortened
 * when it contains today's leading date characters. Tapping a row opens MessageInfoAty with the
 * message id.
 */
package com.zenleria.andi.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MessageInfoAty;
import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.bean.GwBean;
import com.zenleria.andi.home.bean.MessageBean;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class NewsPublicAdapter extends Recycler<NewsPublicAty, MessageBean> {

    /**
     * First five characters of today's formatted date, fixed when the adapter is built; times
     * containing them have that text removed.
     */
    String timeStart;
    public NewsPublicAdapter(NewsPublicAty mContext) {
        this.mContext = mContext;
        timeStart = DateFormatUtils.long2Str(System.currentTimeMillis(), false).substring(0, 5);
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<MessageBean>(this);
    }


    @Override
    public int getLayout(int type) {
        return R.layout.item_news_public;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int i) {
        final MessageBean bean = (MessageBean) mBaseRecyclerViewAdapter.getItem(i);
        TextView title_tv = (TextView) holder.getView(R.id.title_tv);
        TextView sms_tv = (TextView) holder.getView(R.id.sms_tv);
        TextView time_tv = (TextView) holder.getView(R.id.time_tv);
        TextView type = ((TextView) holder.getView(R.id.type_tv));
        // Type 1 is titled as a system announcement in blue; every other type is a user message in
        // orange.
        if (bean.type == 1){
            title_tv.setText("系统公告");
            title_tv.setTextColor(mContext.getRColor(R.color.blue));
        }else {
            title_tv.setText("用户消息");
            title_tv.setTextColor(mContext.getRColor(R.color.color_orange));
        }
        // Status 1 shows the type_tv marker and black message text; any other status hides the
        // marker and uses color3.
        if (bean.status == 1){
            type.setVisibility(View.VISIBLE);
            sms_tv.setTextColor(mContext.getRColor(R.color.black));
        }else {
            type.setVisibility(View.GONE);
            sms_tv.setTextColor(mContext.getRColor(R.color.color3));
        }

        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // MessageInfoAty gets the message id under the lowercase key id.
                bundle.putLong("id", bean.id);
                mContext.goIntent(MessageInfoAty.class, bundle);
            }
        });

        sms_tv.setText(bean.title);
        // created_at holds seconds, so it is multiplied by 1000 as a long before formatting.
        String time = DateFormatUtils.long2Str(bean.created_at * 1000l, true);
        // replace removes every occurrence of the prefix, not only a leading one; a time that
        // lacks the prefix is shown in full.
        if (time.contains(timeStart))
            time_tv.setText(time.replace(timeStart,""));
        else
            time_tv.setText(time);
    }

    DialogUtils utils;

    /**
     * Start wording for clikType 2, stop wording otherwise, with status quoted; confirming only
     * closes the dialog.
     */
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
}
