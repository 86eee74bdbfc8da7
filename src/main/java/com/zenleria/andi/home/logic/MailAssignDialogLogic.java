/*
 * Holds a dialog, created on MailAty once, whose first option places the express order that the
 * rest of the form has gathered. Everything sent is read from layout.hashMap, including
 * predicted_weight and note, which MailCheckLogic.check writes. On a reply with status 200 it
 * posts a sticky ExpressBean(4) and closes the activity. Any other reply only shows the server
 * message, so the user stays on the form.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.ExpressPlaceBean;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class MailAssignDialogLogic {

    MailAty layout;

    public MailAssignDialogLogic(MailAty layout) {
        this.layout = layout;
    }

    DialogUtils utils;

    /**
     * The dialog and its listeners are built only on the first call and reused after that. A later
     * call shows the dialog again only if it is not already showing.
     */
    public void shoUpapp() {
        if (utils == null) {
            View inflate = layout.getLayoutInflater().inflate(R.layout.dialog_mail_assign, null);
            this.utils = new DialogUtils(layout, inflate, true);
            inflate.findViewById(R.id.jijian_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on every tap. The order request goes out only when
                    // AppManager.isFastClick() returns true.
                    utils.dismiss();
                    if (AppManager.isFastClick()) {
                        questionDeal();
                    }
                }
            });
            inflate.findViewById(R.id.qishou_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });
            inflate.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });
        }
        if (!utils.isShowing()) {
            utils.show();
        }
    }


    /**
     * Copies the form values from layout.hashMap into the POST parameters. Required keys are
     * copied whether or not they are present, so a missing one goes in as whatever get returns.
     */
    public void questionDeal() {
        HttpParams params = new HttpParams();
        params.put("from_address", layout.hashMap.get("send"));
        params.put("to_address", layout.hashMap.get("receive"));
        params.put("appointment_take_time_start", layout.hashMap.get("startTime"));
        params.put("appointment_take_time_end", layout.hashMap.get("endTime"));
        params.put("cargo_type_id", layout.hashMap.get("cargo_type_id"));
        params.put("predicted_weight", layout.hashMap.get("predicted_weight"));
        // estimate_price and note are optional and are added only when the map holds them.
        if (layout.hashMap.containsKey("estimate_price"))
            params.put("estimate_price", layout.hashMap.get("estimate_price"));
        if (layout.hashMap.containsKey("note"))
            params.put("note", layout.hashMap.get("note"));
        // insured_price is sent only when it parses to a value above zero. For example, "0" is
        // left out and "150" is sent. A value that is not a number makes parseDouble throw before
        // the request is made.
        if (layout.hashMap.containsKey("insured_price") && Double.parseDouble(layout.hashMap.get("insured_price")) > 0) {
            params.put("insured_price", layout.hashMap.get("insured_price"));
        }
        params.put("estimate_freight", layout.hashMap.get("estimate_freight"));
        params.put("estimate_freight", layout.hashMap.get("estimate_freight"));
        params.put("estimate_pricing_note", layout.hashMap.get("estimate_pricing_note"));
        params.put("estimate_pick_up_price", layout.hashMap.get("estimate_pick_up_price"));
        params.put("estimate_dot_income", layout.hashMap.get("estimate_dot_income"));
        params.put("freight_alloc_note", layout.hashMap.get("freight_alloc_note"));

        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PLACE, params, ExpressPlaceBean.class, new RequestUtils.RequestUtilsCallback<ExpressPlaceBean>() {
            @Override
            public void onSuccess(ExpressPlaceBean expressPlaceBean) {
                // Only status 200 counts as success. Every other status is shown to the user as
                // expressPlaceBean.msg.
                if (expressPlaceBean.status == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", expressPlaceBean.order.id);
                    // Posting it as sticky means a subscriber that registers after this screen has
                    // finished still receives the event.
                    EventBus.getDefault().postSticky(new ExpressBean(4));
                    layout.finish();
                } else ToastUtils.showToast(expressPlaceBean.msg, layout);

            }


       });
    }
}
