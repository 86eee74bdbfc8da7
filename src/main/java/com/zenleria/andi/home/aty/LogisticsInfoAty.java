/*
 * Logistics information screen that builds its control, display logic and request logic at start.
 * LogisticsInfoCallback hands a successful LogisticsInfoBean response to logic.fillData for
 * display.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.LogisticsInfoBean;
import com.zenleria.andi.home.control.LogisticsInfoControl;
import com.zenleria.andi.home.logic.LogisticsInfoLogic;
import com.zenleria.andi.home.logic.LogisticsInfoRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.net.RequestUtils;

public class LogisticsInfoAty extends BaseActivity {

    public LogisticsInfoLogic logic;
    LogisticsInfoControl control;
    LogisticsInfoRequestLogic requestLogic;
    @Override
    public int getLayoutId() {
        // Built here because getLayoutId needs it; initView then passes the same object to both
        // logic classes.
        control = new LogisticsInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<LogisticsInfoAty>(this).setTitle("物流信息");
        logic = new LogisticsInfoLogic(this,control);
        requestLogic = new LogisticsInfoRequestLogic(this,control);
    }



    /**
     * 获取物流信息的回调
     */
    public class LogisticsInfoCallback extends RequestUtils.RequestUtilsCallback<LogisticsInfoBean> {

        @Override
        public void onSuccess(LogisticsInfoBean data) {
            // Reads the outer activity's logic field, so the callback only works once initView has
            // set it.
            logic.fillData(data);
        }
    }
}
