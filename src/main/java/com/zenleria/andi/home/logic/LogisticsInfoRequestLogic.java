/*
 * On start, reads the order id the screen was opened with and posts it as a form parameter. The
 * parsed LogisticsInfoBean goes to a callback owned by the activity.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.LogisticsInfoAty;
import com.zenleria.andi.home.bean.LogisticsInfoBean;
import com.zenleria.andi.home.control.LogisticsInfoControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Loads the logistics trace of the order in the "id" extra; LogisticsInfoAty.LogisticsInfoCallback
 * hands it to LogisticsInfoLogic.fillData.
 */
public class LogisticsInfoRequestLogic extends ILogic<LogisticsInfoAty, LogisticsInfoControl> {

    public LogisticsInfoRequestLogic(LogisticsInfoAty layout, LogisticsInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // trail_info can also be called later with another id to reload the trace.
        trail_info(layout.getIntent().getStringExtra("id"));
    }

    //获取物流信息
    public void trail_info(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // layout.new creates the callback as an inner instance of this activity, so it can reach
        // that screen's views.
        RequestTypeUtils.postParams(layout, UrlUtils.APP_EXPRESS_ORDER_LOGISTICS_INFO, params, LogisticsInfoBean.class, layout.new LogisticsInfoCallback());
    }
}
