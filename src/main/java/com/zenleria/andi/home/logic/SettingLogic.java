/*
 * Drives the settings screen on top of the dialog and request layers. It sets the WeChat binding
 * label from the saved user and shows the app version while starting the inherited version check.
 * It ties the push and sound switches to stored preferences and opens the Bluetooth screen once
 * permissions are granted. The dialogs themselves come from SettingDialoigLogic.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.SettingControl;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.mob.pushsdk.MobPush;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class SettingLogic extends SettingDialoigLogic {


    public SettingLogic(SettingAty layout, SettingControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        UserBean bean = SPDataUtils.getUserBean(layout);
        // The account counts as bound only when a saved user exists and its wechat_openid is
        // non-empty. A null bean or an empty id shows "未绑定" in color3.
        if (bean != null && !TextUtils.isEmpty(bean.wechat_openid)) {
            control.binding_tv.setText("已绑定");
            control.binding_tv.setTextColor(layout.getRColor(R.color.blue));
        } else {
            control.binding_tv.setText("未绑定");
            control.binding_tv.setTextColor(layout.getRColor(R.color.color3));
        }
    }

    @Override
    protected void initData() {
        String verName = ConstantUtils.getVerName(layout);
        control.version.setText("当前版本：V" + verName);
        versionControl(false);
        // The stored notification preference set on the next lines replaces this value. Both calls
        // happen before the listener is attached, so the initial state is not written back to
        // preferences.
        control.message_push.setChecked(MobPush.isPushStopped());
        boolean bbt = SPDataUtils.获取消息通知(layout);
        control.message_push.setChecked(bbt);
        // Each toggle immediately saves the new state. The sound switch below follows the same
        // read-then-listen order.
        control.message_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPDataUtils.设置消息通知(layout, b);
            }
        });
        boolean get_prompt_voice = SPDataUtils.get_prompt_voice(layout);
        control.sound_s.setChecked(get_prompt_voice);
        control.sound_s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPDataUtils.set_prompt_voice(layout, isChecked);
            }
        });

        control.printerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RxPermissions emits one Boolean for the three permissions together, true only if
                // all are granted. If any is denied, the tap does nothing.
                RxPermissions rxPermissions = new RxPermissions((Activity) layout);
                rxPermissions.request(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    layout.goIntent(BluetoothAty.class);
                                }
                            }
                        });
            }
        });
    }
}
