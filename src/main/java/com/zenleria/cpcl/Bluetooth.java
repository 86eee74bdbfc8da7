/*
 * Runs classic Bluetooth device discovery. getBluetooth builds a new instance each time, and its
 * constructor registers a receiver at once. Found devices go to the toData callback set through
 * getData, while bond-state changes and discovery-finished broadcasts are posted whole to the
 * default EventBus. disReceiver stops discovery, unregisters and drops the callback, and each
 * instance needs its own call. blueSocketclose acts on the application-wide socket, not on any
 * instance.
 */
package com.zenleria.cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenleria.base.HomeApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙打印机搜索：搜索附近设备，找到的设备交给 toData；配对变化和搜索完成以 Intent 发到 EventBus。
 * 打印机的连接保存在 HomeApplication.mmSocket。
 */
public class Bluetooth {

    /*串口服务（SPP）UUID，打印机的 RFCOMM 连接用*/
    public static UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface toData {
        void succeed(BluetoothDevice device);
    }

    private final Context context;
    private toData data;
    /**
     * Guards disReceiver so that a second call does not try to unregister again;
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices found before getData, or after disReceiver, are dropped because data is
                // null.
                if (device != null && data != null) {
                    data.succeed(device);
                }
            } else {
                // 配对状态变化、搜索完成
                EventBus.getDefault().post(intent);
            }
        }
    };

    private Bluetooth(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registration happens at construction, so broadcasts are received even before doDiscovery
        // is called.
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public static Bluetooth getBluetooth(Context context) {
        return new Bluetooth(context);
    }

    /**
     * (Re)starts the search for nearby devices and returns the adapter.
     */
    public BluetoothAdapter doDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Cancelling a scan that is already running makes startDiscovery begin a fresh one.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        }
        // Returns null when the device has no Bluetooth adapter.
        return adapter;
    }

    /**
     * 找到的设备交给 data
     */
    public void getData(toData data) {
        this.data = data;
    }

    /**
     * 停止搜索并注销广播
     */
    public void disReceiver() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        // Clearing the callback releases the caller's toData object.
        data = null;
    }

    /**
     * 关闭打印机连接
     */
    public static void blueSocketclose() {
        HomeApplication app = HomeApplication.newInstance();
        if (app != null && app.mmSocket != null) {
            try {
                app.mmSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The field is cleared even when close throws, so the next connection starts from
            // null.
            app.mmSocket = null;
        }
    }
}
