/*
 * Runs the server calls behind a delivery-order list and applies their results to the shared
 * adapter, which must be set before any call returns. dispatch_search chooses the query field from
 * the shape of the code and the status filter from the type of the hosting fragment. It then
 * groups the returned orders by recipient phone number before handing them to the adapter. The
 * back, success and delete calls each post an order id and remove the given adapter row once the
 * server answers. sendTel opens the phone dialer.
 */
package com.zenleria.andi_knight.logic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.fm.InquireItemFg;
import com.zenleria.andi_knight.fm.InquireItemFg1;
import com.zenleria.andi_knight.fm.InquireItemFg2;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InquireRequestLogic extends ILogic<InquireItemFg, RecycleyControl> {

    public InquireRequestLogic(InquireItemFg layout, RecycleyControl control) {
        super(layout, control);
    }

    /**
     * Assigned by a subclass; every success callback below writes to it.
     */
    public BaseRecyclerViewAdapter adapter;

    public void dispatch_search(final String code) {
        Map<String, Object> params = new HashMap<>();
        // A phone number is matched first. Any other code is sent as a pick-up code when it is
        // exactly four characters long, and as an express order number otherwise. For example,
        // "1234" becomes pick_up_code, while "12345678" becomes express_orderno.
        if (!InputCheckUtil.isMobile(code)) {
            if (code.length() != 4) {
                params.put("express_orderno", code);
            } else {
                params.put("pick_up_code", code);
            }
        } else {
            params.put("mobile", code);
        }
        // The status filter depends on the exact fragment class. Fragments that are neither
        // InquireItemFg1 nor InquireItemFg2 get "[-1,1]".
        if (layout instanceof InquireItemFg1) {
            params.put("opt_statuses", "[10]");
        } else if (layout instanceof InquireItemFg2) {
            params.put("opt_statuses", "[-2]");
        } else {
            params.put("opt_statuses", "[-1,1]");
        }
        RequestTTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_SEARCH_LOG, params, DispatchOrderVo.class, new RequestTUtils.RequestUtilsCallback<DispatchOrderVo>() {

            @Override
            public void onSuccess(DispatchOrderVo bean) {
                control.swipeRefreshLayout.setRefreshing(false);
                layout.set.clear();
                List<DispatchOrderVo> mData = new ArrayList<>();
                control.none_bg.setVisibility(View.GONE);
                // An empty result shows the empty-state view, and an empty list is still passed to
                // the adapter, which clears the old rows.
                if (bean.list.size() < 1) {
                    control.none_bg.setVisibility(View.VISIBLE);
                } else {
                    // The LinkedHashMap keeps the phone numbers in the order they first appear.
                    // Only the first order for each number gets type 2. For example, the orders
                    // A(m1), B(m2), C(m1) become the list [A, C, B], with A and B set to type 2.
                    Map<String, List<DispatchOrderVo>> mDatas = new LinkedHashMap<>();
                    for (DispatchOrderVo itemBean : bean.list) {
                        if (mDatas.containsKey(itemBean.to_mobile)) {
                            mDatas.get(itemBean.to_mobile).add(itemBean);
                        } else {
                            List<DispatchOrderVo> datas = new ArrayList<>();
                            itemBean.type = 2;
                            datas.add(itemBean);
                            mDatas.put(itemBean.to_mobile, datas);
                        }
                    }
                    // The fragment's set is replaced by the key set of this result, which means it
                    // holds the distinct recipient numbers of the last search.
                    layout.set = mDatas.keySet();
                    for (String key : layout.set) {
                        List<DispatchOrderVo> innerLists = mDatas.get(key);
                        mData.addAll(innerLists);
                    }
                }
                adapter.setData(mData);
            }
        }, false);
    }


    /**
     * The position is captured when the call is made. Rows that move before the response arrives
     * therefore change which row gets removed.
     */
    public void dispatch_back(final int position, long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_BACK, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                adapter.deleteItem(position);
            }
        });
    }

    public void dispatch_success(final int position, long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_SUCCESS, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                adapter.deleteItem(position);
                // Besides removing the row, a successful completion also plays a sound.
                MediaPlayUtils.playSound(layout.mAppCompat, R.raw.qu_jian_wan_cheng);
            }
        });
    }

    public void sendTel(String numbers) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + numbers);
        intent.setData(data);
        layout.startActivity(intent);
    }

    protected void sendSMS(String content) {
        Uri uri = Uri.parse("smsto:" + "13800000000");
        // 创建Intent
        Intent intentMsg = new Intent(Intent.ACTION_SENDTO, uri);
        // 设置短信内容
        intentMsg.putExtra("sms_body", content);
        // 跳转到发送界面
        layout.startActivity(intentMsg);
    }

    //删除单号
    public void deleteAddress(final int position, long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_DELETE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                layout.mAppCompat.showToast(bean.msg);
                // The server message is always shown as a toast, but the row is removed only when
                // the status is 200.
                if (bean.status == 200) {
                    adapter.deleteItem(position);
                }
            }
        });
    }
}
