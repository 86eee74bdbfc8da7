/*
 * Runs login by phone number and one-time code. On start it either asks for write permission or,
 * when permission is held and a token is stored, goes straight to the main screen. commintLogin
 * posts the number to request a code; on status 200 it records the send time, sends message 2 to
 * handler and shows the code panel layout_fl. siteLogin2 then posts the number with the entered
 * code, and on status 200 stores the user and token and opens the main screen. Both requests route
 * any other status to shoUpapp, and both share the daojishi flag and the panel's visibility.
 */
package com.zenleria.andi.home.logic;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginPhoneAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.LoginPhoneControl;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginPhoneRequestLogic extends ILogic<LoginPhoneAty, LoginPhoneControl> {

    public LoginPhoneRequestLogic(LoginPhoneAty layout, LoginPhoneControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        checkWritePermission();
    }

    private void checkWritePermission() {
        // Without permission the request uses code 1010 and the stored token is not checked on
        // this call, so the screen stays open even for a logged-in user.
        if (!EasyPermissions.hasPermissions(layout, ConstantUtils.PERMS_WRITE)) {
            EasyPermissions.requestPermissions(layout, "为了正常使用，请允许权限!", 1010, ConstantUtils.PERMS_WRITE);
        } else {
            String token = (String) SPDataUtils.get(layout, "token", "");
            if (!TextUtils.isEmpty(token)) {
                layout.goIntent(MainActivity.class);
                layout.finish();
            }
        }
    }

    /**
     * Set to true once a code has been sent successfully; this class never sets it back to false.
     */
    boolean daojishi;

    public void commintLogin(){
        // While the code panel is showing, a tap does nothing, so no second code request goes out.
        if (((LoginPhoneControl) control).layout_fl.getVisibility() == View.VISIBLE) {
            return;
        }
        // After one successful send, later taps only reopen the panel instead of asking the server
        // for another code.
        if (daojishi) {
            ((LoginPhoneControl) control).layout_fl.setVisibility(View.VISIBLE);
            return;
        }
        String name = ((LoginPhoneControl) control).phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", name);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_SEND_LOGIN_CODE, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // On a non-200 status the panel stays hidden and daojishi stays false, so the user
                // can tap again after reading the dialog.
                if (loginBean.status != 200) {
                    shoUpapp(loginBean.msg);
                } else {
                    daojishi = true;
                    // 记录发送时间，倒计时从此开始
                    SPDataUtils.put(layout, "registration_verification_time", Long.parseLong(String.valueOf(System.currentTimeMillis())));
                    // Posts a message with what = 2 to handler, right after the send time is
                    // stored.
                    handler.obtainMessage(2).sendToTarget();
                    ((LoginPhoneControl) control).layout_fl.setVisibility(View.VISIBLE);
                    // Opens the soft keyboard on the panel's code field so the code can be typed
                    // at once.
                    AppUtil.showSoftInputFromWindow((Activity) layout, ((LoginPhoneControl) control).pc_1.et_code);
                }
            }
        });
    }

    public void siteLogin2(String s){
        // The number is read again from the field when this is called, so it is whatever is in the
        // field now, not the number the code was sent to.
        String name = ((LoginPhoneControl) control).phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入手机号", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", name);
        params.put("code", s);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_LOGIN_2, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (loginBean.status != 200) {
                    shoUpapp(loginBean.msg);
                } else {
                    UserBean userBean = loginBean.user;
                    // The saved user name is the typed phone number, whatever name the server
                    // returned.
                    userBean.userName = name;
                    SPDataUtils.setUserBean(layout, userBean);
                    SPDataUtils.setToken(layout, userBean.token);
                    layout.goIntent(MainActivity.class);
                    layout.showToast("登录成功");
                    layout.finish();
                }
            }
        });
    }

    Handler handler;


    /**
     * Holds the dialog built by the latest shoUpapp call.
     */
    DialogUtils utils;

    /**
     * Each call inflates a new view and replaces utils. The click handlers dismiss the dialog they
     * belong to.
     */
    public void shoUpapp(String msg) {
        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils dialog = new DialogUtils(
                layout,
                contentView,
                Gravity.CENTER);
        utils = dialog;
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView zhuce = (TextView) contentView.findViewById(R.id.zhuce);
        TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);

        // A message containing "注册" keeps the register button, which opens RegisterAty, and leaves
        // the layout's own title text. Any other message, null included, goes in the title, the
        // cancel button is relabelled and the register button is hidden.
        if (msg != null && msg.contains("注册")) {
            zhuce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(RegisterAty.class);
                    dialog.dismiss();
                }
            });
        } else {
            title_tv.setText(msg);
            quxiao.setText("取 消");
            zhuce.setVisibility(View.GONE);
        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog was just created, so this check normally passes and it is shown.
        if (!utils.isShowing()) {
            utils.show();
        }

    }
}
