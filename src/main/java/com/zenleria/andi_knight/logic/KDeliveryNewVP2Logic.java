/*
 * Gives the list base class its endpoint, row type and adapter, and binds each source row: name
 * and mobile, channel name, today's and this month's totals, and three click targets. Each click
 * reads the fragment's site_address when it happens, not when the row is bound, so an address
 * filled in later is used without rebinding the rows.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.ToSendNewAty;
import com.zenleria.andi_knight.aty.UpdataDeliveryAty;
import com.zenleria.andi_knight.control.KDeliveryNewControl;
import com.zenleria.andi_knight.fm.KDeliveryNewFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;

/**
 * The dispatch sources of the new delivery screen (DISPATCH_SOURCE_LIST, SourceBean rows). It is
 * also the fragment's xRecycleyLogic, so a SourceBean event reloads it; the first load starts at
 * construction.
 */
public class KDeliveryNewVP2Logic extends AbstractRecycleyFgLogic2 {

    public KDeliveryNewVP2Logic(KDeliveryNewFg layout, KDeliveryNewControl control) {
        super(layout, control);
        // The fragment gets this logic before the first request is started on the next line.
        layout.xRecycleyLogic = this;
        isNetWorkRequest(true);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // Each call builds a new SourceAdapter, which creates its own BaseRecyclerViewAdapter in
        // its constructor and returns that.
        return new SourceAdapter().getRecyclerViewAdapter();
    }

    @Override
    public String getUrl() {
        return UrlUtils.DISPATCH_SOURCE_LIST;
    }

    @Override
    public Class getEntity() {
        return SourceBean.class;
    }

    /**
     * 派件来源：点击进入该来源的派件列表，编辑来源，入库扫描（没有驿站地址时先填写地址）。
     */
    class SourceAdapter extends Recycler<BaseActivity, SourceBean> {

        SourceAdapter() {
            // Every target screen is opened through goIntent on this BaseActivity, the fragment's
            // host.
            mContext = (BaseActivity) layout.mAppCompat;
            mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<SourceBean>(this);
        }

        @Override
        public int getLayout(int viewType) {
            return R.layout.k_item_delivery;
        }

        @Override
        public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            final SourceBean bean = mBaseRecyclerViewAdapter.getItem(position);
            // The constructor only accepts a KDeliveryNewFg as layout, so this cast holds.
            final KDeliveryNewFg fragment = (KDeliveryNewFg) layout;
            // A source without channel info shows an empty channel name, and the title passed to
            // ToSendNewAty then starts with that empty name.
            final String channelName = bean.expressChannelInfo != null ? bean.expressChannelInfo.name : "";
            holder.getViewText(R.id.name_phone, bean.name + "   " + bean.mobile);
            holder.getViewText(R.id.name, channelName);
            if (bean.statistics != null) {
                // The parentheses make each total an integer sum of the ready, success and timeout
                // counts, not string concatenation: 3, 5 and 1 today show "今日:9件".
                holder.getViewText(R.id.totalOrderDispatch, "今日:" + (bean.statistics.todayOrderDispatchReady
                        + bean.statistics.todayOrderDispatchSuccess + bean.statistics.todayOrderDispatchTimeout) + "件");
                holder.getViewText(R.id.orderDispatchCount, "本月入库:" + (bean.statistics.thisMonthOrderDispatchReady
                        + bean.statistics.thisMonthOrderDispatchSuccess + bean.statistics.thisMonthOrderDispatchTimeout) + "件");
            } else {
                // Without statistics both lines are set to zero, so a reused row never keeps
                // another source's counts.
                holder.getViewText(R.id.totalOrderDispatch, "今日:0件");
                holder.getViewText(R.id.orderDispatchCount, "本月入库:0件");
            }
            holder.getView(R.id.edit_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole SourceBean goes to the edit screen as a Serializable under the key
                    // "SourceBean".
                    bundle.putSerializable("SourceBean", bean);
                    mContext.goIntent(UpdataDeliveryAty.class, bundle);
                }
            });
            holder.getView(R.id.ruku_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases in order: with no station address yet the address dialog opens;
                    // with the camera permission granted ScanAty2 opens with capturecode 1003, the
                    // source id and the address; otherwise only the permission is requested.
                    if (TextUtils.isEmpty(fragment.site_address)) {
                        fragment.logic.dialog_title_edit_layout();
                    } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("capturecode", 1003);
                        bundle.putLong("id", bean.id);
                        bundle.putString("site_address", fragment.site_address);
                        mContext.goIntent(ScanAty2.class, bundle);
                    } else {
                        fragment.logic.requestEachRxPermission(Manifest.permission.CAMERA);
                    }
                }
            });
            holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list screen gets the source id, the address and a title joining the
                    // channel name and source name with two spaces.
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", bean.id);
                    bundle.putString("name", channelName + "  " + bean.name);
                    bundle.putString("site_address", fragment.site_address);
                    mContext.goIntent(ToSendNewAty.class, bundle);
                }
            });
        }
    }
}
