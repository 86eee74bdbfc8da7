/*
 * Reacts to Bluetooth broadcasts. Every intent is first reposted on the default EventBus. A
 * dropped link or the adapter turning off then clears Constant.bluetooth_connect and posts a new
 * ScanAty2 event for subscribers, and a device whose stored name starts with "KM-" also has its
 * Bluetooth socket closed.
 */
package com.zenleria.andi.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.cpcl.Bluetooth;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙状态连接的广播 消息
 *
 */
public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This repost happens before any filtering, so subscribers see every action this receiver
        // gets, including ones it ignores below.
        EventBus.getDefault().post(intent);
        String action = intent.getAction();

        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            try {
                // The close is wrapped so that a failure still lets the toast, the flag reset and
                // the event below run.
                if (Constant.bluetooth_name.startsWith("KM-")) {
                    Bluetooth.blueSocketclose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showToast("请连接打印机！", context);
            Constant.bluetooth_connect = false;
            EventBus.getDefault().post(new ScanAty2());
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            //判断手机 蓝牙    状态改变
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);
            // Only the two turning-off states change shared state; turning on and on are just
            // logged. ERROR is also the value used when the intent carries no state extra.
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.d("Print","STATE_TURNING_ON 手机蓝牙正在开启");
                    break;

                case BluetoothAdapter.STATE_ON:
                    Log.d("Print","STATE_ON 手机蓝牙开启");

                    break;

                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.d("Print","STATE_TURNING_OFF 手机蓝牙正在关闭");
                    Constant.bluetooth_connect = false;
                    EventBus.getDefault().post(new ScanAty2());
                    break;

                case BluetoothAdapter.STATE_OFF://手机蓝牙关闭
                    Log.d("Print","STATE_OFF 手机蓝牙关闭");

                    // Here the close runs without a try block, so the flag reset and event below
                    // depend on it returning normally.
                    if (Constant.bluetooth_name.startsWith("KM-")) {
                        Bluetooth.blueSocketclose();
                    }
                    Constant.bluetooth_connect = false;
                    EventBus.getDefault().post(new ScanAty2());
                    break;

                case BluetoothAdapter.ERROR:
                    break;
                default:
                    break;
            }
        }
    }
}
