/*
 * Sends a crowdsourcing courier application for one town. The applicant's name and ID number come
 * from the stored real-name status, and the mobile number comes from the stored user. initViews
 * loads both beans from SPDataUtils, so it must run before courier_apply. The caller learns of a
 * successful request only through the IOnClicke callback.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.KnightApplyControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 类 | Class： 众包申请   逻辑层
 */

public class KnightApplyRequestLogic extends ILogic<KnightApplyAty, KnightApplyControl> {

    public KnightApplyRequestLogic(KnightApplyAty layout, KnightApplyControl control) {
        super(layout, control);
    }

    StatusRealnameBean realnameBean;
    UserBean bean;

    @Override
    protected void initViews() {
        //实名認證
        realnameBean = SPDataUtils.getStatusRealname(layout);
        bean = SPDataUtils.getUserBean(layout);
    }

    /**
     * realnameBean, its lastLog and bean must all be non-null, or building the params throws
     * before any request is sent.
     */
    public void courier_apply(long town_id, final KnightApplyLogic.IOnClicke clicke) {
        //众包申请
        HttpParams params = new HttpParams();
        params.put("town_id", town_id);
        params.put("apply_name", realnameBean.lastLog.name);
        params.put("apply_idcard", realnameBean.lastLog.idcard);
        params.put("apply_mobile", bean.mobile);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_COURIER_APPLY, params, CargoTypesListBean.class
                , new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
                    @Override
                    public void onSuccess(CargoTypesListBean bean) {
                        if (bean.status == 200) {
                            clicke.onclick();
                        } else {
                            layout.showToast(bean.msg);
                        }

                    }
                });
    }

}
