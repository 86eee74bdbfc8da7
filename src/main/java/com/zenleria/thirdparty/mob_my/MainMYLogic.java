/*
 * Startup gate in front of the login screen. initViews first records privacy consent with MobSDK
 * once per install. It then pre-verifies with SecVerify when the environment supports it.
 * Pre-verify success, pre-verify failure and the unsupported case all open LoginAty and finish the
 * host, so this step only warms up the SDK. devMode, false here, adds a success toast and detailed
 * error logs and toasts.
 */
package com.zenleria.thirdparty.mob_my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.callback.ILogic;
import com.mob.MobSDK;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.tools.utils.SharePrefrenceHelper;

/**
 * Built with the activity alone; no control object is used.
 */
public class MainMYLogic extends ILogic<Activity, IControl> {

    private static final String TAG = "AKeyLoginAty";


    private boolean devMode = false;
    private SharePrefrenceHelper sharePrefrenceHelper;
    private boolean isVerifySupport = false;
    private boolean isPreVerifyDone = true;

    public MainMYLogic(Activity layout) {
        super(layout);
    }

    @Override
    protected void initViews() {

        // Consent is submitted before any SecVerify call.
        showMobPrivacyDirect();

        isVerifySupport = SecVerify.isVerifySupport();
        if (isVerifySupport) {
            preVerify();
        } else {
            // Shown regardless of devMode before moving to LoginAty.
            Toast.makeText(layout, "当前环境不支持", Toast.LENGTH_SHORT).show();
            Intent Login = new Intent(MobSDK.getContext(), LoginAty.class);
            layout.startActivity(Login);
            layout.finish();
        }

    }



    /**
     * 首次运行时提交隐私协议授权结果到SDK
     */
    private void showMobPrivacyDirect() {
        sharePrefrenceHelper = new SharePrefrenceHelper(MobSDK.getContext());
        // The "privacy" store keeps the "isGrant" flag; once it is true, later launches skip
        // submission.
        sharePrefrenceHelper.open("privacy", 1);
        // 判断是否提交了权限结果
        boolean isGrantedPrivacy = sharePrefrenceHelper.getBoolean("isGrant");
        if (isGrantedPrivacy) {
            return;
        }
        // Submits consent as granted without prompting in this method.
        MainMYLogic.this.submitPolicyGrantResult(true);
        sharePrefrenceHelper.putBoolean("isGrant", true);
    }

    private void submitPolicyGrantResult(boolean isGrantedPrivacy) {
        MobSDK.submitPolicyGrantResult(isGrantedPrivacy, null);
    }


    private void preVerify() {
        isPreVerifyDone = false;
        int time = 5000;
        // A 5000 ms timeout applies to the pre-verify request.
        SecVerify.setTimeOut(time);
        // SDK debug mode is turned on independently of devMode.
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                if (devMode) {
                    Toast.makeText(layout, "预登录成功", Toast.LENGTH_SHORT).show();
                }
                isPreVerifyDone = true;
                if (!isPreVerifyDone) {
                    return;
                }

                Intent Login = new Intent(MobSDK.getContext(), LoginAty.class);
                layout.startActivity(Login);
                layout.finish();

            }

            @Override
            public void onFailure(VerifyException e) {
                // Failure does not block the login screen; the same navigation as success follows.
                isPreVerifyDone = true;
                Throwable cause = e.getCause();
                String causeMsg = null;
                if (cause != null) {
                    causeMsg = cause.getMessage();
                }
                if (devMode) {
                    Log.e(TAG, "preVerify failed", e);
                    String resultMsg = "错误码: " + e.getCode() + "\n" + "错误信息: " + e.getMessage();
                    if (!TextUtils.isEmpty(causeMsg)) {
                        resultMsg += "\n" + "详细信息: " + causeMsg;
                    }
                    Log.e(TAG, resultMsg);
                    Toast.makeText(layout, resultMsg, Toast.LENGTH_SHORT).show();
                }

                Intent Login = new Intent(MobSDK.getContext(), LoginAty.class);
                layout.startActivity(Login);
                layout.finish();
            }
        });
    }
}
