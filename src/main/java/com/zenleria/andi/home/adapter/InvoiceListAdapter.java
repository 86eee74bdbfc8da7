/*
 * Lists saved invoice entries, showing each name with the tax number when type is 1 or the mobile
 * number otherwise. Tapping an entry opens ModifyInvoiceAty with its type and the whole bean.
 * Long-pressing opens a cancel/delete dialog, and confirming the delete posts the entry id to the
 * server. On a 200 status the row is removed and the list redrawn; any other status shows the
 * server message.
 */
package com.zenleria.andi.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ModifyInvoiceAty;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class InvoiceListAdapter extends Recycler<BaseActivity,InvoiceBean> {
    /**
     * Replaced on every long-press; the dialog buttons dismiss whatever dialog this field holds
     * when they are clicked.
     */
    DialogUtils utils;
    public InvoiceListAdapter(BaseActivity mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this);
    }
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_invoice_list;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        final InvoiceBean bean=mBaseRecyclerViewAdapter.getItem(position);
        holder.getViewText(R.id.name_tv,bean.name);
        TextView contentTv=(TextView)holder.getView(R.id.item_tv);
        // Type 1 shows the unified social credit code, and any other type shows the mobile number.
        if(bean.type==1){
            contentTv.setText("统一社会信用代码："+bean.tax_number);
        }else{
            contentTv.setText("手机号："+bean.mobile);
        }
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The int type is stored as a long, so the receiving screen must read it with
                // getLong.
                bundle.putLong("type", bean.type);
                bundle.putSerializable("invoiceBean", bean);
                mContext.goIntent(ModifyInvoiceAty.class, bundle);
            }
        });
        // Returning true consumes the long-press so it goes no further.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shoUpapp(position,bean.id);
                return true;
            }
        });
    }

    /**
     * Each position is its own view type; getLayout returns the same layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    /**
     * Inflates the delete sheet and wraps it in a new dialog; cancel only dismisses it, while
     * delete dismisses it first and then sends the request with the captured position and id.
     */
    public void shoUpapp(final int position, final long id) {
        View popView = mContext.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);
        utils=new DialogUtils(mContext,popView,true);
        popView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        popView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                deleteAddress(position,id);
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /**
     * The id goes under the key id; on status 200 the row at position is removed and the whole
     * list redrawn, otherwise the server message is toasted.
     */
    public void deleteAddress(final int position, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.USER_INVOICE_DELETE, params, InvoiceBean.class, new RequestUtils.RequestUtilsCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean bean) {
                if (bean.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(bean.msg, mContext);
                }
            }
        });
    }
}
