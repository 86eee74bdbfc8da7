/*
 * Receives the SDK's payment result. On success it posts refresh events and trims the activity
 * stack according to which screen is open, then plays a sound and shows a toast; on failure it
 * shows only a failure toast. handleIntent runs both on creation and in onNewIntent, so a result
 * delivered to an existing instance is handled too, and every response ends with finish().
 */
package com.zenleria.andi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.aty.MarginAty1;
import com.zenleria.andi.home.aty.PayCostAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.bean.QuJianInfoVo;
import com.zenleria.andi_knight.bean.QuJianVo;
import com.zenleria.andi_knight.fm.KOrderFg;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        HomeApplication.newInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent before it is handed to the SDK.
        setIntent(intent);
        HomeApplication.newInstance().api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq, errCode = " + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp, errCode = " + resp.errCode);
        // Only pay responses act; any other type is just logged and the activity finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 is BaseResp.ErrCode.ERR_OK; every other code counts as a failed payment.
            if (resp.errCode == 0) {
                // AmountBean is posted on every successful payment, before the screen checks
                // below.
                EventBus.getDefault().post(new AmountBean());
                // The branches are tested in order and only the first match acts: knight main or
                // order info, then margin, apply or pay-cost, then the order list, else the
                // default. The new instances serve only as arguments to isActivity.
                if (AppManager.getAppManager().isActivity(new KMainAty()) || AppManager.getAppManager().isActivity(new KOrderInfoAty())){
                    // If both screens are open, KMainAty wins and only QuJianVo is posted.
                    if (AppManager.getAppManager().isActivity(new KMainAty())){
                        QuJianVo quJianVo = new QuJianVo();
                        EventBus.getDefault().post(quJianVo);
                    }else {
                        QuJianInfoVo quJianInfoVo = new QuJianInfoVo();
                        EventBus.getDefault().post(quJianInfoVo);
                    }
                }else if (AppManager.getAppManager().isActivity(new MarginAty1()) || AppManager.getAppManager().isActivity(new KnightApplyAty()) || AppManager.getAppManager().isActivity(new PayCostAty())){
                    AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                }else if (AppManager.getAppManager().isActivity(new KOrderAty())){
                    EventBus.getDefault().post(new KOrderFg());
                }else {
                    // In the default branch ExpressBean(2) is posted, then the stack is cleared
                    // toward MainActivity if it is open, otherwise toward KMainAty.
                    EventBus.getDefault().post(new ExpressBean(2));
                    if (AppManager.getAppManager().isActivity(new MainActivity())) {
                        AppManager.getAppManager().clearActivity("com.zenleria.andi.main.MainActivity", false);
                    }else {
                        AppManager.getAppManager().clearActivity("com.zenleria.andi_knight.aty.KMainAty", false);
                    }
                }
                MediaPlayUtils.playSound(this, R.raw.zhi_fu_cheng_gong);
                ToastUtils.showToast("支付成功", this);
            } else {
                ToastUtils.showToast("支付失败", this);
            }
        }
        resp.getType();
        // Runs for every response type and result.
        finish();
    }
}
