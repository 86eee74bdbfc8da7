/*
 * Lists SourceBean entries for KDeliveryFg, showing the channel logo and name, name and mobile,
 * and today's and this month's dispatch counts. The edit icon opens UpdataDeliveryAty with the
 * whole bean. The inbound icon needs fragment.site_address plus camera and storage permission
 * before it opens ScanAty2, and tapping the row opens ToSendNewAty. A long press asks for
 * confirmation, then the login password, then posts the delete and removes the row when the reply
 * is status 200. The utils field holds whichever confirm or password dialog is current, and each
 * new dialog dismisses a showing one first.
 */
package com.zenleria.andi_knight.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.aty.UpdataDeliveryAty;
import com.zenleria.andi_knight.fm.KDeliveryFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class KDeliveryAdapter extends Recycler<BaseActivity, SourceBean> {
    /**
     * Current dialog; deleteItem and dialog_title_edit_layout each dismiss a showing one, then
     * reassign this field.
     */
    DialogUtils utils;
    /**
     * Read when a click happens, so site_address and logic reflect the fragment's state at tap
     * time, not at bind time.
     */
    KDeliveryFg fragment;

    public KDeliveryAdapter(KDeliveryFg fragment) {
        this.fragment = fragment;
        mContext = fragment.mAppCompat;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<SourceBean>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        final SourceBean bean = mBaseRecyclerViewAdapter.getItem(position);
        // Name and mobile are joined by three spaces.
        TextView name_phone = holder.getViewText(R.id.name_phone, bean.name + "   " + bean.mobile);
        ImageView circle_iv = (ImageView) holder.getView(R.id.circle_iv);
        // Without channel info this bind leaves the logo and channel-name views as they were.
        if (bean.expressChannelInfo != null) {
            if (!TextUtils.isEmpty(bean.expressChannelInfo.logo)) {
                // thumbnail(0.01f) has Glide show a one-percent-size preview while the full logo
                // loads.
                Glide.with(mContext).load(bean.expressChannelInfo.logo).thumbnail(0.01f).into(circle_iv);
            }
            TextView name = holder.getViewText(R.id.name, bean.expressChannelInfo.name);
        }

        if (bean.statistics != null) {
            TextView totalOrderDispatch = (TextView) holder.getView(R.id.totalOrderDispatch);
            StringBuilder builder = new StringBuilder().append("今日:");
            // Today's total adds ready, success and timeout; 3 + 5 + 1 shows 今日:9件.
            builder.append((bean.statistics.todayOrderDispatchReady + bean.statistics.todayOrderDispatchSuccess + bean.statistics.todayOrderDispatchTimeout));
            builder.append("件").append(" (<font color='#757575'>未出库:");
            // The pending figure adds all-time ready and timeout; 2 + 1 shows 未出库:3件 inside the
            // grey font span that HtmlParser renders.
            builder.append((bean.statistics.totalOrderDispatchReady + bean.statistics.totalOrderDispatchTimeout));
            builder.append("件</font>)");
            totalOrderDispatch.setText(HtmlParser.buildSpannedText(builder.toString(), new CustomerTagHandler()));

            // The month total adds the three monthly counts in the same way.
            TextView orderDispatchCount = holder.getViewText(R.id.orderDispatchCount, "本月入库:"
                    + (bean.statistics.thisMonthOrderDispatchReady + bean.statistics.thisMonthOrderDispatchSuccess + bean.statistics.thisMonthOrderDispatchTimeout)
                    + "件");
        } else {
            // Without statistics both lines show zero counts.
            TextView totalOrderDispatch = holder.getViewText(R.id.totalOrderDispatch, "今日:0件");
            TextView orderDispatchCount = holder.getViewText(R.id.orderDispatchCount, "本月入库:0件");
        }


        holder.getView(R.id.edit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole bean is passed as a Serializable under the key SourceBean.
                bundle.putSerializable("SourceBean", bean);
                mContext.goIntent(UpdataDeliveryAty.class, bundle);
            }
        });

        holder.getView(R.id.ruku_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no site address the fragment's own prompt is shown instead of the scanner,
                // since the scan bundle carries site_address.
                if (TextUtils.isEmpty(fragment.site_address)) {
                    fragment.logic.dialog_title_edit_layout();
                } else {
                    // Only when both camera and storage are already granted does the scanner open
                    // here; otherwise both are requested and the scanner opens from the grant
                    // callback.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Bundle bundle = new Bundle();
                        // These extras match the ones built in requestEachRxPermission, so both
                        // paths start ScanAty2 the same way.
                        bundle.putInt("capturecode", 1003);
                        bundle.putLong("id", bean.id);
                        bundle.putString("site_address", fragment.site_address);
                        mContext.goIntent(ScanAty2.class, bundle);
                    } else {
                        requestEachRxPermission(bean.id, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }
                }
            }
        });
        holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", bean.id);
                // A missing channel gives an empty prefix, so the title becomes two spaces
                // followed by bean.name.
                String channelName = bean.expressChannelInfo != null ? bean.expressChannelInfo.name : "";
                bundle.putString("name", channelName + "  " + bean.name);
                bundle.putString("site_address", fragment.site_address);
                // The logo extra is added only when a logo is present.
                if (bean.expressChannelInfo != null && !TextUtils.isEmpty(bean.expressChannelInfo.logo))
                    bundle.putString("logo", bean.expressChannelInfo.logo);
                mContext.goIntent(ToSendNewAty.class, bundle);
            }
        });

        holder.getViewHoldIitem().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the position captured at this bind for deleteAddress to remove later.
                deleteItem(position, bean.id, bean.name + " " + bean.mobile);
                // Returning true consumes the long press so the item click does not also fire.
                return true;
            }
        });
    }

    private void deleteItem(final int position, final long id, String title) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        // The title is quoted inside the confirm text; on OK the confirm dialog is cancelled and
        // utils is reassigned to the password dialog.
        utils = new DialogUtils(mContext, R.mipmap.weixian_icon, "确定要删除\"" + title + "\"吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                dialog_title_edit_layout(new DialogUtils.IString() {
                    @Override
                    public void onString(String pwd) {
                        deleteAddress(position, id, pwd);
                    }
                });
            }
        });
        utils.setCancelable(true);

        // utils was just created, so it is normally not showing and show runs.
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    /**
     * Posts the id and password; a non-200 reply only shows the message, while 200 removes the row
     * at the captured position, and the full refresh rebinds every row so later rows capture their
     * new positions.
     */
    public void deleteAddress(final int position, long id, String pwd) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("password", pwd);
        RequestTypeUtils.postParams(mContext, UrlUtils.DISPATCH_DELETE_SOURCE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean o) {
                if (o.status != 200) {
                    ToastUtils.showToast(o.msg, mContext);
                } else {
                    mBaseRecyclerViewAdapter.deleteItem(position);
                    mBaseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * These flags are set as the grants arrive, and reset at the start of each request.
     */
    boolean firstGranted = false;
    boolean secondGranted = false;

    // 动态声请某些权限
    public void requestEachRxPermission(final long id, String... permissions) {
        // Reset so grants left over from an earlier request do not count toward this one.
        firstGranted = false;
        secondGranted = false;
        RxPermissions rxPermission = new RxPermissions(mContext);
        // requestEach emits one Permission per name, so the two flags carry results across
        // emissions and ScanAty2 opens once camera and storage have both come back granted.
        rxPermission.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (permission.name.contains(Manifest.permission.CAMERA) || permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (permission.name.contains(Manifest.permission.CAMERA)) {
                            firstGranted = true;
                        }
                        if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            secondGranted = true;
                        }
                        if (firstGranted && secondGranted) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("capturecode", 1003);
                            bundle.putLong("id", id);
                            bundle.putString("site_address", fragment.site_address);
                            mContext.goIntent(ScanAty2.class, bundle);
                        }
                    } else {
                        if (permission.name.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            firstGranted = true;
                        }
                        if (permission.name.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            secondGranted = true;
                        }
                    }

                } else if (permission.shouldShowRequestPermissionRationale) {
                    mContext.showToast("已拒绝权限" + permission.name);
                } else {
                    mContext.showToast("已拒绝权限" + permission.name + "并不再询问");
                }
            }
        });
    }

    /**
     * Builds a password dialog from dialog_title_edit_layout. Empty input shows a toast and keeps
     * the dialog open; otherwise the dialog closes and the trimmed text goes to callback.
     */
    public void dialog_title_edit_layout(final DialogUtils.IString callback) {
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_title_edit_layout, null);
        final EditText addressEt = view.findViewById(R.id.edit_et);
        TextView message_tv = view.findViewById(R.id.message_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText("登录密码");
        message_tv.setVisibility(View.GONE);
        addressEt.setHint("请输入登录密码");
        // The password variation masks the typed characters.
        addressEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        utils = new DialogUtils(mContext, view, Gravity.CENTER);

        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = addressEt.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    mContext.showToast("请输入登录密码");
                    return;
                }

                // Dismissed before the callback, so the delete request starts with no dialog
                // showing.
                utils.dismiss();
                callback.onString(string);
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }

    @Override
    public int getLayout(int p) {
        // Every row uses the k_item_delivery layout.
        return R.layout.k_item_delivery;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type.
        return position;
    }
}
