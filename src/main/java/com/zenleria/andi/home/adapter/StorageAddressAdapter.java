/*
 * Binds each AddressBean into a row of this address list and handles its actions: setting a
 * default, choosing an address to hand back to the calling screen, opening an editor, and a
 * long-press sheet for copying or deleting. Behaviour depends on the hosting activity. In
 * AddressSendAty or AddressReceiptAty a tap returns the bean as the activity result, and
 * AddressReceiptAty also hides the default control and opens the receipt editor instead of the
 * send editor. Setting a default posts to the update endpoint and, on status 200, posts an empty
 * AddressBean on the default EventBus. Deleting posts to the delete endpoint with type 1 and
 * removes the row on status 200.
 */
package com.zenleria.andi.home.adapter;

import android.content.ClipboardManager;
import android.content.Context;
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

public class StorageAddressAdapter extends Recycler<BaseActivity, AddressBean> {
    /**
     * Holds the sheet built by the latest shoUpapp call; that sheet's click handlers read it to
     * dismiss it, and each new call replaces it.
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
     * Keeps the activity for colours, toasts and results, and wraps this binder in a
     * BaseRecyclerViewAdapter that holds the items read by getItem and removed by deleteItem.
     */
    public StorageAddressAdapter(BaseActivity mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<AddressBean>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        AddressBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView moren = (TextView) holder.getView(R.id.moren_tv);
        ImageView moren_iv = (ImageView) holder.getView(R.id.moren_iv);
        TextView tishi = (TextView) holder.getView(R.id.tishi_tv);
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        // Only the row at position 0 shows the top label; every later position hides it.
        top_tv.setVisibility(View.VISIBLE);
        if (position > 0) {
            top_tv.setVisibility(View.GONE);
        }
        // Only is_default == 1 gets the red label and filled circle; any other value shows the
        // unset look.
        if (bean.is_default == 1) {
            moren.setTextColor(mContext.getRColor(R.color.red));
            moren.setText("已设为默认");

            moren_iv.setBackgroundResource(R.drawable.red_circle_bg);
        } else {
            moren.setTextColor(mContext.getRColor(R.color.color3));
            moren.setText("设为默认");
            moren_iv.setBackgroundResource(R.drawable.black_circle_line_bg);
        }
        tishi.setVisibility(View.GONE);
        // A limited address shows its reason here, and the same flag blocks selecting the row in
        // the tap handler below.
        if (bean.is_from_limit == 1) {
            tishi.setVisibility(View.VISIBLE);
            tishi.setText(bean.from_limit_reason);
        }
        holder.getViewText(R.id.name_tv, bean.name);
        holder.getViewText(R.id.mobile_tv, bean.mobile);
        ((TextView) holder.getView(R.id.address_tv)).setText(bean.area_merger_name.replace(",", " ") + "  " + bean.address_detail);
        LinearLayout moren_ll = (LinearLayout) holder.getView(R.id.moren_ll);
        moren_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commintLogin(bean);
            }
        });

        // Picking a row is wired only for the two picker activities; the receipt picker also hides
        // the default toggle.
        if (mContext instanceof AddressSendAty || mContext instanceof AddressReceiptAty) {
            if (mContext instanceof AddressReceiptAty) {
                moren_ll.setVisibility(View.GONE);
            }
            holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.is_from_limit == 1) {
                        mContext.showToast(bean.from_limit_reason);
                        return;
                    }
                    // The intent that launched the activity is reused, so the caller's own extras
                    // come back along with addressBean; the result code is the caller's "code"
                    // extra, or 0 if absent.
                    Intent intent = mContext.getIntent();
                    int code = intent.getIntExtra("code", 0);
                    intent.putExtra("addressBean", bean);
                    mContext.setResult(code, intent);
                    mContext.finish();
                }
            });
        }
        // Returning true consumes the long press so it does not also count as a tap.
        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shoUpapp(position, bean.id);
                return true;
            }
        });
        // Both editors get the bean serialized under "addressBean" and request code 10; only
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
     * Inflates a fresh sheet on every call and reuses its title view as the copy action; the
     * cancel, copy and delete handlers each dismiss the sheet before acting.
     */
    public void shoUpapp(int position, long id) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("复制地址");
        title_tv.setTextColor(mContext.getRColor(R.color.c5C5D5D));
        utils = new DialogUtils(mContext, view, true);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // The item is read again at click time, not taken from the id argument; the text
                // is name, space, mobile, newline, then the area with commas as spaces, a space
                // and the detail.
                AddressBean addressBean = mBaseRecyclerViewAdapter.getItem(position);
                String s = addressBean.area_merger_name.replace(",", " ");
                String address = addressBean.name + " " + addressBean.mobile + "\n" + s + " " + addressBean.address_detail;
                if (TextUtils.isEmpty(address)) {
                    mContext.showToast("暂无可复制内容");
                    return;
                }
                // Uses the plain-text setText form of ClipboardManager.
                ClipboardManager cm = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(address);
                mContext.showToast("复制成功");
            }
        });
        view.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                deleteAddress(position, id);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    //删除地址
    public void deleteAddress(int position, long id) {
        // The delete request sends type 1 for this list; StorageAddressAdapter1 sends 2 for its
        // list.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("type", 1);
        RequestTypeUtils.postParams(mContext, UrlUtils.USER_AREA_DELETE_ADDRESS, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                // Only status 200 removes the row at the captured position and refreshes the whole
                // list; the server msg is toasted in every case.
                if (bean.status == 200) {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(bean.msg, mContext);

            }
        });
    }

    //设置首选
    public void commintLogin(AddressBean bean) {
        // Resends the bean's own fields with is_default 1, plus a flag for the list the change
        // applies to: is_to in AddressReceiptAty, is_from in any other host.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", bean.id);
        httpParams.put("mobile", bean.mobile);
        httpParams.put("name", bean.name);
        // Ids of 10 characters or fewer get six zeros appended ("330106" becomes "330106000000");
        // longer ids go unchanged.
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
                // The response body is not used on success and no row is updated here; an empty
                // AddressBean is posted so that AddressBean subscribers can react.
                EventBus.getDefault().post(new AddressBean());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_storage_address;
    }
}
