/*
 * Drives the one-tap phone-number login page. initViews registers custom views and UI settings
 * with SecVerify, then calls verify, which opens the authorization page and waits for a token, but
 * only when the environment is supported. A returned token goes through tokenToPhone to LoginTask
 * for the app-server login. Verify failures go through showExceptionMsg instead. Server success,
 * server failure and verify failure all end in goResultActivity, which starts MainActivity, closes
 * the page and finishes the host. The devMode flag, false here, decides whether toasts show raw
 * error details or a generic network message.
 */
package com.zenleria.thirdparty.mob_my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a_key.abs.ResultListener;
import com.a_key.entity.LoginResult;
import com.a_key.exception.DemoException;
import com.a_key.login.LoginTask;
import com.a_key.utils.CustomizeUtils;
import com.base.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.control.LoginControl;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.ILogic;
import com.mob.MobSDK;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.UiLocationHelper;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.SharePrefrenceHelper;
import com.sdk.base.framework.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Binds a BaseActivity host (layout) to a LoginControl (control). The control's wechat_iv view
 * receives forwarded clicks from the custom WeChat button.
 */
public class LoginMYLogic extends ILogic<BaseActivity, LoginControl> {
    private static final String TAG = "AKeyLoginAty";
    /**
     * Request code passed to startActivityForResult for MainActivity; the host finishes right
     * after starting it.
     */
    private final static int REQUEST_CODE = 1001;
    /**
     * Timestamp taken just before SecVerify.verify is called.
     */
    private long starttime;
    /**
     * When false, toasts hide codes and causes and show a generic message, except for the SIM and
     * operator cases in showExceptionMsg.
     */
    private boolean devMode = false;
    /**
     * Public and 0 by default; when set to 1, showExceptionMsg closes the authorization page
     * before reporting the error.
     */
    public int defaultUi = 0;
    private SharePrefrenceHelper sharePrefrenceHelper;
    private boolean isPreVerifyDone = true;
    private boolean isVerifySupport = false;

    public LoginMYLogic(BaseActivity layout, LoginControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        isVerifySupport = SecVerify.isVerifySupport();
        // Custom views and UI settings must be registered before verify opens the page, otherwise
        // the page is built without them.
        addCustomView();
        customizeUi();
        // Keeps the page open after a token arrives, so this class closes it itself in
        // goResultActivity, showExceptionMsg or the title-bar back button.
        SecVerify.autoFinishOAuthPage(false);

        isVerifySupport = SecVerify.isVerifySupport();
        // When unsupported, no page is opened and the host activity is left as it is.
        if (isVerifySupport) {
            verify();
        }
    }

    /**
     * Forwards the consent flag to MobSDK with no result callback.
     */
    private void submitPolicyGrantResult(boolean isGrantedPrivacy) {
        MobSDK.submitPolicyGrantResult(isGrantedPrivacy, null);
    }

