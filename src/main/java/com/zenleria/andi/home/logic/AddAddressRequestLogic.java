/*
 * Sends a new receiving address to USER_AREA_ADD_ADDRESS. On success it notifies EventBus
 * subscribers, returns the saved address to the add-address screens and closes the screen.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;

import com.zenleria.andi.home.aty.AddReceiptAddressAty;
import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class AddAddressRequestLogic extends ILogic<ModifyAddressAty, ModifyAddressControl> {

    public AddAddressRequestLogic(ModifyAddressAty layout, ModifyAddressControl control) {
        super(layout, control);
    }

    public void commintLogin(final AddressBean addressBean) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", addressBean.mobile);
        httpParams.put("name", addressBean.name);
        // Area ids of 10 characters or fewer get six zeros appended, so "110101" becomes
        // "110101000000"; longer ids are sent unchanged.
        httpParams.put("area_id", addressBean.area_id.length() > 10 ? addressBean.area_id : addressBean.area_id + "000000");
        httpParams.put("address_detail", addressBean.address_detail);
        httpParams.put("is_default", addressBean.is_default);
        httpParams.put("is_from", "0");//是否发件地址
        httpParams.put("is_to", "1");//是否收货地址
        RequestTypeUtils.postParams(layout, UrlUtils.USER_AREA_ADD_ADDRESS, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            // The response bean shadows the argument here, so addressBean below is the server's
            // reply.
            @Override
            public void onSuccess(AddressBean addressBean) {
                // Any status other than 200 shows the server message and leaves the screen open
                // for correction.
                if (addressBean.status != 200) {
                    ToastUtils.showToast(addressBean.msg, layout);
                } else {
                    // Only AddSendAddressAty and AddReceiptAddressAty callers get the saved
                    // user_address back, on the launching intent under result code 10.
                    if (layout instanceof AddSendAddressAty || layout instanceof AddReceiptAddressAty) {
                        Intent intent = layout.getIntent();
                        intent.putExtra("addressBean", addressBean.user_address);
                        layout.setResult(10, intent);
                    }
                    // An empty AddressBean is posted purely as a change signal for subscribers
                    // before the screen closes.
                    EventBus.getDefault().post(new AddressBean());
                    layout.finish();
                }
            }
        });
    }
}
