/*
 * Loads the express channels and submits a new courier. initViews creates a map from channel name
 * to id and fetches the channels. The fetched list goes into the activity's shared adapter, and
 * each channel's id is recorded under its name. logOff checks channel, name and mobile in that
 * order; it shows a prompt and stops at the first empty one. Otherwise it posts the values to
 * DISPATCH_ADD_OR_UPDATE_SOURCE, and on success shows the returned message, posts the SourceBean
 * on EventBus and finishes the activity.
 */
package com.zenleria.andi_knight.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi.request.Request;
import com.zenleria.andi_knight.aty.AddDeliveryAty;
import com.zenleria.andi_knight.control.AddDeliveryControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddDeliveryRequestLogic extends ILogic<AddDeliveryAty, AddDeliveryControl> {
    /**
     * Maps each channel name to its id as a string; if two channels share a name, the later one's
     * id wins.
     */
    HashMap<String,String> hashMap;
    public AddDeliveryRequestLogic(AddDeliveryAty layout, AddDeliveryControl control) {
        super(layout, control);
    }
    @Override
    protected void initViews() {
        // Must exist before the fetch on the next line, because its callback writes into this map.
        hashMap=new HashMap();
        get_express_channels();
    }
    public void logOff() {
        String channel = control.channelTv.getText().toString().trim();
        String name = control.nameEt.getText().toString().trim();
        String mobile = control.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(channel)){
            layout.showToast("请选择物流渠道");
            return;
        }
        if (TextUtils.isEmpty(name)){
            layout.showToast("请输入快递员姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)){
            layout.showToast("请输入快递员手机号");
            return;
        }

        SPDataUtils.getUserBean(layout);
        HttpParams params = new HttpParams();
        params.put("name",name);
        params.put("mobile",mobile);
        // The id is found by the text in channelTv; hashMap.get yields null if the channels have
        // not loaded or the text matches no name.
        params.put("express_channel_id",hashMap.get(channel));
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_ADD_OR_UPDATE_SOURCE, params, SourceBean.class, new RequestUtils.RequestUtilsCallback<SourceBean>() {
            @Override
            public void onSuccess(SourceBean bean) {
                layout.showToast(bean.msg);
                // Hands the saved SourceBean to any EventBus subscriber of that type before the
                // screen closes.
                EventBus.getDefault().post(bean);
                layout.finish();
            }
        });
    }
    public void get_express_channels(){
        Request.get_express_channels(layout, new DialogUtils.IObject() {
            @Override
            public void onObject(Object object) {
                ChannelBean bean= (ChannelBean) object;
                // Fills the adapter that AddDeliveryLogic attached to the picker dialog's list.
                layout.adapter.setData(bean.list);
                for(ChannelBean bean1:bean.list){
                    // Concatenating with the empty string converts the id to a String for the map.
                    hashMap.put(bean1.name,bean1.id+"");
                }
            }
        });
    }
}
