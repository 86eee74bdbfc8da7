/*
 * Sends the order-detail page's network requests for one courier order and routes each reply back
 * to the page. The ILogic constructor runs initViews, which reads the order id from the launching
 * intent, and then initData, which starts the detail load and the outlet check. Later requests
 * reuse that id or an ExpressBean passed in by the page. Replies go to the page's logic for
 * drawing, to the page's ExpressGrabRequest and CalcPriceRequest handlers, to a toast, or out as
 * sticky EventBus posts. Pricing and the wallet payment each chain two requests, and the second is
 * sent only when the first returns status 200.
 */
package com.zenleria.andi_knight.logic;

import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.DepositPlaceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.ExpressInfoBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests of the courier's order detail: the detail load, grab, pricing, pick-up, hand-over to
 * the hub, cancel and the wallet deposit payment. The order id comes from the "id" extra.
 */
public class KOrderInfoRequestLogic extends ILogic<KOrderInfoAty, OrderInfoControl> {

    /*订单ID*/
    String id;
    /*1 有当前网点 2 无网点（附近网点）*/
    public int type;

    public KOrderInfoRequestLogic(KOrderInfoAty aty, OrderInfoControl control) {
        // The super constructor runs initViews and initData before this class's fields are set up.
        // For that reason id and type must stay without initializers, or the values assigned
        // during those calls would be overwritten.
        super(aty, control);
    }

    @Override
    protected void initViews() {
        // Read once here. The grab, pick-up, hand-over, cancel and detail requests take the order
        // id from this field, while express_pricing uses bean.id instead.
        id = layout.getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // Both requests start at the same time and neither waits for the other, so type can still
        // hold its default 0 when the detail is drawn.
        express_info();
        can_one_key_print();
    }

    /**
     * 订单详情; the reply is drawn by the activity's logic (KOrderInfoLogic.fillData).
     */
    public void express_info() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_INFO, params, ExpressInfoBean.class, new RequestUtils.RequestUtilsCallback<ExpressInfoBean>() {
            @Override
            public void onSuccess(ExpressInfoBean result) {
                // A 200 status with no info is treated as a failure and only shows the server
                // message.
                if (result.status == 200 && result.info != null) {
                    layout.logic.fillData(result.info);
                } else
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * Whether the courier has a current outlet: 200 gives type 1, any other status type 2.
     */
    public void can_one_key_print() {
        RequestTypeUtils.post(layout, UrlUtils.USER_COURIER_CAN_ONE_KEY_PRINT, CanOneKeyBean.class, new RequestUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean result) {
                // Until this reply arrives, type keeps its default value of 0.
                type = result.status == 200 ? 1 : 2;
            }
        });
    }

    /**
     * 快递抢单 (1→3)
     */
    public void express_grab() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The page's ExpressGrabRequest handler is shared by grab, pick-up and hand-over. The
        // three methods differ only in the URL and the number passed to it: 3 here, then 8 and 11.
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_GRAB, params, AddressBean.class, layout.new ExpressGrabRequest(3));
    }

    /**
     * 快递取件 (5→8)
     */
    public void express_pick_up() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PICK_UP, params, AddressBean.class, layout.new ExpressGrabRequest(8));
    }

    /**
     * 送达分拨 (8→11)
     */
    public void express_song_da_dot() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_SONG_DA_DOT, params, AddressBean.class, layout.new ExpressGrabRequest(11));
    }

    /**
     * 核价: quotes the price for the entered weight, then confirms it with express_pricing.
     */
    public void express_calc_price(ExpressBean bean, String weight) {
        HttpParams params = new HttpParams();
        params.put("from_address", bean.from_address);
        params.put("to_address", bean.to_address);
        // weight is the text the courier entered. On success the same text is sent again as
        // single_weight to express_pricing.
        params.put("weight", weight);
        params.put("insured_price", bean.insured_price); //保价
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_CALC_PRICE, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean result) {
                if (result.status == 200) {
                    // The quoted price and freight are passed on unchanged, with freight turned
                    // into text by string concatenation.
                    express_pricing(bean, result.price, weight, result.freight + "");
                } else
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * 快递确认报价 (3→5); on success the detail is loaded again.
     */
    public void express_pricing(ExpressBean bean, double price, String single_weight, String freight) {
        HttpParams params = new HttpParams();
        // Uses the bean's own id rather than the id field, so the quote is confirmed for the order
        // the page passed in.
        params.put("id", bean.id);
        params.put("price", price);
        params.put("single_weight", single_weight);
        params.put("freight", freight);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PRICING, params, CalcPriceBean.class, layout.new CalcPriceRequest(bean) {
            @Override
            public void onSuccess(CalcPriceBean result) {
                // The page's CalcPriceRequest handles the reply first, and the detail is reloaded
                // only after a 200.
                super.onSuccess(result);
                if (result.status == 200) {
                    express_info();
                }
            }
        });
    }

    /**
     * 取消订单 with the chosen reason; on success the detail is loaded again.
     */
    public void express_cancel(String reasonId, String reason) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("cancel_reason_id", reasonId);
        params.put("cancel_msg", reason);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_CANCEL, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean result) {
                // The server message is shown whether or not the cancel succeeded.
                ToastUtils.showToast(result.msg, layout);
                if (result.status == 200) {
                    // Posted sticky, so a subscriber that registers later still receives this
                    // ExpressBean(0). The detail then reloads to show the order's new state.
                    EventBus.getDefault().postSticky(new ExpressBean(0));
                    express_info();
                }
            }
        });
    }

    /**
     * 余额支付: places a deposit order (type 2) for the amount and pays it from the wallet (platform 6).
     */
    public void deposit_place(String amount) {
        HttpParams params = new HttpParams();
        params.put("amount", amount);
        // deposit_place and deposit_pay send the same type and platform values.
        params.put("type", "2");
        params.put("platform", "6");
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_DEPOSIT_PLACE, params, DepositPlaceBean.class, new RequestUtils.RequestUtilsCallback<DepositPlaceBean>() {
            @Override
            public void onSuccess(DepositPlaceBean result) {
                // The order number in this reply is the only input deposit_pay needs. A missing
                // order stops the chain and shows the server message.
                if (result.status == 200 && result.order != null) {
                    deposit_pay(result.order.orderno);
                } else
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * Pays the placed deposit order from the wallet; once paid the user's data is refreshed.
     */
    public void deposit_pay(String orderno) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderno);
        params.put("type", "2");
        params.put("platform", "6");
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_DEPOSIT_PAY, params, TextPayBean.class, new RequestUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean result) {
                if (result.status == 200) {
                    // The sticky UserBean is posted only when payment succeeded, but the message
                    // toast follows in either case.
                    EventBus.getDefault().postSticky(new UserBean());
                }
                ToastUtils.showToast(result.msg, layout);
            }
        });
    }
}
