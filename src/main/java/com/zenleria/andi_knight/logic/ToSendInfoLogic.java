/*
 * Loads two views of one dispatch order for ToSendInfoAty. initData reads the long "Id" extra and
 * starts wallet_tx_info (DISPATCH_INFO) and then opt_info (DISPATCH_OPT_INFO). Each posts the id
 * as order_id and parses the reply as DispatchOrderVo, and neither request depends on the other.
 */
package com.zenleria.andi_knight.logic;

import android.os.Bundle;

import com.zenleria.andi_knight.aty.ToSendInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ToSendInfoControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.lzy.okgo.model.HttpParams;

public class ToSendInfoLogic extends ILogic<ToSendInfoAty, ToSendInfoControl> {

    public ToSendInfoLogic(ToSendInfoAty layout, ToSendInfoControl control) {
        super(layout, control);

    }

    @Override
    protected void initData() {
        // getExtras() is null when the intent has no extras, so the launching code must supply a
        // bundle; a missing "Id" gives 0.
        Bundle bundler = layout.getIntent().getExtras();
        long id = bundler.getLong("Id");
        wallet_tx_info(id);
        opt_info(id);
    }

    /**
     * 订单详情
     */
    public void wallet_tx_info(long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_INFO, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo facilitatorBean) {

            }

        });
    }

    /**
     * 订单操作记录
     */
    public void opt_info(long id) {
        HttpParams params = new HttpParams();
        params.put("order_id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_OPT_INFO, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo facilitatorBean) {

            }

        });
    }


}
