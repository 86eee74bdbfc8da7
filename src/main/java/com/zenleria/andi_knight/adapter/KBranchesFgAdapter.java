/*
 * Binds LastLogBean entries into item_branches rows for a list hosted by a BaseFragment, using the
 * fragment's mAppCompat activity for toasts, intents, dialogs and requests. Each row shows point
 * name, applicant, phone, area detail and a region string that a worker thread resolves from the
 * county id and caches. Tapping add_ll opens a PayFragment password pad whose input is posted with
 * the row id by bind_dot. A status 200 reply posts a sticky CanOneKeyBean and finishes the host
 * activity, not just the fragment.
 */
package com.zenleria.andi_knight.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.logic.SelectAddressOperateLogic;
import com.zenleria.andi_knight.view.pwdEditText.PayFragment;
import com.zenleria.andi_knight.view.pwdEditText.PayPwdView;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 快递员--分拨中心列表
 */
public class KBranchesFgAdapter extends Recycler<BaseActivity, LastLogBean> {
    DialogUtils utils;
    List<HashMap<String, String>> mapList;
    /**
     * County_id to region text cache; the UI thread reads it during binds while background threads
     * fill it.
     */
    Map<String, String> hashMap;

    public KBranchesFgAdapter(BaseFragment context) {
        // Every later call that needs a context, the fragment manager or finish goes to this
        // activity.
        mContext = context.mAppCompat;
        // The synchronized wrapper covers the concurrent puts from the worker threads in
        // setItemView.
        hashMap = Collections.synchronizedMap(new HashMap<>());
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<LastLogBean>(this);
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        final LastLogBean bean = mBaseRecyclerViewAdapter.getItem(position);
        TextView title_tv = holder.getViewText(R.id.title_tv, bean.dot_name);
        TextView item_value = holder.getViewText(R.id.item_value, bean.apply_name);
        TextView item_value1 = holder.getViewText(R.id.item_value1, bean.apply_mobile);
        TextView item_value2 = (TextView) holder.getView(R.id.item_value2);
        final ImageView phone_iv = (ImageView) holder.getView(R.id.phone_iv);
        // Holds the trimmed title text captured right after it was bound.
        final String title = title_tv.getText().toString().trim();
        phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a number only a toast is shown.
                if (TextUtils.isEmpty(bean.apply_mobile)) {
                    mContext.showToast("该网点暂无联系方式。");
                    return;
                }

                // The dial action fills the number into the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + bean.apply_mobile));
                mContext.goIntent(intent);
            }
        });
        item_value1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the icon so the same empty-number check applies.
                phone_iv.performClick();
            }
        });
        TextView item_value3 = holder.getViewText(R.id.item_value3, TextUtils.isEmpty(bean.area_detail) ? "暂无" : bean.area_detail);

        // hashMap caches region text by county_id, so a rebound row skips the lookup; every cache
        // miss starts one background thread, which writes the synchronized map.
        if (hashMap.containsKey(bean.county_id)) {
            item_value2.setText(hashMap.get(bean.county_id));
        } else {
            new Thread() {
                @Override
                public void run() {
                    // The six-character prefix of county_id is parsed as a long for the lookup;
                    // ids under six characters or with non-digits throw in this thread before the
                    // cache is written.
                    String city_id = bean.county_id.substring(0, 6);
                    final String address = SelectAddressOperateLogic.companyRegionStr(mContext, Long.parseLong(city_id));
                    // Written before switching back to the UI thread; binds of the same county
                    // that run before this line each start another thread.
                    hashMap.put(bean.county_id, address);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item_value2.setText(address);
                        }
                    });
                }
            }.start();
        }
        TextView top_tv = (TextView) holder.getView(R.id.top_tv);
        // Both states are set so the first row alone shows the header.
        if (position == 0) {
            top_tv.setVisibility(View.VISIBLE);
        } else {
            top_tv.setVisibility(View.GONE);
        }

        // Sets dot_name again when the title text does not contain 分拨中心; otherwise the bound text
        // stays.
        if (!title.contains("分拨中心")) title_tv.setText(bean.dot_name);

        holder.getView(R.id.add_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreatePwdDialog(bean.id);
            }
        });

    }

    /**
     * Returns {key=key, value=value}, with 暂无 in place of an empty value.
     */
    private HashMap<String, String> addText(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        String val = TextUtils.isEmpty(value) ? "暂无" : value;
        map.put("key", key);
        map.put("value", val);
        return map;
    }


    //快递员绑定分拨中心
    public void bind_dot(String dot_id, String pwd) {
        // Sends the point id as dot_id and the pad input as d_b_key.
        HashMap map = new HashMap<>();
        map.put("dot_id", dot_id);
        map.put("d_b_key", pwd);
        RequestTTypeUtils.postParams(mContext, UrlUtils.USER_COURIER_BIND_DOT, map, AddressBean.class, new RequestTUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean o) {
                // The message is shown whatever the status; only status 200 proceeds.
                mContext.showToast(o.msg);
                if (o.status == 200) {
                    // Posted sticky so a subscriber registering later still gets the most recent
                    // CanOneKeyBean.
                    EventBus.getDefault().postSticky(new CanOneKeyBean());
                    mContext.finish();
                }
            }
        });
    }

    private void showCreatePwdDialog(final String id) {
        // PayFragment's static dismissDialog runs first, then a new pad is created.
        PayFragment.dismissDialog();
        PayFragment fragment = new PayFragment();
        fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The pad input is the password for binding this row's id.
                bind_dot(id, result);
            }
        });
        fragment.show(mContext.getSupportFragmentManager(), "Pay");
        fragment.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayFragment.dismissDialog();
            }
        });
    }

    @Override
    public int getLayout(int p) {
        return R.layout.item_branches;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
