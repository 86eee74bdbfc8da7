/*
 * Sends a new sender address, with its coordinates, to the same endpoint as
 * AddAddressRequestLogic. On success it returns the saved address to AddSendAddressAty with result
 * code 10, signals EventBus and finishes.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;

import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class AddAddressRequestLogic1 extends ILogic<AddSendAddressAty, ModifyAddressControl> {

    public AddAddressRequestLogic1(AddSendAddressAty layout, ModifyAddressControl control) {
        super(layout, control);
    }

    public void commintLogin(final AddressBean addressBean) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", addressBean.mobile);
        httpParams.put("name", addressBean.name);
        // Same padding rule: ids of 10 characters or fewer get six zeros appended.
        httpParams.put("area_id", addressBean.area_id.length() > 10 ? addressBean.area_id : addressBean.area_id + "000000");
        httpParams.put("address_detail", addressBean.address_detail);
        httpParams.put("is_default", addressBean.is_default);
        httpParams.put("is_from", "1");//是否发件地址
        httpParams.put("is_to", "0");//是否收货地址
        // Unlike the receiving-address request, this one includes lat and lng.
        httpParams.put("lat", addressBean.lat);
        httpParams.put("lng", addressBean.lng);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_AREA_ADD_ADDRESS, httpParams, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean addressBean) {
                // A non-200 status shows the server message and keeps the screen open.
                if (addressBean.status != 200) {
                    ToastUtils.showToast(addressBean.msg, layout);
                } else {
                    // The result is always set here because the host type is fixed to
                    // AddSendAddressAty; the reply's user_address is carried on the launching
                    // intent.
                    Intent intent = layout.getIntent();
                    intent.putExtra("addressBean", addressBean.user_address);
                    layout.setResult(10, intent);
                    // The empty AddressBean serves only as a refresh signal for subscribers.
                    EventBus.getDefault().post(new AddressBean());
                    layout.finish();
                }
            }
        });
    }
}
