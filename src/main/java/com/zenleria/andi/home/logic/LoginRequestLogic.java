/*
 * Logs in by account and password or by WeChat openid. commintLogin checks the typed account and
 * password and posts them with a timestamp. On status 200 it stores the user, carrying the typed
 * name and password, and the token, then opens the main screen; any other status goes to shoUpapp.
 * site_login_3 posts the openid: success stores the returned user and token, while a null reply or
 * other status sends the openid and avatar to BindingPhoneAty. shoUpapp shows a dialog only for
 * messages containing "错误" and a toast for all others.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BindingPhoneAty;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.bean.LoginBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.bean.WXLoginVO;
import com.zenleria.andi.home.control.LoginControl;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.TimestampUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginRequestLogic extends ILogic<LoginAty, LoginControl> {

    public LoginRequestLogic(LoginAty layout, LoginControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
    }

    private void checkWritePermission() {
        // When permission is missing it is requested with code 1010 and the stored token is not
        // looked at. Only with permission already held does a non-empty token skip to the main
        // screen.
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

    public void commintLogin(){
        String name = ((LoginControl) control).nameEt.getText().toString().trim();
        String passWord = ((LoginControl) control).password.getText().toString().trim();
        // The timestamp is taken from the current Date when the tap happens, before validation,
        // and is later sent as a string.
        Long secondTimestamp1 = TimestampUtils.getSecondTimestamp(new Date());

        // The checks run in order and the first failure shows a toast and stops. Input is trimmed
        // first, so " 12345 " fails the six-character rule with length 5.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入用户名", layout);
            return;
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showToast("请输入密码", layout);
            return;
        } else if (passWord.length() < 6) {
            ToastUtils.showToast("密码长度至少为六位", layout);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("password", passWord);
        params.put("account", name);
        params.put("timestamp", String.valueOf(secondTimestamp1));
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_LOGIN, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // Every non-200 status goes to shoUpapp, which picks a dialog or a toast from the
                // message text.
                if (loginBean.status != 200) {
                    shoUpapp(loginBean.msg);
                } else {
                    UserBean userBean = loginBean.user;
                    // The stored user name and password are the ones typed; the re-login on code 600 sends them.
                    userBean.userName = name;
                    userBean.passWord = passWord;
                    SPDataUtils.setUserBean(layout, userBean);
                    SPDataUtils.setToken(layout, userBean.token);
                    layout.goIntent(MainActivity.class);
                    layout.showToast("登录成功");
                    layout.finish();
                }
            }
        });
    }

    /**
     * Replaced each time an error dialog is built. The click listeners read this field when
     * tapped, so they dismiss whichever dialog it holds at that moment.
     */
    DialogUtils utils;

    public void shoUpapp(String msg) {
        View contentView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView zhuce = (TextView) contentView.findViewById(R.id.zhuce);

        // Only a non-empty message containing "错误" gets the dialog, with its register button
        // hidden. Every other message, null included, goes to ToastUtils.
        if (!TextUtils.isEmpty(msg) && msg.contains("错误")) {
            title_tv.setText(msg);
            zhuce.setVisibility(View.GONE);
            utils = new DialogUtils(
                    layout,
                    contentView,
                    Gravity.CENTER);

            contentView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });
            zhuce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(RegisterAty.class);
                    utils.dismiss();
                }
            });

            // The dialog was just created, so it is normally not yet showing and gets shown here.
            if (!utils.isShowing()) {
                utils.show();
            }
        } else {
            ToastUtils.showToast(msg, layout);
        }
    }

    public void site_login_3(WXLoginVO loginVO){
        HttpParams params = new HttpParams();
        // Only the openid from loginVO is sent; headimgurl is used only if the user is sent on to
        // binding.
        params.put("wechat_openid",loginVO.openid);
        RequestTypeUtils.postParams(layout, UrlUtils.SITE_LOGIN_3, params, LoginBean.class, new RequestUtils.RequestUtilsCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {

                // A null reply is handled like a failed status, so a failed openid login always
                // ends on the binding screen. This screen is not finished on that path.
                if (loginBean == null || loginBean.status != 200){
                    Bundle bundle = new Bundle();
                    bundle.putString("wechat_openid", loginVO.openid);
                    bundle.putString("avatar",loginVO.headimgurl);
                    layout.goIntent(BindingPhoneAty.class,bundle);
                }else {
                    // Unlike password login, the returned user is stored as received, with no user
                    // name or password filled in.
                    UserBean userBean = loginBean.user;
                    SPDataUtils.setUserBean(layout, userBean);
                    SPDataUtils.setToken(layout, userBean.token);
                    layout.goIntent(MainActivity.class);
                    layout.finish();
                }
            }
        });

    }
}
