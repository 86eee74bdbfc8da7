/*
 * Sends an edited address to the update endpoint. initViews keeps the "addressBean" extra only for
 * its id. commintLogin posts that id together with the values of a form-built AddressBean and
 * marks the address as sender or recipient by activity type. On status 200 it returns the saved
 * address with result code 10, posts an AddressBean on EventBus and finishes the activity.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;

import com.zenleria.andi.home.aty.AddSendAddressAty;
import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class ModifyAddressRequestLogic extends ILogic<ModifyAddressAty, ModifyAddressControl> {

    /**
     * Only its id is read here. The other values come from the info argument.
     */
    protected AddressBean addressBean;

    public ModifyAddressRequestLogic(ModifyAddressAty layout, ModifyAddressControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        addressBean = (AddressBean) layout.getIntent().getExtras().getSerializable("addressBean");
    }

    /**
     * initViews must have run, and info and its area_id must be non-null, or this throws.
     */
    public void commintLogin(AddressBean info) {
        HttpParams params = new HttpParams();
        params.put("id", addressBean.id);
        params.put("mobile", info.mobile);
        params.put("name", info.name);
        // An area_id longer than 10 characters is sent as it is. Anything shorter gets six zeros
        // appended, e.g. "110101" becomes "110101000000".
        params.put("area_id", info.area_id.length() > 10 ? info.area_id : (info.area_id + "000000"));
        params.put("address_detail", info.address_detail);
        params.put("is_default", info.is_default);

        // Both send-address activities post is_from=1. Every other activity posts is_to=1.
        if (layout instanceof ModifySendAddressAty || layout instanceof AddSendAddressAty)
            params.put("is_from", "1");
        else
            params.put("is_to", "1");

        RequestTypeUtils.postParams(layout, UrlUtils.USER_AREA_UPDATE_ADDRESS, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                // A non-200 reply shows the server message and leaves the screen open for another
                // try.
                if (response.status != 200) {
                    ToastUtils.showToast(response.msg, layout);
                    return;
                }

                // The launching intent is reused as the result data, now carrying the saved
                // user_address under "addressBean".
                Intent intent = layout.getIntent();
                intent.putExtra("addressBean", response.user_address);
                layout.setResult(10, intent);

                // A new empty AddressBean is posted, so the event carries no address data of its
                // own.
                EventBus.getDefault().post(new AddressBean());
                layout.finish();
            }
        });
    }

}
