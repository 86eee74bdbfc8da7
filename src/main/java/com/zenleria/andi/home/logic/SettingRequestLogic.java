package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.andi.home.bean.WXLoginVO;
import com.zenleria.andi.home.control.SettingControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Requests of the settings screen: version check, WeChat bind / unbind and account deletion.
 */
public class SettingRequestLogic extends ILogic<SettingAty, SettingControl> {

    public SettingRequestLogic(SettingAty layout, SettingControl control) {
        super(layout, control);
    }

    /**
     * 版本检测. flag true comes from the version row: SettingAty.VersionControlRequest then shows
     * the upgrade dialog or a toast.
     */
    public void versionControl(boolean flag) {
        RequestTTypeUtils.post(layout, UrlUtils.PUBLIC_LAST_APP_VERSIONS, VersionControlBean.class, layout.new VersionControlRequest(flag), flag);
    }

    /**
     * 绑定微信, with the WeChat user that the sign-in returned.
     */
    public void bind_wechat(WXLoginVO wxLoginVO) {
        HttpParams params = new HttpParams();
        params.put("wechat_openid", wxLoginVO.openid);
        params.put("avatar", wxLoginVO.headimgurl);
        RequestTypeUtils.postParams(layout, UrlUtils.SETTING_BIND_WECHAT, params, CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
            @Override
            public void onSuccess(CargoTypesListBean bean) {
                ToastUtils.showToast(bean.msg, layout);
                if (bean.status == 200) {
                    showBinding(wxLoginVO.openid);
                }
            }
        });
    }

    /**
     * 解除微信绑定, confirmed with the login password.
     */
    public void ubind_wechat(String password) {
        HttpParams params = new HttpParams();
        params.put("password", password);
        RequestTypeUtils.postParams(layout, UrlUtils.SETTING_UBIND_WECHAT, params, CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
            @Override
            public void onSuccess(CargoTypesListBean bean) {
                ToastUtils.showToast(bean.msg, layout);
                if (bean.status == 200) {
                    showBinding("");
                }
            }
        });
    }

    /**
     * 注销账号, confirmed with the login password. On success the user is sent to the login
     * screen, as on log-out.
     */
    public void setting_delete(String password) {
        HttpParams params = new HttpParams();
        params.put("password", password);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_SETTING_DELETE, params, CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
            @Override
            public void onSuccess(CargoTypesListBean bean) {
                ToastUtils.showToast(bean.msg, layout);
                if (bean.status != 200) {
                    return;
                }
                layout.finish();
                layout.goIntent(LoginAty.class);
            }
        });
    }

    /**
     * Keeps the stored user's wechat_openid in step and redraws the binding row from it
     * (SettingAty.initData).
     */
    private void showBinding(String openid) {
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if (userBean != null) {
            userBean.wechat_openid = openid;
            SPDataUtils.setUserBean(layout, userBean);
        }
        layout.initData();
    }
}
