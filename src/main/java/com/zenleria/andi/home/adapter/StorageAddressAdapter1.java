/*
 * Binds each AddressBean into a row of the second address list, gating rows on is_to_limit and
 * to_limit_reason instead of the from-side fields that StorageAddressAdapter uses. Row taps, the
 * default toggle, editor launches and the default-setting request work the same way as there.
 * Deleting differs: both a long press and the row's delete button open a yes/no confirmation, and
 * only confirming sends the delete request with type 2. A successful delete removes the row
 * without a toast, and only failures show the server message.
 */
package com.zenleria.andi.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddressReceiptAty;
import com.zenleria.andi.home.aty.AddressSendAty;
import com.zenleria.andi.home.aty.ModifyReceiptAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class StorageAddressAdapter1 extends Recycler<BaseActivity, AddressBean> {
    /**
     * Holds the confirmation dialog from the latest shoUpapp call, so that a second call can see
     * whether one is still showing.
     */
    DialogUtils utils;
    /**
     * Starts at 0 and getType only reads it; nothing in this class assigns another value.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    /**
     * Keeps the activity and wraps this binder in a BaseRecyclerViewAdapter that holds the items
     * used by getItem and deleteItem.
     */
    public StorageAddressAdapter1(BaseActivity mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<AddressBean>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        AddressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView moren = (TextView) holder.getView(R.id.moren_tv);
        ImageView moren_iv = (ImageView) holder.getView(R.id.moren_iv);
        if (bean.is_default == 1) {
            moren.setTextColor(mContext.getRColor(R.color.red));
            moren.setText("已设为默认");

            moren_iv.setBackgroundResource(R.drawable.red_circle_bg);
        } else {
            moren.setTextColor(mContext.getRColor(R.color.color3));
            moren.setText("设为默认");
            moren_iv.setBackgroundResource(R.drawable.black_circle_line_bg);
        }
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        top_tv.setVisibility(View.VISIBLE);
        // Only the row at position 0 keeps the top label visible.
        if (position > 0) {
            top_tv.setVisibility(View.GONE);
        }
        TextView tishi = (TextView) holder.getView(R.id.tishi_tv);
        tishi.setVisibility(View.GONE);
        // Only is_to_limit == 1 shows to_limit_reason, and the same flag blocks selection in the
        // tap handler below.
        if (bean.is_to_limit == 1) {
            tishi.setVisibility(View.VISIBLE);
            tishi.setText(bean.to_limit_reason);
        }
        holder.getViewText(R.id.name_tv, bean.name);
        holder.getViewText(R.id.mobile_tv, bean.mobile);
        TextView address_tv=(TextView) holder.getView(R.id.address_tv);
        // With a null or empty area name, no setText call is made on the address view.
        if (!TextUtils.isEmpty(bean.area_merger_name)){
            address_tv.setText(bean.area_merger_name.replace(",", " ") + "  " + bean.address_detail);
        }
        LinearLayout moren_ll = (LinearLayout) holder.getView(R.id.moren_ll);
        moren_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commintLogin(bean);
            }
        });
        if (mContext instanceof AddressSendAty || mContext instanceof AddressReceiptAty) {
            if (mContext instanceof AddressReceiptAty) {
                moren_ll.setVisibility(View.GONE);
            }
            // Taps on a limited row only toast the reason; other rows return the bean through the
            // launching intent, with the result code taken from its "code" extra (default 0).
            holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.is_to_limit == 1) {
                        mContext.showToast(bean.to_limit_reason);
                        return;
                    }
                    Intent intent = mContext.getIntent();
                    int code = intent.getIntExtra("code", 0);
                    intent.putExtra("addressBean", bean);
                    mContext.setResult(code, intent);
                    mContext.finish();
                }
            });
        }
        // The long press and the delete button both lead to the same confirmation.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shoUpapp(position, bean.id);
                return true;
            }
        });
        holder.getView(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoUpapp(position, bean.id);
            }
        });
        // Both editors get the bean under "addressBean" with request code 10; only
        // AddressReceiptAty opens the receipt editor, and any other host opens the send editor.
        if (mContext instanceof AddressReceiptAty) {
            holder.getView(R.id.modify_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressBean", bean);
                    Intent intent = new Intent(mContext, ModifyReceiptAddressAty.class);
                    intent.putExtras(bundle);
                    mContext.startActivityForResult(intent,10);
                }
            });
        } else {
            holder.getView(R.id.modify_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressBean", bean);
                    Intent intent = new Intent(mContext, ModifySendAddressAty.class);
                    intent.putExtras(bundle);
                    mContext.startActivityForResult(intent,10);
                }
            });
        }
    }

    /**
     * Returns early while an earlier confirmation is still showing; otherwise it builds a new one
     * whose OK dismisses the dialog and then deletes.
     */
    public void shoUpapp(int position, long id) {
        if (utils != null && utils.isShowing()) {
            return;
        }
        utils = new DialogUtils(mContext, "是否确认删除？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.dismiss();
                deleteAddress(position, id);
            }
        });
        utils.show();
    }

    //删除地址
    public void deleteAddress(int position, long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // The delete request sends type 2 for this list, where StorageAddressAdapter sends 1.
        httpParams.put("type", 2);
        RequestTypeUtils.postParams(mContext, UrlUtils.USER_AREA_DELETE_ADDRESS, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                // Failures toast the server msg and leave the list alone; status 200 removes the
                // captured position silently and refreshes the whole list.
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, mContext);
                } else {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //设置首选
    public void commintLogin(AddressBean bean) {
        // Sends the bean's fields back with is_default 1; AddressReceiptAty adds is_to, and any
        // other host adds is_from.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", bean.id);
        httpParams.put("mobile", bean.mobile);
        httpParams.put("name", bean.name);
        // An area_id of 10 characters or fewer is padded with six zeros ("440305" becomes
        // "440305000000"); longer ones are sent unchanged.
        httpParams.put("area_id", bean.area_id.length() > 10 ? bean.area_id : (bean.area_id + "000000"));
        httpParams.put("address_detail", bean.address_detail);
        httpParams.put("is_default", 1);
        if (mContext instanceof AddressReceiptAty) {
            httpParams.put("is_to", "1");
        } else {
            httpParams.put("is_from", "1");
        }
        RequestTypeUtils.postParams(mContext, UrlUtils.USER_AREA_UPDATE_ADDRESS, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                if (bean.status != 200) {
                    ToastUtils.showToast(bean.msg, mContext);
                    return;
                }
                // No local row changes on success; an empty AddressBean is posted on the default
                // EventBus for its subscribers.
                EventBus.getDefault().post(new AddressBean());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so every row reports its own type value.
        return position;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_storage_address1;
    }
}
