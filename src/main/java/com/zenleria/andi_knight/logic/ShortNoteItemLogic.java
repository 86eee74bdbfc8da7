/*
 * Drives the SMS pickup reminder from the ShortNoteItemFg list. successItem asks for confirmation
 * in a dialog, and on OK batch_send_sms_to_recipient posts the fragment's selected express order
 * numbers (layout.setDay) as a single bracketed array string. On status 200 the fragment's
 * selection collections are cleared, its type is reset to 1, the select icon is restored, and
 * empty SourceBean and DispatchOrderVo events are posted on EventBus.
 */
package com.zenleria.andi_knight.logic;

import android.os.Bundle;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ShortNoteItemControl;
import com.zenleria.andi_knight.fm.ShortNoteItemFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortNoteItemLogic extends ILogic<ShortNoteItemFg, ShortNoteItemControl> {

    DialogUtils utils;
    String site_address;
    long id;

    public ShortNoteItemLogic(ShortNoteItemFg layout, ShortNoteItemControl control) {
        super(layout, control);

    }

    @Override
    protected void initViews() {
        Bundle bundler = layout.mAppCompat.getIntent().getExtras();
        id = bundler.getLong("id");
    }

    public void successItem() {
        // Any dialog still open from an earlier call is dismissed before a new one is built, so
        // only one confirmation shows at a time.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(layout.mAppCompat, "温馨提示", "确定发送短信提醒用户吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                batch_send_sms_to_recipient();
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }


    /**
     * 批量发送短信通知取件
     */
    public void batch_send_sms_to_recipient() {
        // Works on a copy of the selection. For example, entries A and B become "A","B", with the
        // trailing comma cut off below. Assumes at least one entry, since substring(0, -1) on an
        // empty string throws.
        List<String> setDay = new ArrayList<String>(layout.setDay);
        String array = "";
        for (int i = 0; i < setDay.size(); i++) {
            array += "\"" + setDay.get(i) + "\",";
        }
        array = array.substring(0, array.length() - 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("express_ordernoes", "[" + array + "]");
        RequestTTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_BATCH_SEND_SMS_TO_RECIPIENT, params, TextPayBean.class,
                new RequestTUtils.RequestUtilsCallback<TextPayBean>() {
                    @Override
                    public void onSuccess(TextPayBean textPayBean) {
                        layout.mAppCompat.showToast(textPayBean.msg);
                        if (textPayBean.status == 200) {
                            layout.set.clear();
                            layout.setDay.clear();
                            layout.setMap.clear();
                            layout.type = 1;
                            control.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                            EventBus.getDefault().post(new SourceBean());
                            EventBus.getDefault().post(new DispatchOrderVo());
                        }
                    }

                    // After the default error handling, stops the pull-to-refresh spinner so it
                    // does not keep spinning after a failed send.
                    @Override
                    public void onError(Response<TextPayBean> response) {
                        super.onError(response);
                        control.swipeRefreshLayout.setRefreshing(false);//停止刷新
                    }
                });
    }

    @Override
    protected void initEvent() {

    }
}
