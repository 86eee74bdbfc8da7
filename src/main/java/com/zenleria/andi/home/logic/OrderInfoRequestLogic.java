package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.ExpressInfoBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi.home.utils.PayUtil;
import com.zenleria.andi.request.Request;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests of the sender's order detail: load, cancel and pay. The order id comes from the "id"
 * extra; the reply is drawn by the activity's logic (OrderInfoLogic.fillData).
 */
public class OrderInfoRequestLogic extends ILogic<OrderInfoAty, OrderInfoControl> {

    /*订单ID*/
    String id;

    public OrderInfoRequestLogic(OrderInfoAty layout, OrderInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        id = layout.getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // fillData names the cargo type from Constant.cargoTypesMap, which get_cargo_types fills (cache or server)
        Request.get_cargo_types(layout, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean fbean) {
                express_info();
            }
        });
    }

    /**
     * 订单详情
     */
    public void express_info() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_INFO, params, ExpressInfoBean.class, new RequestUtils.RequestUtilsCallback<ExpressInfoBean>() {
            @Override
            public void onSuccess(ExpressInfoBean result) {
                if (result.status == 200 && result.info != null) {
                    layout.loginBean = result;
                    layout.logic.fillData(result.info);
                } else
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * 取消订单 with the chosen reason; on success the lists refresh and the detail reloads.
     */
    public void express_cancel(String reasonId, String reason) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("cancel_reason_id", reasonId);
        params.put("cancel_msg", reason);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_CANCEL, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean result) {
                ToastUtils.showToast(result.msg, layout);
                if (result.status == 200) {
                    // An ExpressBean left at shuaxin_type -2 reloads every order tab.
                    EventBus.getDefault().post(new ExpressBean());
                    express_info();
                }
            }
        });
    }

    /**
     * 支付订单. pay_platform "1" Alipay and "2" WeChat hand the pay string to PayUtil, which
     * reports the result; "6" pays from the wallet at once.
     */
    public void commintLogin(String orderNo, String pay_platform) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);
        params.put("pay_platform", pay_platform);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PAY, params, TextPayBean.class, new RequestUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean result) {
                if (result.status != 200) {
                    ToastUtils.showToast(result.msg, layout);
                    return;
                }
                if (pay_platform.equals("1")) {
                    PayUtil.payTask(layout, result.pay_order_string);
                } else if (pay_platform.equals("2")) {
                    PayUtil.wxPayTask(layout, result.pay_order_string);
                } else {
                    layout.showToast("订单支付成功。");
                    // The balance and the order lists refresh, and the detail shows the paid state.
                    EventBus.getDefault().post(new AmountBean());
                    EventBus.getDefault().post(new ExpressBean());
                    express_info();
                }
            }
        });
    }
}
