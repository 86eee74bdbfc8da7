/*
 * Acts as the courier main screen and login gate. initData sends the user to LoginAty if the
 * stored user bean or either token is missing. Otherwise it sets the push alias when notifications
 * are enabled, records user type 2, builds KMainLogic, registers a Bluetooth receiver and may call
 * stage_commonly_used_mobiles. Back must be pressed twice within two seconds to clear all
 * activities. A scan result under request code 1003 is forwarded to InquireAty in its
 * originalValue mode.
 */
package com.zenleria.andi_knight.aty;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.huawei.hms.ml.scan.HmsScan;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.receiver.BluetoothReceiver;
import com.zenleria.andi_knight.control.KMainControl;
import com.zenleria.andi_knight.fm.KHomeFg;
import com.zenleria.andi_knight.logic.KMainLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.status.Utils;
import com.mob.pushsdk.MobPush;

public class KMainAty extends BaseActivity {
    public KHomeFg kHomeFg;
    UserBean bean;
    protected KMainLogic logic;
    BluetoothReceiver receiver;
    public boolean bool;
    public int isBindDot;
    public String userType;
    public KMainControl control;

    @Override
    public int getLayoutId() {
        return (control = new KMainControl()).getLayoutId();
    }

    @Override
    public void initView() {
        bool = false;
        isBindDot = -1;
        Utils.setStatusBar(this, false, false);
    }

    @Override
    public void initData() {
        bean = SPDataUtils.getUserBean(this);
        // Both the bean's token and the separately stored token must be non-empty. The early
        // return leaves logic and receiver null, which is why onDestroy checks receiver for null.
        if (bean == null || TextUtils.isEmpty(bean.token) || TextUtils.isEmpty(SPDataUtils.getToken(this))) {
            goIntent(LoginAty.class);
            return;
        }
        if (SPDataUtils.获取消息通知(this)) {
            // The alias is the user id as a string, so id 17 gives "17".
            MobPush.setAlias("" + bean.id);
        }
        SPDataUtils.setUserType(this, 2);
        logic = new KMainLogic(this, control);
        receiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for ACL disconnects and adapter state changes. The receiver stays registered
        // until onDestroy.
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
        if (!SPDataUtils.判断入库用户手机号(this)) {
            logic.stage_commonly_used_mobiles();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press at time t stores t. A second press at t+1500 ms is under 2000 and
            // exits, while one at t+2500 ms shows the toast again and restarts the window.
            // firstTime starts at 0, so the first press always shows the toast.
            if ((secondTime - firstTime) < 2000) {
                AppManager.getAppManager().clearActivity();
            } else {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: scan request
        if (requestCode == 1003) {
            if (data == null) {
                return;
            }
            HmsScan hmsScan = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // This key matches the extra InquireAty checks, so the opened screen skips its
            // animation helper and finishes on back.
            bundle.putString("originalValue", hmsScan.originalValue);
            goIntent(InquireAty.class, bundle);
        }
    }
}
