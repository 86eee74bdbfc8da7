/*
 * Binds bank card rows, each showing either a saved card or an add-card entry, and wires their
 * taps and long presses. A row whose bean has opened_bank set shows the bank icon, name and masked
 * number. Tapping it hands the card back to the host when that host is BankListChooseAty, or opens
 * BankCardAty with the card otherwise. A row without such a bean shows the add entry and opens
 * BankCardAty with no card. A long press opens a confirm dialog whose delete button posts the card
 * id to the server and, on status 200, removes the row.
 */
package com.zenleria.andi.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.aty.BankListChooseAty;
import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class BankListAdapter extends Recycler<BaseActivity, BankCardBean> {

    /**
     * Holds the dialog most recently built by shoUpapp, which the dialog's own click handlers
     * dismiss.
     */
    DialogUtils utils;

    public BankListAdapter(BaseActivity context) {
        this.mContext = context;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<>(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself as the view type, giving every row a distinct type value.
        return position;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_bank;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        BankCardBean bean = mBaseRecyclerViewAdapter.getItem(position);

        LinearLayout bank_ll = holder.getView(R.id.bank_ll);
        LinearLayout add_ll = holder.getView(R.id.add_ll);
        ImageView icon_iv = holder.getView(R.id.icon_iv);
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView number_tv = holder.getView(R.id.number_tv);

        FrameLayout item_fl = holder.getView(R.id.item_fl);
        // Both panels start hidden and the branch below reveals one; bank_ll is INVISIBLE and
        // keeps its space, while add_ll is GONE.
        bank_ll.setVisibility(View.INVISIBLE);
        add_ll.setVisibility(View.GONE);
        if (bean != null && !TextUtils.isEmpty(bean.opened_bank)) {

            // Only these five names set an icon; any other name leaves the icon's background
            // untouched.
            switch (bean.opened_bank) {
                case "中国银行":
                    icon_iv.setBackgroundResource(R.mipmap.zgyh);
                    break;
                case "中国农业银行":
                    icon_iv.setBackgroundResource(R.mipmap.nongye);
                    break;
                case "中国工商银行":
                    icon_iv.setBackgroundResource(R.mipmap.gongshang);
                    break;
                case "中国建设银行":
                    icon_iv.setBackgroundResource(R.mipmap.jianshe);
                    break;
                case "中国招商银行":
                    icon_iv.setBackgroundResource(R.mipmap.zhaoshang);
                    break;
            }
            name_tv.setText(bean.opened_bank);
            // Numbers longer than 15 characters keep the first 6 and last 4, so
            // 6222021234567890123 shows as 622202******0123; shorter numbers show in full.
            if (bean.number.length() > 15) {
                number_tv.setText(bean.number.substring(0, 6) + "******" + bean.number.substring(bean.number.length() - 4, bean.number.length()));
            } else {
                number_tv.setText(bean.number);
            }
            bank_ll.setVisibility(View.VISIBLE);
            if (mContext instanceof BankListChooseAty) {
                item_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = mContext.getIntent();
                        intent.putExtra("bankCardListBean", bean);
                        // Hands the chosen card back to the activity that started the choosing
                        // screen, under result code 10 and key bankCardListBean.
                        mContext.setResult(10, intent);
                        mContext.finish();
                    }
                });
            } else {
                item_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bank", bean);
                        mContext.goIntent(BankCardAty.class, bundle);
                    }
                });
            }
        } else {
            add_ll.setVisibility(View.VISIBLE);
            item_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.goIntent(BankCardAty.class);
                }
            });
        }

        // Registered for both kinds of row, passing the position bound here and the bean's id.
        item_fl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shoUpapp(position, bean.id);
                return true;
            }
        });
    }

    /**
     * Builds a new dialog from dialog_ruin_below on each call; quxiao only dismisses it, while
     * shanchu dismisses it and then deletes.
     */
    public void shoUpapp(int position, long id) {

        View dislogView = mContext.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);

        utils = new DialogUtils(mContext, dislogView, true);

        dislogView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });
        dislogView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                deleteAddress(position, id);
            }
        });
        if (!utils.isShowing()) utils.show();

    }

    /**
     * The position is the one captured at bind time; on a non-200 status the server's msg is shown
     * and the list is left as is, otherwise the row at that position is removed and the whole list
     * redrawn.
     */
    public void deleteAddress(int position, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(mContext, UrlUtils.USER_BANK_CARD_DELETE, params, BankCardBean.class, new RequestUtils.RequestUtilsCallback<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean bean) {
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, mContext);
                } else {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
