/*
 * Shows an order detail screen whose work is handed to OrderInfoLogic, built in initView with the
 * control created in getLayoutId.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.ExpressInfoBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi.home.logic.OrderInfoLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;

public class OrderInfoAty extends BaseActivity {
    public OrderInfoControl control;
    public OrderInfoLogic logic;
    public ExpressInfoBean loginBean;

    @Override
    public int getLayoutId() {
        control = new OrderInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("订单详情");
        logic = new OrderInfoLogic(this, control);
    }

    /**
     * Callback for a price calculation request, tied to the one ExpressBean given at construction.
     */
    public class CalcPriceRequest extends RequestUtils.RequestUtilsCallback<CalcPriceBean> {


        private ExpressBean infoBean;

        public CalcPriceRequest(ExpressBean infoBean) {
            this.infoBean = infoBean;
        }

        @Override
        public void onSuccess(CalcPriceBean tBase) {
            // Any status other than 200 shows the server message as a toast; a 200 response leads
            // to no further action here.
            if (tBase.status != 200) {
                ToastUtils.showToast(tBase.msg, OrderInfoAty.this);
                return;
            }
        }
    }

}
