/*
 * Shows the same order detail list with fewer, partly masked rows, loaded from USER_DISPATCH_INFO
 * instead of the parent's request. initData replaces the parent's version and calls
 * wallet_tx_info_kehu, whose success path runs setKehuData. Rows are still drawn by the inherited
 * adapter(), which matches the same key strings. setKehuData never calls rightMenu, so this class
 * sets no print menu.
 */
package com.zenleria.andi_knight.logic;

import android.text.TextUtils;
import android.view.View;

import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;

public class ToSendNewInfoTextLogic1 extends ToSendNewInfoTextLogic {


    public ToSendNewInfoTextLogic1(ToSendNewInfoAty layout, ToSendNewInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        Id = layout.getIntent().getExtras().getLong("Id");
        wallet_tx_info_kehu(Id);
    }

    //派件详情
    public void wallet_tx_info_kehu(long order_id) {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_DISPATCH_INFO, params, DispatchOrderVo.class, new RequestUtils.RequestUtilsCallback<DispatchOrderVo>() {
            @Override
            public void onSuccess(DispatchOrderVo entity) {
                setKehuData(entity);
            }
        });
    }

    public void setKehuData(DispatchOrderVo data) {
        bean = data.model;
        dispatchUserSite = data.dispatchUserSite;
        dispatchUser = data.dispatchUser;
        //运单号
        String express_orderno = bean.express_orderno;
        // Characters 4 to 7 are masked, so "ABCDEFGHIJKL" becomes "ABCD****IJKL", and an
        // 8-character number ends right after the stars; shorter numbers are shown whole.
        if (bean.express_orderno.length() >= 8) {
            String s = bean.express_orderno.substring(0, 4);
            String s1 = bean.express_orderno.substring(8);
            express_orderno = s + "****" + s1;
        }

        addText("运单号", express_orderno);
        // This text only needs to be non-empty for the row to exist; adapter() replaces it with
        // the dispatcher's name and mobile.
        addText("派件员信息", dispatchUser.realname + dispatchUserSite.mobile);
        // The menu stays hidden for every status, since unlike the parent no case shows it again.
        control.menuLl.setVisibility(View.GONE);

        // The pickup code row is left out for status -2 and for any status not listed here.
        if (bean.opt_status == -1 || bean.opt_status == 1 || bean.opt_status == 10) {
            addText("取件码", TextUtils.isEmpty(bean.place_code) ? bean.pick_up_code : bean.place_code + "-" + (bean.pick_up_code));
        }
        //运单状态
        String dispatch_status_desc = "";
        switch (bean.opt_status) {
            case -2:
                dispatch_status_desc = "派件退回";
                break;
            case -1:
                dispatch_status_desc = "派件滞留";
                break;
            case 1:
                dispatch_status_desc = "待派件";
                break;
            case 10:
                dispatch_status_desc = "已出库";
                break;
        }
        addText("运单状态", dispatch_status_desc);
        //暂存地址
        addText("暂存地址", dispatchUserSite.site_address);
        if (bean.ru_ku_at > 1000L) {
            addText("入库时间", DateFormatUtils.long2Str_s(bean.ru_ku_at * 1000L));
        }
        if (bean.wan_cheng_at > 1000L) {
            addText("出库时间", DateFormatUtils.long2Str_s(bean.wan_cheng_at * 1000L));
        } else if (bean.tui_ku_at > 1000L) {
            addText("退库时间", DateFormatUtils.long2Str_s(bean.tui_ku_at * 1000L));
        }

        itemAdapter.setData(list);
    }
}
