/*
 * Acts as the signed-in home screen. Users without a stored user and token are sent to LoginAty;
 * otherwise the screen sets a push alias and user type, then builds MainLogic, MainDialogLogic and
 * MainRequestLogic around one shared MainControl. The helpers and VersionControlRequest reach the
 * views and each other through this activity's public fields. A Bluetooth receiver is registered
 * in initData and unregistered in onDestroy. Scan results for request 1003 are forwarded to
 * SearchAty, and a server version newer than the installed one opens the update dialog.
 */
package com.zenleria.andi.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.andi.receiver.BluetoothReceiver;
import com.zenleria.andi_knight.fm.KHomeFg1;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.ConstantUtils;
import com.zenleria.base.utils.LogUtil;
import com.zenleria.base.utils.SPDataUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushUtils;

import org.json.JSONArray;

public class MainActivity extends BaseActivity {
    MainControl control;
    public MainLogic logic;
    public KHomeFg1 kHomeFg;
    BluetoothReceiver receiver;
    public int isBindDot;

    @Override
    public int getLayoutId() {
        // control is built here because it supplies the layout id; initData passes this same
        // instance to the helpers, so they get null if initData runs before this method.
        control = new MainControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        isBindDot = -1;
        System.out.println("注册");


        UserBean userBean = SPDataUtils.getUserBean(this);
        // A missing user, an empty token on the stored user, or an empty separately stored token
        // all count as signed out.
        if(userBean==null|| TextUtils.isEmpty(userBean.token)|| TextUtils.isEmpty(SPDataUtils.getToken(this))){
            goIntent(LoginAty.class);
            // finish plus return skip the push alias and user-type setup below, so those only run
            // for a signed-in user.
            finish();
            return;
        }

        JSONArray jsonArray = MobPushUtils.parseMainPluginPushIntent(getIntent());


        System.out.println("-------------jsonpushdata打印查看："+jsonArray);
        if(jsonArray!=null){
            LogUtil.e("jsonpushdata打印查看", jsonArray.toString());
        }


        //消息通知 配置
        if(SPDataUtils.获取消息通知(this)) {
            // The alias is the user id turned into a string, and it is set only while
            // SPDataUtils.获取消息通知 returns true.
            MobPush.setAlias(userBean.id + "");


        }
        SPDataUtils.setUserType(this, 1);

    }

    @Override
    public void initData() {
        logic = new MainLogic(this, control);
        dialogLogic = new MainDialogLogic(this, control);
        requestLogic = new MainRequestLogic(this, control);
        version = ConstantUtils.getVerName(this);

        // The receiver hears ACL disconnects and adapter state changes until onDestroy unregisters
        // it.
        receiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms stores firstTime; a press at 11500 ms gives 1500 < 2000
            // and clears all activities, while a press at 12500 ms shows the toast again and
            // restarts the window. Because firstTime starts at 0, the first press always shows the
            // toast.
            if (secondTime - firstTime < 2000) {
                AppManager.getAppManager().clearActivity();
            } else {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes every back press, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long firstTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1003 is handled. Null data or a missing HmsScan ends quietly; otherwise the
        // raw scanned text goes to SearchAty under "originalValue".
        if (requestCode == 1003) {
            if (data == null) {
                return;
            }

            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("originalValue", obj.originalValue);
            goIntent(SearchAty.class, bundle);
        }
    }

    public MainDialogLogic dialogLogic;
    public MainRequestLogic requestLogic;
    String version;

    /**
     * Non-static inner callback, so it can read version and dialogLogic from this activity.
     */
    public class VersionControlRequest extends RequestTUtils.RequestUtilsCallback<VersionControlBean> {
        @Override
        public void onSuccess(VersionControlBean bean) {
            if (bean.model == null || TextUtils.isEmpty(bean.model.version)) {
                return;
            }

            // Segments are compared numerically from left to right, stopping at the first
            // difference. Server 1.2.10 against local 1.2.9 gives equal, equal, then 10 > 9, so
            // flag becomes true. Server 1.2 against local 1.2.1 stays false, because only the
            // server's segment count drives the loop.
            String[] vsw = bean.model.version.split("\\.");
            String[] vvw = version.split("\\.");

            Boolean flag = false;//服务器版本大于当前
            for (int i = 0, len = vsw.length; i < len; i++) {
                // Every segment must parse as an int. A segment missing from the local name
                // counts as 0.
                int local = i < vvw.length ? Integer.parseInt(vvw[i]) : 0;
                if (Integer.parseInt(vsw[i]) > local) {
                    flag = true;
                    break;
                } else if (Integer.parseInt(vsw[i]) < local) {
                    break;
                }
            }

            if (flag) {//启动弹出版本更新窗口
                dialogLogic.app_updata_dialog(bean.model);
            }
        }
    }
    public boolean bool;

    @Override
    protected void onDestroy() {
        super.onDestroy();
       unregisterReceiver(receiver);
    }


}
