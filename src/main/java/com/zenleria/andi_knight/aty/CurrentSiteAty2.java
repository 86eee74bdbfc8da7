/*
 * Shows a site chosen by the caller instead of the courier's current site. The site id comes from
 * the "_dot_belong_id" extra, and the unbind row stays hidden as in CurrentSiteAty1.
 */
package com.zenleria.andi_knight.aty;

import android.os.Bundle;

import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.lzy.okgo.model.HttpParams;

public class CurrentSiteAty2 extends CurrentSiteAty1 {

    @Override
    public void initView() {
        new InitTitle(this).setTitle("所属网点");
        Bundle bundle = getIntent().getExtras();
        // Does not call the parent's initView, so the current-site request and its redirect to the
        // site list never run here.
        user_courier_ubind_dot(bundle.getString("_dot_belong_id"));
    }

    /**
     * Overrides the parent's unbind request: the argument is now a site id, and the method loads
     * that site's details by id. A 200 status fills the views, and any other status shows the
     * server message.
     */
    @Override
    public void user_courier_ubind_dot(String dot_id) {
        HttpParams params = new HttpParams();
        params.put("dot_id", dot_id , new boolean[0]);
        RequestTypeUtils.postParams(this, UrlUtils.USER_DOT_GET_DOT_INFO_BY_ID, params, LastLogBean.class, new RequestUtils.RequestUtilsCallback<LastLogBean>() {
            @Override
            public void onSuccess(LastLogBean bean) {
                if (bean.status == 200) {
                    fillData(bean.dot);
                }else{
                    showToast(bean.msg);
                }
            }
        });
    }
}
