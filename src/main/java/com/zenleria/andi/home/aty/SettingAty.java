/*
 * Runs the settings screen: it shows whether the stored user has a WeChat openid, routes each
 * tapped row to another screen, a phone dial, a WebAty page or a SettingLogic call, and checks for
 * a newer app version. SettingControl holds the views and SettingLogic does the network and dialog
 * work, and both are shared with the inner version callback. A WeChat sign-in request goes out
 * through the app-wide api, and its result comes back as a WXLoginVO event that SettingLogic uses
 * to bind the account.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.andi.home.bean.WXLoginVO;
import com.zenleria.andi.home.control.SettingControl;
import com.zenleria.andi.home.logic.SettingLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingAty extends BaseActivity {
    SettingControl control;
    SettingLogic logic;
    /**
     * True only when the stored user has a non-empty wechat_openid, as worked out in initData; it
     * decides what a tap on the WeChat row does.
     */
    public boolean isBinding;//是否绑定

    @Override
    public int getLayoutId() {
        // The control is made here because initView and initData both read its views, and
        // SettingLogic is given the same instance.
        control = new SettingControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("设	置");
        logic = new SettingLogic(this, control);
    }

    @Override
    public void initData() {
        // Starts as bound and is turned off only in the else branch, so a null UserBean counts as
        // unbound just like an empty openid.
        isBinding = true;
        UserBean mUserBean = SPDataUtils.getUserBean(this);
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.wechat_openid)) {
            control.binding_tv.setText("已绑定");
            control.binding_tv.setTextColor(getRColor(R.color.blue));
        } else {
            control.binding_tv.setText("未绑定");
            control.binding_tv.setTextColor(getRColor(R.color.color3));
            isBinding = false;
        }

    }


    /**
     * Time in milliseconds of the last accepted tap on the WeChat row; 0 lets the first tap
     * through, since the current time is far more than 2000 past it.
     */
    private long firstTime = 0;

    @OnClick({R.id.app_agreement, R.id.language_ll, R.id.xukefuwu_ll, R.id.yisi_ll, R.id.cache_ll, R.id.un_login, R.id.customer_service_ll, R.id.version_ll, R.id.cancellation_ll,
            R.id.general_ll, R.id.skin_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_agreement:
                goIntent(ForgotPassAty.class);
                break;
            case R.id.version_ll:
                // true marks this as a check the user asked for, so the callback shows a toast
                // when no update exists and opens the update dialog when one does.
                logic.versionControl(true);
                break;
            case R.id.customer_service_ll:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                goIntent(intent);
                break;
            case R.id.xukefuwu_ll://软件许可及服务
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.app-site.example/others/agreement/软件许可及服务.html");
                bundle.putString("title", "示例软件许可及服务");
                intent = new Intent(this, WebAty.class);
                intent.putExtra("url", "http://www.app-site.example/others/agreement/软件许可及服务.html");
                intent.putExtra("title", "软件许可及服务");
                startActivity(intent, bundle);
                break;
            case R.id.yisi_ll://隐私保护条例
                bundle = new Bundle();
                bundle.putString("url", "http://www.app-site.example/others/agreement/隐私保护条例.html");
                bundle.putString("title", "示例隐私保护条例");
                intent = new Intent(this, WebAty.class);
                intent.putExtra("url", "http://www.app-site.example/others/agreement/隐私保护条例.html");
                intent.putExtra("title", "示例隐私保护条例");
                startActivity(intent, bundle);
                break;
            case R.id.language_ll:
                // 防止两秒内重复点击
                if (System.currentTimeMillis() - this.firstTime < 2000) {
                    // Example: taps at 10000 and 11500 ms differ by 1500, so the second is dropped
                    // and firstTime stays 10000.
                    return;
                }
                this.firstTime = System.currentTimeMillis();
                // Bound users get SettingLogic.shoUpapp with no version model; unbound users start
                // a WeChat auth request instead.
                if (isBinding) {
                    logic.shoUpapp();
                } else {
                    // Returns before building the request when the WeChat client is not installed.
                    if (!HomeApplication.newInstance().api.isWXAppInstalled()) {
                        showToast("您的设备未安装微信客户端");
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    HomeApplication.newInstance().api.sendReq(req);
                }
                break;
            case R.id.cache_ll:
                goIntent(AboutAty.class);
                break;
            case R.id.un_login:
                logic.tuichu();
                break;
            case R.id.cancellation_ll:
                logic.zhuxiao();
                break;
            case R.id.skin_ll:
                goIntent(ChangeSkinAty.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(WXLoginVO wxLoginVO) {
        logic.bind_wechat(wxLoginVO);
    }


    public class VersionControlRequest extends RequestTUtils.RequestUtilsCallback<VersionControlBean> {

        /**
         * When true, a toast or the update dialog is shown; when false, only the new-version badge
         * changes.
         */
        boolean flag = false;

        public VersionControlRequest(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void onSuccess(final VersionControlBean data) {
            String versionName = ConstantUtils.getVerName(SettingAty.this);
            ConstantUtils.getVersionCode(SettingAty.this);
            // With no model there is nothing to compare, so the badge is left as it was.
            if (data.model == null) {
                return;
            }

            String[] newVerS = data.model.version.split("\\.");
            String[] oldVerS = versionName.split("\\.");
            Boolean isNew = false;
            // Parts are compared as integers from the left, and a missing installed part counts as
            // 0. Server 1.2.1 against installed 1.2 gives 1 > 0 at the third part, so isNew; 1.2.5
            // against 1.3 stops at 2 < 3 with isNew false. Installed parts past the server's
            // length are ignored, and a non-numeric part makes parseInt throw
            // NumberFormatException.
            for (int i = 0, n = newVerS.length; i < n; i++) {
                int oldPart = i < oldVerS.length ? Integer.parseInt(oldVerS[i]) : 0;
                if (Integer.parseInt(newVerS[i]) > oldPart) {
                    isNew = true;
                    break;
                } else if (Integer.parseInt(newVerS[i]) < oldPart) {
                    break; // an older part: the installed version is newer (as MainActivity's check)
                }
            }

            if (isNew) {
                control.newTv.setVisibility(View.VISIBLE);
                if (flag) {
                    logic.shoUpapp(data.model);
                }
            } else {
                if (flag) {
                    showToast("当前已是最新版本了");
                }
                control.newTv.setVisibility(View.GONE);
            }
        }
    }
}
