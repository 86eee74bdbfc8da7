/*
 * Shows received courier orders with a summary header. initView builds the order logic and the tab
 * logic on the control that getLayoutId created. estimate_tobe_income fetches the income and
 * counts and writes them into four header views. Any TobeIncomeBean event delivered on the main
 * thread triggers a fresh fetch, and the event's own contents are ignored.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.bean.TobeIncomeBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.KOrderControl;
import com.zenleria.andi_knight.logic.KOrderLogic;
import com.zenleria.andi_knight.logic.KOrderTabLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KOrderAty extends BaseActivity {
    public String userType;
    public KOrderControl control;
    public KOrderLogic logic;
    public KOrderTabLogic tabLogic;

    @Override
    public int getLayoutId() {
        return (control = new KOrderControl()).getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("收货订单");
        logic = new KOrderLogic(this, control);
        tabLogic = new KOrderTabLogic(this, control);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(TobeIncomeBean bean) {
        // The event's bean is not read; the header is always refreshed from the server.
        estimate_tobe_income();
    }

    public void estimate_tobe_income() {
        RequestTTypeUtils.post(this, UrlUtils.COURIER_ESTIMATE_TOBE_INCOME, TobeIncomeBean.class, new RequestTUtils.RequestUtilsCallback<TobeIncomeBean>() {
            @Override
            public void onSuccess(TobeIncomeBean bean) {
                // tobe_income is parsed as a double and shown with two decimals, so "12.5" becomes
                // "12.50" followed by the currency unit.
                control.tobeIncome.setText(String.format("%.2f", Double.valueOf(bean.tobe_income)) + "元");
                control.cancelCount.setText(bean.cancel_count + "");
                control.completeCount.setText(bean.done_count + "");
                control.doneCount.setText(bean.count + "");
            }
        }, false);
    }
}