    /**
     * 动态检查权限
     */
    private void checkPermissions() {
        // Runtime permission requests exist only from Android 6.0 (M); older versions grant at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PackageInfo info = layout.getPackageManager().getPackageInfo(AppUtils.getPackageName(), PackageManager.GET_PERMISSIONS);
                List<String> needPermissions = new ArrayList<String>();

                // Collects each permission declared for this package that is not yet granted; the
                // request below runs only if at least one is missing.
                for (String perm : info.requestedPermissions) {
                    if (layout.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        needPermissions.add(perm);
                    }
                }

                if (needPermissions.size() > 0) {
                    String[] requestPermissions = needPermissions.toArray(new String[needPermissions.size()]);
                    if (requestPermissions != null) {
                        // Request code 1; the user's answer is delivered to the host activity's
                        // permission-result callback.
                        layout.requestPermissions(requestPermissions, 1);
                    }
                }
            } catch (Throwable t) {
                // Any failure is printed and swallowed, including the case where the package
                // declares no permissions and requestedPermissions is null.
                t.printStackTrace();
            }
        }
    }

    /**
     * Registers the page-event listeners first and then starts verification, so the listeners are
     * in place when the page opens.
     */
    private void verify() {
        //进行授权页的交互监听
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            // Every handler in this block only logs the event with a timestamp; none changes state
            // or flow.
            @Override
            public void initCallback(OAuthPageEventResultCallback oAuthPageEventResultCallback) {
                //授权页面已开启的回调事件
                oAuthPageEventResultCallback.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageOpened");
                        Log.e(TAG, System.currentTimeMillis() + "ms is the time pageOpen take ");
                    }
                });

                //授权页面登录按钮点击事件回调
                oAuthPageEventResultCallback.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " loginBtnClicked");
                    }
                });

                //点击授权页协议界面关闭按钮回调
                oAuthPageEventResultCallback.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " agreementPageClosed");
                    }
                });

                //点击授权页内集成条款
                oAuthPageEventResultCallback.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " agreementPageOpened");
                    }
                });

                //点击授权页隐私一
                oAuthPageEventResultCallback.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " cusAgreement1ClickedCallback");
                    }
                });

                //点击授权页隐私二
                oAuthPageEventResultCallback.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " cusAgreement2ClickedCallback");
                    }
                });

                //点击授权页协议切换框，isChecked 选中为true ，反之为false
                oAuthPageEventResultCallback.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean isChecked) {
                        Log.i(TAG, System.currentTimeMillis() + " current status is " + isChecked);
                    }
                });

                //授权页面已关闭的回调事件
                oAuthPageEventResultCallback.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageClosed");

                        /** 获取授权页面控件的布局信息 */
                        HashMap<String, List<Integer>> viewLocations = UiLocationHelper.getInstance().getViewLocations();
                        // With no layout map there is nothing to log after the close event.
                        if(null == viewLocations){
                            return;
                        }
                        Set<String> viewIds = viewLocations.keySet();
                        for (String key : viewIds){
                            // Each view's integer list is logged one value per line; null or empty
                            // lists are skipped.
                            List<Integer> xywh = viewLocations.get(key);
                            if(null != xywh && xywh.size() >0){
                                for(int value : xywh){
                                    Log.i(TAG, value + " xywh");
                                }
                            }
                        }
                    }
                });

            }
        });


        starttime = System.currentTimeMillis();
        // Two callbacks: PageCallback reports page-state codes, and GetTokenCallback delivers the
        // token or the failure.
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String reason) {
                Log.e(TAG, code + " " + reason);
                // Every page-state code except 6119140 dismisses the progress dialog; in devMode
                // it also toasts the code and reason.
                if (code != 6119140) {
                    CommonProgressDialog.dismissProgressDialog();
                    if (devMode) {
                        Toast.makeText(layout, code + " " + reason, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // Success continues the login through the app server; failure is reported through
                // showExceptionMsg.
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                showExceptionMsg(e);
            }
        });
    }


    private void tokenToPhone(final VerifyResult data) {
        // The dialog is dismissed before the null check, so a null result leaves the page open
        // with no dialog and no navigation.
        CommonProgressDialog.dismissProgressDialog();
        if (data != null) {
            Log.d(TAG, data.toJSONString());
            // LoginTask exchanges the verify result with the app server; exactly one of the two
            // callbacks below ends the flow.
            LoginTask.getInstance().login(data, new ResultListener<LoginResult>() {
                @Override
                public void onComplete(LoginResult data) {
                    CommonProgressDialog.dismissProgressDialog();
                    Log.d(TAG, "Login success. data: " + data.toJSONString());
                    // Vibrates as feedback before leaving the page.
                    vibrate();
                    goResultActivity(data);
                }

                @Override
                public void onFailure(DemoException e) {
                    Log.e(TAG, "login failed", e);
                    CommonProgressDialog.dismissProgressDialog();
                    int code = e.getCode();
                    String message = e.getMessage();
                    Throwable cause = e.getCause();
                    String causeMsg = null;
                    if (cause != null) {
                        causeMsg = cause.getMessage();
                    }

                    // The detailed message, including the cause when it is non-empty, is kept only
                    // in devMode; otherwise the generic network message replaces it.
                    String resultMsg = "获取授权码成功，应用服务器登录失败" + "\n错误码: " + code + "\n错误信息: " + message;
                    if (!TextUtils.isEmpty(causeMsg)) {
                        resultMsg += "\n" + "详细信息: " + causeMsg;
                    }
                    if (!devMode) {
                        resultMsg = "当前网络不稳定";
                    }
                    Toast.makeText(layout, resultMsg, Toast.LENGTH_SHORT).show();
                    // A server-side failure still navigates to MainActivity, the same as success.
                    goResultActivity(null);
                }
            });
        }
    }

    /**
     * Public so the verify failure path and other callers share one report-and-leave routine.
     */
    public void showExceptionMsg(VerifyException e) {
        // goResultActivity also calls finishOAuthPage below, so with defaultUi 1 the page is
        // closed twice.
        if (defaultUi == 1) {
            SecVerify.finishOAuthPage();
        }
        CommonProgressDialog.dismissProgressDialog();
        Log.e(TAG, "verify failed", e);
        int code = e.getCode();
        String message = e.getMessage();
        Throwable cause = e.getCause();
        String causeMsg = null;
        if (cause != null) {
            causeMsg = cause.getMessage();
        }

        String resultMsg = "错误码: " + code + "\n" + "错误信息: " + message;
        if (!TextUtils.isEmpty(causeMsg)) {
            resultMsg += "\n" + "详细信息: " + causeMsg;
        }

        // Outside devMode, only no-SIM, unsupported-operator and cellular-disabled codes keep the
        // SDK's own message. For example, C_NO_SIM toasts e.getMessage(), while any other code
        // toasts the generic text; in devMode the full code, message and cause text is shown.
        if (!devMode) {
            boolean isToast = code == VerifyErr.C_NO_SIM.getCode() ||
                    code == VerifyErr.C_UNSUPPORTED_OPERATOR.getCode() ||
                    code == VerifyErr.C_CELLULAR_DISABLED.getCode();
            if (!isToast) {
                message = "当前网络不稳定";
            }
        } else {
            message = resultMsg;
        }
        Toast.makeText(layout, message, Toast.LENGTH_SHORT).show();
        // Every verify failure ends by leaving for MainActivity.
        goResultActivity(null);
    }

    /**
     * Sets only the portrait settings and leaves any landscape settings untouched.
     */
    private void customizeUi() {
        UiSettings uiSettings = CustomizeUtils.customizeUi();
        SecVerify.setUiSettings(uiSettings);
    }

    /**
     * Variants differ in landscape handling: 1 and 4 set landscape settings, while 2 and 3 clear
     * them with null.
     */
    private void customizeUi1() {
        UiSettings uiSettings = CustomizeUtils.customizeUi1();
        SecVerify.setUiSettings(uiSettings);

        LandUiSettings landUiSettings = CustomizeUtils.customizeUi5(layout);
        SecVerify.setLandUiSettings(landUiSettings);
    }

    private void customizeUi2() {
        UiSettings uiSettings = CustomizeUtils.customizeUi2();
        SecVerify.setUiSettings(uiSettings);
        SecVerify.setLandUiSettings(null);
    }

    private void customizeUi3() {
        UiSettings uiSettings = CustomizeUtils.customizeUi3();
        SecVerify.setUiSettings(uiSettings);
        SecVerify.setLandUiSettings(null);
    }

    private void customizeUi4() {
        UiSettings uiSettings = CustomizeUtils.customizeUi4();
        SecVerify.setUiSettings(uiSettings);
        LandUiSettings landUiSettings = CustomizeUtils.customizeLandUi4();
        SecVerify.setLandUiSettings(landUiSettings);
    }

    private void addCustomView() {
        // Main custom view uses listener mode 0, which handles the WeChat and back buttons.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(MobSDK.getContext()), new CustomViewClickCallback(0));

        //返回按钮
        List<View> titleBarviewList = new ArrayList<>();
        // Builds a black 16sp "back" label in the title bar, vertically centered with a 35dp left
        // margin.
        TextView textView = new TextView(MobSDK.getContext());
        textView.setText("返回");
        textView.setId(R.id.customized_view_id_div);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.leftMargin = ResHelper.dipToPx(layout, 35);

        // 文字居左,需要设置TextView居左
        textView.setLayoutParams(relativeLayoutParams);

        titleBarviewList.add(textView);
        // Mode 1 closes the authorization page on any click, whatever the view's id.
        CustomUIRegister.addTitleBarCustomizedUi(titleBarviewList, new CustomViewClickCallback(1));
    }

    private void addCustomView1() {
        // Clicking button 1 here switches to the customizeUi3 layout plus view 3 and redraws the
        // open page; view 3's button 1 switches back, so the two toggle.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(layout), new CustomViewClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.customized_btn_id_1) {
                    customizeUi3();
                    addCustomView3();
                    // Redraws the already-open page so the new settings and views take effect.
                    SecVerify.refreshOAuthPage();

                }
            }
        });
    }

    private void addCustomView3() {
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView3(layout), new CustomViewClickListener() {
            @Override
            public void onClick(View view) {
                // Ids matching no branch toast an empty message but still dismiss the dialog.
                String message = "";
                int id = view.getId();
                if (id == R.id.customized_btn_id_1) {
                    message = "按钮1 clicked";
                    addCustomView1();
                    customizeUi2();
                    SecVerify.refreshOAuthPage();
                } else if (id == R.id.customized_btn_id_0) {
                    message = "关闭返回 ";
                    SecVerify.finishOAuthPage();
                } else if (id == R.id.customized_btn_id_3) {
                    message = "登录返回";
                    SecVerify.finishOAuthPage();

                }
                CommonProgressDialog.dismissProgressDialog();
                Toast.makeText(layout, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 跳转
     **/
    private void goResultActivity(LoginResult loginResult) {
        // Order matters: MainActivity is started before the page is closed and the host finishes,
        // so the user never lands on an empty task.
        Intent Main = new Intent(layout, MainActivity.class);
        layout.startActivityForResult(Main, REQUEST_CODE);
        SecVerify.finishOAuthPage();
        CommonProgressDialog.dismissProgressDialog();
        layout.finish();
    }

    /**
     * 点击的回调
     */
    private class CustomViewClickCallback implements CustomViewClickListener {
        /**
         * Selects the handling branch: 0 for main custom view buttons, 1 for the title-bar back
         * label, and 4 for the id check below.
         */
        private int customUI;

        public CustomViewClickCallback(int customUI) {
            this.customUI = customUI;
        }

        @Override
        public void onClick(View view) {
            if (customUI == 0) {
                int id = view.getId();
                if (id == R.id.customized_btn_id_1) {    // 微信
                    // Reuses the control's existing WeChat handler by simulating a click on its
                    // view.
                    control.wechat_iv.performClick();
                } else if (id == R.id.customized_btn_id_3) {  // 返回
                    Intent intent = new Intent(MobSDK.getContext(), LoginAty.class);
                    // NEW_TASK is needed to start an activity from a context that may not be an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MobSDK.getContext().startActivity(intent);
                }

            } else if (customUI == 1) { // 返回按钮
                SecVerify.finishOAuthPage();

            } else if (customUI == 4) {
                int id = view.getId();
                // Returns early, leaving the progress dialog, when the clicked view is
                // customized_view_id.
                if (id != R.id.customized_btn_id_1 && id == R.id.customized_view_id) {
                    return;
                }
            }
            // All other paths dismiss the progress dialog after handling the click.
            CommonProgressDialog.dismissProgressDialog();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) layout.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null when no vibrator service exists, in which case nothing
        // happens.
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0+, a 500 ms one-shot at amplitude 20 (scale 1–255); older devices
                // use the plain 500 ms call.
                vibrator.vibrate(VibrationEffect.createOneShot(500, 20));
            } else {
                vibrator.vibrate(500);
            }

        }
    }

}
