/*
 * Edits an existing courier record passed in the intent as "SourceBean". initViews loads the
 * express channel list. Each channel fills the activity's adapter and a name-to-id map, and the
 * channel whose id matches the record's base_express_channel_id is shown as selected. logOff
 * checks the form, looks up the chosen channel's id by its displayed name and posts the record. On
 * success it shows the server message, broadcasts the returned bean on EventBus and closes the
 * activity.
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
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdataDeliveryRequestLogic extends ILogic<AddDeliveryAty,AddDeliveryControl> {
    SourceBean sourceBean;
    /**
     * Maps each channel's display name to its id as text; when a name repeats, the id of the last
     * channel with that name is kept.
     */
    HashMap<String,String> hashMap;


    public UpdataDeliveryRequestLogic(AddDeliveryAty aty, AddDeliveryControl addDeliveryControl) {
        super(aty, addDeliveryControl);
    }

    @Override
    protected void initViews() {
        sourceBean =  (SourceBean) layout.getIntent().getExtras().getSerializable("SourceBean");
        hashMap = new HashMap<>();
        get_express_channels();

    }


    public void logOff(){

        String channelStr = control.channelTv.getText().toString().trim();
        String nameStr = control.nameEt.getText().toString().trim();
        String phoneStr = control.phoneEt.getText().toString().trim();

        // Fields are checked in the order channel, name, phone, and the first empty one stops the
        // request with its own message.
        if (TextUtils.isEmpty(channelStr)){
            layout.showToast("请选择物流渠道");
            return;
        }

        if (TextUtils.isEmpty(nameStr)){
            layout.showToast("请输入快递员姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneStr)){
            layout.showToast("请输入快递员手机号");
            return;
        }


        HttpParams httpParams = new HttpParams();
        httpParams.put("id",""+sourceBean.id);
        httpParams.put("name",nameStr);
        httpParams.put("mobile",phoneStr);
        // The channel id is found through the name shown in channelTv; for example, a channel
        // named "X" with id 7 sends "7".
        httpParams.put("express_channel_id",hashMap.get(channelStr));
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_ADD_OR_UPDATE_SOURCE, httpParams, SourceBean.class, new RequestUtils.RequestUtilsCallback<SourceBean>() {
            @Override
            public void onSuccess(SourceBean baseBean) {
                layout.showToast(baseBean.msg);
                EventBus.getDefault().post(baseBean);
                layout.finish();
            }
        });
    }


    public void get_express_channels(){
        Request.get_express_channels(layout, new DialogUtils.IObject() {
            @Override
            public void onObject(Object o) {
                ChannelBean bean = (ChannelBean) o;
                layout.adapter.setData(bean.list);
                for (ChannelBean channelBean:bean.list){
                    hashMap.put(channelBean.name,""+channelBean.id);
                    // Preselects the record's current channel; when no id matches, channelTv keeps
                    // whatever it already held.
                    if(channelBean.id.intValue() == sourceBean.base_express_channel_id){
                        control.channelTv.setText(channelBean.name);
                    }
                }

            }
        });
    }

}
