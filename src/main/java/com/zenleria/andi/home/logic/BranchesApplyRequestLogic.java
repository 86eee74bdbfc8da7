/*
 * Sends branch-point apply and update requests built from a map of form values. On success each
 * posts a new UserBean on EventBus and moves on. Apply always opens PayCostAty, while update first
 * checks the cached user's payment record.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.PayCostAty;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BranchesApplyRequestLogic {
    BaseActivity activity;

    public BranchesApplyRequestLogic(BaseActivity activity) {
        this.activity = activity;
    }

    public void dot_apply(HashMap<String, String> map) {
        HttpParams params = new HttpParams();
        params.put("area_detail", map.get("area_detail"));
        params.put("dot_name", map.get("dot_name"));
        // county_id must be present in the map, since length() is called on it.
        String county_id = map.get("county_id");
        // Ids of at most ten characters get six zeros appended, so 110101 becomes 110101000000;
        // longer ids are sent unchanged.
        if (county_id.length() <= 10) {
            county_id = county_id + "000000";
        }
        params.put("county_id", county_id);
        params.put("apply_name", map.get("apply_name"));
        params.put("apply_idcard", map.get("apply_idcard"));
        params.put("apply_mobile", map.get("apply_mobile"));
        params.put("dot_store_address_id", map.get("dot_store_address_id"));

        RequestTypeUtils.postParams(activity, UrlUtils.USER_DOT_APPLY, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                EventBus.getDefault().post(new UserBean());

                activity.goIntent(PayCostAty.class);
            }
        });
    }

    public void dot_update(HashMap<String, String> map) {
        HttpParams params = new HttpParams();
        // Only id and area_detail are sent for an update.
        params.put("id", map.get("id"));
        params.put("area_detail", map.get("area_detail"));


        RequestTypeUtils.postParams(activity, UrlUtils.USER_DOT_UPDATE, params, GetCompanyInfoBean.class, new RequestUtils.RequestUtilsCallback<GetCompanyInfoBean>() {
            @Override
            public void onSuccess(GetCompanyInfoBean bean) {
                EventBus.getDefault().post(new UserBean());
                UserBean userBean = SPDataUtils.getUserBean(activity);
                // status_trade 2 clears activities through AppManager with MainActivity and false.
                // Any other status, or no payment record at all, goes to PayCostAty.
                if (userBean.dot_deposit != null) {//如果缴费信息不为空则跳转详情
                    if (userBean.dot_deposit.status_trade == 2) {
                        AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                    } else {
                        activity.goIntent(PayCostAty.class);
                    }
                } else {
                    activity.goIntent(PayCostAty.class);
                }
            }
        });
    }
}
