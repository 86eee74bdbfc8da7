/*
 * Submits the new mobile number and its code to the update-mobile endpoint. commintLogin checks,
 * in this order, for a stored user with a token and key, a non-empty phone, a valid mobile format
 * and a non-empty code. Each failed check shows a toast and stops before any request is made. The
 * token and key are only checked for presence here.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.aty.AmendPhoneAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.InputCheckUtil;
import com.lzy.okgo.model.HttpParams;

public class AmendPhoneRequestLogic extends AmendPhoneSecurityRequestLogic {

    //*****************************************************************************************************************修改手机号


    public AmendPhoneRequestLogic(AmendPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    public void commintLogin() {
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (userBean == null || TextUtils.isEmpty(userBean.token) || TextUtils.isEmpty(userBean.key)) {
            ToastUtils.showToast("缺少验证数据", layout);
            return;
        }
        String phone = control.nameEt.getText().toString().trim();
        String verify = control.verify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        if (!InputCheckUtil.isMobile(phone)) {
            ToastUtils.showToast("请输入正确的手机号", layout);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast("请输入验证码", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("code", verify);


        // On status 200 the message is toasted and the screen finishes; any other status shows the
        // dialog with its cancel button relabeled, and the screen stays open for a new entry.
        RequestTypeUtils.postParams(layout, UrlUtils.USER_SETTING_UPDATE_MOBILE, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if (layout instanceof AmendPhoneAty) {
                    if (bean.status != 200) {
                        shoUpapp1(bean.msg);
                        return;
                    }
                    ((AmendPhoneAty) layout).showToast(bean.msg);
                }
                ((AmendPhoneAty) layout).finish();
            }
        });
    }

}
