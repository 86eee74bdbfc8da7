/*
 * Login screen offering account login, WeChat login and links to registration and password reset.
 * Every button is gated by canXieyi, which is read from SPDataUtils at start. Account login goes
 * to LoginRequestLogic.commintLogin. WeChat login sends an auth request, and its result later
 * arrives as a WXLoginVO on EventBus and is handed to site_login_3. Back is intercepted, so two
 * presses within two seconds call AppManager to clear the activities.
 */
package com.zenleria.andi.home.aty;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.WXLoginVO;
import com.zenleria.andi.home.control.LoginControl;
import com.zenleria.andi.home.logic.LoginBgLogic;
import com.zenleria.andi.home.logic.LoginLogic;
import com.zenleria.andi.home.logic.LoginRequestLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.status.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAty extends BaseActivity {
    LoginLogic logic;
    LoginControl control;
    @Override
    public int getLayoutId() {
        // Created before initView runs because the layout id comes from it; the click handlers
        // read its fields.
        control = new LoginControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
        Utils.setStatusBar(this, false, false); //设置顶部状态栏为透明颜色，并且为白色字体
    }

    /**
     * Read once in initView; while it is false, onViewClicked ignores every button, including the
     * delete, register and forgot-password links.
     */
    public boolean canXieyi;
    @Override
    public void initView() {
        // Asks AppManager to clear its tracked activities, passing this screen's name in the
        // array.
        AppManager.getAppManager().clearActivitySub(new String[]{"LoginAty"});
        canXieyi = SPDataUtils.get隐私协议(this);
        logic = new LoginLogic(this, control);
        bgLogic = new LoginBgLogic(this, control);
        requestLogic = new LoginRequestLogic(this,control);
    }

    LoginBgLogic bgLogic;
    LoginRequestLogic requestLogic;
    @OnClick({R.id.delete_ll, R.id.wechat_iv, R.id.login, R.id.register_tv, R.id.forgot_pass_tv})
    public void onViewClicked(View view) {
        if(!canXieyi){
            //如果不能登录，就返回
            return;
        }
        switch (view.getId()) {
            case R.id.delete_ll://清除密码
                control.nameEt.setText("");
                control.password.setText("");
                break;
            case R.id.wechat_iv://微信登录
                // The request is sent only when the WeChat app is installed; otherwise the user
                // gets a toast and nothing is sent.
                boolean isPaySupported = HomeApplication.newInstance().api.isWXAppInstalled();
                if (isPaySupported) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    HomeApplication.newInstance().api.sendReq(req);
                }else{
                    showToast("您的设备未安装微信客户端");
                }
                break;
            case R.id.login://普通登录
                requestLogic.commintLogin();
                break;
            case R.id.register_tv:
                goIntent(RegisterAty.class);
                break;
            case R.id.forgot_pass_tv:
                goIntent(ForgotPassAty.class);
                break;
        }
    }

    /**
     * Delivers the WeChat auth result on the main thread, so requestLogic must already be built in
     * initView when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(WXLoginVO wxLoginVO) {
        requestLogic.site_login_3(wxLoginVO);
    }

    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: firstTime starts at 0, so the first back press always sees a gap far above 2000
        // ms and shows the prompt. A second press 1500 ms later is under 2000 and clears
        // activities from MainActivity. Back is always consumed here; other keys go to the
        // superclass.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {  //两次按键间隔小于2秒，退出应用
                AppManager.getAppManager().clearActivity("MainActivity",true);
            } else {//否则提示再按一次
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
