/*
 * Loads a dispatch order's details for ReceiptInfoAty. initData reads the long "Id" extra from the
 * launching intent, then posts it as order_id to the DISPATCH_INFO endpoint and parses the reply
 * as a DispatchOrderVo.
 */
package com.zenleria.andi_knight.logic;

import android.os.Bundle;

import com.zenleria.andi.home.aty.ReceiptInfoAty;
import com.zenleria.andi.home.control.ReceiptInfoControl;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.lzy.okgo.model.HttpParams;

public class ReceiptInfoLogic extends ILogic<ReceiptInfoAty, ReceiptInfoControl> {

    public ReceiptInfoLogic(ReceiptInfoAty layout, ReceiptInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // launched with a bundle; a missing "Id" key gives getLong's default of 0.
        Bundle bundler = layout.getIntent().getExtras();
        long id = bundler.getLong("Id");
        wallet_tx_info(id);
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


}
