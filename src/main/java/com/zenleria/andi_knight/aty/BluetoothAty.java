/*
 * Printer screen that scans for Bluetooth devices and reacts to Bluetooth state changes. Tapping
 * refresh or add opens a fresh 扫描中 progress dialog and asks BluetoothLogic to reload. Intents
 * reach upProgress through an EventBus subscription on the main thread; it maps each action to a
 * small code and updates the control views, the dialog or the printer socket. onDestroy cancels
 * the delayed dismiss, closes the dialog and calls disReceiver on the Bluetooth helper.
 */
package com.zenleria.andi_knight.aty;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.BluetoothControl;
import com.zenleria.andi_knight.logic.BluetoothLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.Constant;
import com.zenleria.cpcl.Bluetooth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothAty extends BaseActivity {
    protected BluetoothControl control;
    BluetoothLogic logic;
    public Bluetooth bluetooth;
    ProgressDialog progressDialog;
    /**
     * Holds the delayed dismiss of the scan dialog so that onDestroy can cancel it.
     */
    private final Handler dismissHandler = new Handler();
    public int id = 0;


    @Override
    public int getLayoutId() {
        control = new BluetoothControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        InitTitle title;
        title = new InitTitle(this);
        title.setTitle("打印机");

        // Bluetooth helper obtained for this activity. onDestroy releases it with disReceiver.
        bluetooth = Bluetooth.getBluetooth(this);
        progressDialog = new ProgressDialog(this);
        logic = new BluetoothLogic(this, control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.shuaxin_tv, R.id.add_ll})
    public void onViewClicked(View view) {
        setProgressDialog();
        logic.setData();
    }

    @Override
    protected void onDestroy() {
        // Removes pending dismissals first, so none runs after the activity is destroyed.
        dismissHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (bluetooth != null) {
            bluetooth.disReceiver();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(Intent it) {
        String action = it.getAction();
        BluetoothDevice device = null;
        int connectState;
        // act stays -1 for any other action. That matches no case below, so the event is ignored.
        int act = -1;
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                act = 0;
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                act = 1;
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                act = 2;
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                act = 3;
                break;
        }

        switch (act) {
            case 0:
                // EXTRA_DEVICE carries the device whose bond state changed. Bonded or unbonded
                // ends the refresh: the refresh text comes back, the spinner is hidden, and the
                // empty view shows when the list has no children.
                device = it.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 判断该蓝牙设备是否与手机进行了配对
                int bondState = device.getBondState();
                switch (bondState) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("Print", "正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                    case BluetoothDevice.BOND_NONE:
                        control.shuaxinTv.setVisibility(View.VISIBLE);
                        control.progressBar.setVisibility(View.INVISIBLE);
                        if (control.listView.getChildCount() < 1) {
                            control.noneBg.setVisibility(View.VISIBLE);
                        } else {
                            control.noneBg.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case 1:// 收索完成
                Log.d("Print", "搜索完成");
                // An empty list shows the empty view and 未发现打印机. In both cases the dialog closes
                // 1500 ms later.
                if (control.listView.getChildCount() < 1) {
                    control.noneBg.setVisibility(View.VISIBLE);
                    progressDialog.setMessage("未发现打印机");
                } else {
                    progressDialog.setMessage("扫描完成");
                }
                dismissHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1500);
                break;
            case 2:
                try {
                    // On an ACL disconnect, the socket is closed only when the printer name starts
                    // with KM-. Exceptions are only logged.
                    if (Constant.bluetooth_name.startsWith("KM-")) {
                        Bluetooth.blueSocketclose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:// 手机蓝牙状态变化
                // EXTRA_STATE defaults to ERROR. STATE_ON reloads the device list, and
                // STATE_TURNING_OFF marks the connection as 已断开 in grey.
                connectState = it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (connectState) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("Print", "STATE_OFF 手机蓝牙关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("Print", "STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("Print", "STATE_ON 手机蓝牙开启");
                        logic.setData();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        control.stateTv.setText("已断开");
                        control.stateTv.setTextColor(getRColor(R.color.c868686));
                        Log.d("Print", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                }
                break;
        }
    }

    /**
     * 设置搜索蓝牙的ProgressDialog
     */
    public void setProgressDialog() {
        // Replaces the dialog instead of reusing it, so each scan starts with the 扫描中... message.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("扫描中...");
        progressDialog.show();
    }
}
