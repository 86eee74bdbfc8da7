/*
 * Holds the network calls for the mail screen, which MailLogic inherits. listAddress fetches one
 * sender address, fills the sender row, and sets or clears layout.hashMap "send" depending on
 * whether pickup is allowed there. express_calc_price posts the sender, receiver, weight and
 * optional insured price read from that same map. It then shows the quoted price in list row 2 and
 * stores the estimate fields back into the map.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.control.MailControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.widget.MoneyView;
import com.lzy.okgo.model.HttpParams;

public class MailRequestLogic extends ILogic<MailAty, MailControl> {
    /**
     * Cargo type adapter; it is declared here but created in MailLogic.initViews.
     */
    BaseListViewAdapter<CargoTypesListBean> adapter;

    public MailRequestLogic(MailAty layout, MailControl control) {
        super(layout, control);
    }
    public void listAddress() {
        // Page 1 with page_size 1 asks for at most one address, the first entry of the list
        // filtered by is_from "1".
        HttpParams params1 = new HttpParams();
        params1.put("page", 1);
        params1.put("page_size", 1);
        params1.put("is_from", "1");
        RequestTypeUtils.postParams(layout, UrlUtils.USER_AREA_LIST_ADDRESS, params1, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    // When is_from_limit is 1, the reason text is shown and "send" is removed, so
                    // no earlier sender id stays in the map for the price request.
                    if (bean.list.get(0).is_from_limit==1){//揽收地址不在范围
                        control.tishi_tv.setVisibility(View.VISIBLE);
                        control.tishi_tv.setText(bean.list.get(0).from_limit_reason);
                        layout.hashMap.remove("send");
                    }else{
                        control.tishi_tv.setVisibility(View.GONE);
                        layout.hashMap.put("send", String.valueOf(bean.list.get(0).id));
                    }
                    control.name_tv.setText(bean.list.get(0).name + "  " + bean.list.get(0).mobile);
                    // area_merger_name is comma-separated and its commas become spaces, so "A,B,C"
                    // shows as "A B C".
                    control.address_tv.setText(bean.list.get(0).area_merger_name.replace(",", " ") + "  " + bean.list.get(0).address_detail);
                }
            }
        });
    }

    public void express_calc_price() {
        HttpParams params = new HttpParams();
        // The weight is read from map key "1", not "weight". insured_price is sent only when the
        // map contains it.
        params.put("from_address", layout.hashMap.get("send"), new boolean[0]);
        params.put("to_address", layout.hashMap.get("receive"), new boolean[0]);
        params.put("weight",  layout.hashMap.get("1"), new boolean[0]);
        if (layout.hashMap.containsKey("insured_price")){
            params.put("insured_price",  layout.hashMap.get("insured_price"), new boolean[0]);
        }
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_CALC_PRICE, params, CalcPriceBean.class,
                new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
                    @Override
                    public void onSuccess(CalcPriceBean bean) {
                        // Only status 200 updates the screen; any other response leaves the
                        // previous price and estimates. Each value is stored through string
                        // concatenation, so a null field is stored as "null".
                        if (bean.status==200){
                            MoneyView moneyView = (MoneyView) control.listView.getChildAt(2).findViewById(R.id.moneyView);
                            moneyView.setVisibility(View.VISIBLE);
                            moneyView.setMoneyText(bean.price + "");
                            layout.hashMap.put("estimate_freight", bean.freight + "");
                            layout.hashMap.put("estimate_price", bean.price + "");
                            layout.hashMap.put("estimate_pricing_note", bean.info_text + "");
                            layout.hashMap.put("estimate_pick_up_price", bean.pick_up_init_price + "");
                            layout.hashMap.put("estimate_dot_income", bean.dot_income + "");
                            layout.hashMap.put("freight_alloc_note", bean.freight_alloc_text + "");
                        }
                    }
                });
    }
}
