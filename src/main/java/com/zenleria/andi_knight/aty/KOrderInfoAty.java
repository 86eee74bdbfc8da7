/*
 * Shows one order's details and routes pickup actions. A QuJianInfoVo event with a negative id
 * runs KOrderInfoLogic's express_pick_up, and any other id goes to the dialog logic's
 * express_pick_up with that id. Two callback classes are nested inside the activity so they can
 * reach it. CalcPriceRequest shows the server message when the status is not 200.
 * ExpressGrabRequest posts a sticky ExpressBean on success and always asks the logic to update
 * progress.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.control.OrderInfoControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.bean.QuJianInfoVo;
import com.zenleria.andi_knight.logic.KOrderInfoLogic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KOrderInfoAty extends BaseActivity {
    public KOrderInfoLogic logic;

    @Override
    public int getLayoutId() {
        return (control = new OrderInfoControl()).getLayoutId();
    }

    public OrderInfoControl control;
    public KOrderItemDialogLogic dialogLogic;

    @Override
    public void initView() {
        new InitTitle(this).setTitle("订单详情");
        dialogLogic = new KOrderItemDialogLogic(this);
        // The dialog logic is created before the order logic, so both exist before any pickup
        // event is handled.
        logic = new KOrderInfoLogic(this, control);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(QuJianInfoVo vo) {
        // Only negative ids take the first branch. 0 counts as an id, so id 0 and id 5 both go to
        // the dialog logic.
        if (vo.id < 0) {
            logic.express_pick_up();
        } else {
            dialogLogic.express_pick_up(vo.id);
        }
    }

    public class CalcPriceRequest extends RequestUtils.RequestUtilsCallback<CalcPriceBean> {
        private ExpressBean infoBean;

        public CalcPriceRequest(ExpressBean infoBean) {
            this.infoBean = infoBean;
        }

        @Override
        public void onSuccess(CalcPriceBean bean) {
            // Only a non-200 status shows a toast; a 200 response does nothing here.
            if (bean.status != 200) {
                ToastUtils.showToast(bean.msg, KOrderInfoAty.this);
            }
        }
    }

    public class ExpressGrabRequest extends RequestUtils.RequestUtilsCallback<AddressBean> {
        int state;

        public ExpressGrabRequest(int state) {
            this.state = state;
        }

        @Override
        public void onSuccess(AddressBean bean) {
            if (bean.status == 200) {
                // The event is sticky, so a subscriber that registers later still receives this
                // ExpressBean(0).
                EventBus.getDefault().postSticky(new ExpressBean(0));
            }
            // Runs whatever the status, using the state given to the constructor.
            logic.jindu(state);
        }
    }
}
