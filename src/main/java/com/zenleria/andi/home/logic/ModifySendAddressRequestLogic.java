/*
 * Sends an edited address to the update endpoint and returns the server's copy to the caller. It
 * overrides the parent's commintLogin: it builds form params from the passed AddressBean, but
 * takes the record id from the inherited addressBean field. On a 200 status it hands the result
 * back through the activity result and EventBus, then closes the screen.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;

import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class ModifySendAddressRequestLogic extends ModifyAddressRequestLogic {
    public ModifySendAddressRequestLogic(ModifyAddressAty layout, ModifyAddressControl control) {
        super(layout, control);
    }

    @Override
    public void commintLogin(AddressBean addressBean) {
        // Each put passes an empty boolean array, so no replace flag is given and HttpParams uses
        // its default.
        final HttpParams params = new HttpParams();
        // The id comes from this.addressBean, the record being edited, while every other field
        // comes from the parameter.
        params.put("id", this.addressBean.id, new boolean[0]);
        params.put("mobile", addressBean.mobile, new boolean[0]);
        params.put("name", addressBean.name, new boolean[0]);
        String area_id = addressBean.area_id;
        // Ids of ten characters or fewer get six zeros appended; for example, "110101" is sent as
        // "110101000000". Longer ids pass unchanged.
        if (area_id.length() <= 10) {
            area_id = area_id + "000000";
        }
        params.put("area_id", area_id, new boolean[0]);
        params.put("address_detail", addressBean.address_detail, new boolean[0]);
        params.put("is_default", addressBean.is_default, new boolean[0]);
        // This class always sends is_from "1" and is_to "0".
        params.put("is_from", "1", new boolean[0]);
        params.put("is_to", "0", new boolean[0]);
        params.put("lat", addressBean.lat, new boolean[0]);
        params.put("lng", addressBean.lng, new boolean[0]);

        RequestTypeUtils.postParams(layout, UrlUtils.USER_AREA_UPDATE_ADDRESS, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean inData) {
                // A non-200 status shows the server message and keeps the screen open for another
                // attempt.
                if (inData.status != 200) {
                    ToastUtils.showToast(inData.msg,layout);
                    return;
                }
                // The launching intent is reused to carry the returned user_address back with
                // result code 10.
                Intent intent = layout.getIntent();
                intent.putExtra("addressBean", inData.user_address);
                layout.setResult(10, intent);
                // An empty AddressBean is posted purely as a signal to EventBus subscribers.
                EventBus.getDefault().post(new AddressBean());
                layout.finish();
            }
        });
    }
}
