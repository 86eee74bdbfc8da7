/*
 * Adapter for OrderBean rows in MailAty, all inflated from one layout, with each position as its
 * own view type. It also offers a confirmation dialog that asks whether to start or stop a named
 * template.
 */
package com.zenleria.andi.home.adapter;

import android.widget.Button;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.bean.OrderBean;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.DialogUtils;

public class MailAdapter extends Recycler<MailAty,OrderBean> {
    DialogUtils utils;
    public MailAdapter(MailAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this);
    }
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_news_public;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        final OrderBean bean = mBaseRecyclerViewAdapter.getItem(position);

    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }




    /**
     * Type 2 builds the start prompt and any other type the stop prompt, both quoting running; OK
     * only cancels the dialog.
     */
    public void dialog(final int position, final OrderBean orderListBean, final int type, Button button, final String running) {
        String text;
        if(type==2){
            text="　　确定需要启动\""+running+"\"模板吗？";
        }else{
            text="　　确定需要停用\""+running+"\"模板吗？";
        }
        // Replaces any dialog held earlier in utils, so the isShowing check below looks at the new
        // one.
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
