/*
 * Runs the printer-pairing screen. Bonded imaging-class Bluetooth devices are split into one saved
 * printer, shown in its own row, and other printers, shown in a list that discovery results
 * extend. Tapping either leads to setItemClick, which connects on a worker thread through
 * getConnectedBlutooth using the single socket kept in HomeApplication. On success it stores the
 * address and name in Constant and reruns setData to rebuild the screen.
 * Constant.bluetooth_address picks the saved printer, and Constant.bluetooth_connect decides
 * whether its row shows as connected or starts a silent reconnect. setData relies on the lists and
 * adapter that initViews creates.
 */
package com.zenleria.andi_knight.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.control.BluetoothControl;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.cpcl.Bluetooth;
import com.zenleria.cpcl.checkClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothLogic extends ILogic<BluetoothAty, BluetoothControl> {

    public int id = 0;
    /**
     * Progress dialog shown while connecting. The IMessage callback captures its popup view into
     * textView, so setItemClick(…, true) can write the status text into it.
     */
    public DialogUtils utils;
    /**
     * The bonded device whose address matches Constant.bluetooth_address, set by setData.
     * Discovery results with this address are kept out of the list.
     */
    BluetoothDevice device;
    BluetoothAdapter mBluetoothAdapter;
    public BaseListViewAdapter itemAdapter;
    /**
     * Rows currently shown by itemAdapter: the other bonded printers first, then newly discovered
     * devices, with each address listed once by the discovery callback.
     */
    List<BluetoothDevice> list;
    /**
     * Connect/disconnect confirmation dialog. successItem replaces it on each call, dismissing any
     * one still showing.
     */
    DialogUtils dialogUtils;
    TextView textView;
    /**
     * Bonded imaging-class devices other than the saved printer. setData rebuilds it on each call
     * and initBT copies it into list.
     */
    List<BluetoothDevice> yilianjieList;

    public BluetoothLogic(BluetoothAty layout, BluetoothControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // The lists are created before initAdapter, so the adapter and setData never see them as
        // null.
        list = new ArrayList<>();
        yilianjieList = new ArrayList<>();
        utils = new DialogUtils(layout, new DialogUtils.IMessage() {
            @Override
            public void onMessage(View popUpView) {
                textView = (TextView) popUpView;
            }
        }, null);
        initAdapter();
    }

    @Override
    protected void initEvent() {

        // The saved-printer row offers disconnect (type 1) when its state label reads "已连接"
        // (connected) and connect (type 0) otherwise, acting on whatever device setData last
        // stored.
        control.yipeiduiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control.stateTv.getText().toString().trim().equals("已连接")) {
                    successItem(1, device);
                } else {
                    successItem(0, device);
                }
            }
        });

    }

    @Override
    protected void initData() {
        setData();
    }


    public void setData() {
        // The adapter is fetched lazily from layout.bluetooth.doDiscovery(); initBT calls
        // doDiscovery() again on every refresh.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = layout.bluetooth.doDiscovery();
        }

        // Cleared first because setData runs again after each successful connection and must not
        // duplicate entries.
        yilianjieList.clear();

        // 遍历已配对的设备，分出当前保存的设备和其他设备
        boolean show = false;
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                //只处理成像类设备（打印机）
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {

                    // With no saved address, the first imaging device met in the bonded set
                    // becomes the saved printer and matches immediately below. A null name is
                    // stored as an empty string.
                    if (TextUtils.isEmpty(Constant.bluetooth_address)) { //如果本地没有保存蓝牙地址
                        Constant.bluetooth_address = device.getAddress();
                        Constant.bluetooth_name = device.getName() == null ? "" : device.getName();
                    }

                    if (Constant.bluetooth_address.equals(device.getAddress())) {
                        show = true;

                        this.device = device;

                        // When connected, the row shows the details with a green "已连接" label.
                        // Otherwise it shows the row and starts a silent reconnect through
                        // setItemClick(device, false). On success setData runs again with
                        // bluetooth_connect now true and takes the first branch, so the reconnect
                        // does not repeat.
                        if (Constant.bluetooth_connect) {
                            control.nameTv.setText(device.getName());
                            control.addressTv.setText(device.getAddress());
                            control.stateTv.setText("已连接");
                            control.stateTv.setTextColor(layout.getRColor(R.color.green));
                        } else {
                            control.yipeiduiLl.setVisibility(View.VISIBLE);
                            control.nameTv.setText(device.getName());
                            control.addressTv.setText(device.getAddress());
                            setItemClick(device, false);
                        }
                        // The saved printer is skipped here so it never also appears in the list.
                        continue;
                    }

                    // Example: bonded saved printer A, printer B and a headset. A fills the top
                    // row, B lands here, and the imaging-class filter drops the headset.
                    yilianjieList.add(device);
                }
            }
        }

        // The top row is visible only if some bonded imaging device matched the saved address in
        // this pass.
        if (show) {
            control.yipeiduiLl.setVisibility(View.VISIBLE);
        } else {
            control.yipeiduiLl.setVisibility(View.GONE);
        }

        initBT();
    }


    /**
     * Resets the list to the bonded printers, then registers the discovery callback that appends
     * newly found devices.
     */
    public void initBT() {
        Log.d("TAG", "initBT:");
        list.clear();
        list.addAll(yilianjieList);


        // Pushing the bonded subset now shows it before any discovery result arrives.
        itemAdapter.setData(list);

        mBluetoothAdapter = layout.bluetooth.doDiscovery();

        layout.bluetooth.getData(new Bluetooth.toData() {
            @Override
            public void succeed(BluetoothDevice device) {
                boolean MAC = true;
                // A linear scan for an already listed address, so a device reported twice by
                // discovery is added once.
                for (BluetoothDevice devices : list) {
                    if (device.getAddress().equals(devices.getAddress())) {
                        MAC = false;
                        break;
                    }
                }

                // The saved printer has its own row, so a discovery hit for it is dropped before
                // it can be added.
                if (BluetoothLogic.this.device != null && BluetoothLogic.this.device.getAddress().equals(device.getAddress())) {
                    return;
                }
                if (MAC) {
                    list.add(device);
                }
                if (list.size() > 0) {
                    control.noneBg.setVisibility(View.GONE);
                }
                itemAdapter.setData(list);
            }
        });

        // Covers the case where the bonded printers alone fill the list before any discovery
        // result.
        if (list.size() > 0) {
            control. noneBg.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the list adapter once. Each row shows the device name and address and starts a
     * connection on tap.
     */
    public void initAdapter() {

        itemAdapter = new BaseListViewAdapter<BluetoothDevice>(layout, R.layout.item_bluetooth);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<BluetoothDevice>() {
            @Override
            public void adapter(ViewHoldItem holdItem, final BluetoothDevice device) {

                holdItem.getView(com.base.R.id.line);

                // Appending "" turns a null name into the text "null" rather than throwing.
                holdItem.getViewText(R.id.name_tv, device.getName() + "");
                holdItem.getViewText(R.id.address_tv, device.getAddress() + "");


                holdItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when checkClick.isClickEvent() reports false, so such taps
                        // start no connection thread.
                        if (!checkClick.isClickEvent()) {
                            return;
                        }
                        setItemClick(device, true);
                    }
                });

            }
        });

        control.listView.setAdapter(itemAdapter);


    }

    //已配对dialog分类
    public void successItem(int type, BluetoothDevice device) {
        // Type 0 builds a connect prompt and any other value a disconnect prompt. A dialog left
        // over from an earlier call is dismissed first, so only one is on screen.
        if (dialogUtils != null && dialogUtils.isShowing()) {
            dialogUtils.dismiss();
        }
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_title_layout, null);
        final TextView messageTv = view.findViewById(R.id.message_tv);
        dialogUtils = new DialogUtils(layout, view, false);

        // okBt holds the esc_bt view and only closes the dialog, while cancelBt holds ok_bt and
        // performs the connect or disconnect action.
        TextView okBt = view.findViewById(R.id.esc_bt);
        TextView cancelBt = view.findViewById(R.id.ok_bt);
        okBt.setTextColor(layout.getRColor(R.color.c5C5D5D));
        cancelBt.setTextColor(layout.getRColor(R.color.c5C5D5D));


        String msg = "";
        if (type == 0) {
            msg = "确定要连接<font color='#3c3c3c' size='14'>" + device.getName() + "</font>设备吗？";
            cancelBt.setText("连接");
            cancelBt.setTextColor(layout.getRColor(R.color.green));
        } else {
            msg = "确定要断开<font color='#3c3c3c' size='14'>" + device.getName() + "</font>设备吗？";
            cancelBt.setText("断开");
            cancelBt.setTextColor(layout.getRColor(R.color.red));
        }

        // The message embeds the device name in a font tag, which HtmlParser with
        // CustomerTagHandler turns into styled text; a null name appears as "null".
        Spanned spanned = HtmlParser.buildSpannedText(msg, new CustomerTagHandler());
        messageTv.setText(spanned);

        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtils.dismiss();
            }
        });


        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the click guard, so a rejected tap still closes
                // it without acting.
                dialogUtils.dismiss();

                if (!checkClick.isClickEvent()) {
                    return;
                }
                // 断开时只更新状态显示
                if (type != 0) {
                    try {
                        control.stateTv.setText("已断开");
                        control.stateTv.setTextColor(layout.getRColor(R.color.c868686));
                    } catch (Exception e) {
                        Log.e("SDKSample", "Activity_Main --> onClickClose " + e.getMessage());
                    }
                    return;
                }
                // The connect path takes the same route as tapping a list row, with the progress
                // dialog shown.
                setItemClick(device, true);
            }
        });
        if (!dialogUtils.isShowing()) {
            dialogUtils.show();
        }

    }

    //dialog弹出 list
    public void setItemClick(BluetoothDevice device, boolean showDialog) {
        // Dismisses any progress dialog still up from an earlier attempt before a new one starts.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        if (showDialog) {

            // textView must already hold the popup view captured in initViews; the text reads
            // "正在连接..." (connecting).
            textView.setText("正在连接...");
            utils.show();
        }
        // Connects off the main thread; both name branches then schedule the same 1500 ms dismiss
        // on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // 连接打印机（阻塞，故在子线程）；连上后记作当前打印机并刷新列表（打印时读 Constant）
                    Constant.bluetooth_connect = getConnectedBlutooth(device.getAddress());
                    // Success saves this device as the current printer and reruns setData on the
                    // UI thread, which moves it into the top row as connected. Failure only sets
                    // the state label to grey "已断开" (disconnected).
                    if (Constant.bluetooth_connect) {
                        Constant.bluetooth_address = device.getAddress();
                        Constant.bluetooth_name = device.getName() == null ? "" : device.getName();
                        layout.runOnUiThread(() -> setData());
                    } else {
                        layout.runOnUiThread(() -> {
                            control.stateTv.setText("已断开");
                            control.stateTv.setTextColor(layout.getRColor(R.color.c868686));
                        });
                    }
                    // A device with a null name throws here, so the catch below closes the dialog
                    // at once instead of after the delay.
                    if (device.getName().startsWith("KM-")) {
                        layout.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler is created inside runOnUiThread so it binds to the
                                // main looper. A plain Handler built on this worker thread would
                                // find no looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        utils.dismiss();
                                    }
                                }, 1500);
                            }
                        });
                    } else {
                        layout.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        utils.dismiss();
                                    }
                                }, 1500);

                            }
                        });
                    }

                } catch (Exception e) {
                    // Any exception from the connection or from scheduling the UI work ends here
                    // and closes the progress dialog immediately.
                    layout.runOnUiThread(() -> utils.dismiss());
                }
            }

        }.start();
    }

    /**
     * Opens one RFCOMM connection to address and reports whether it ended up connected. It is
     * synchronized on this object, so two connection threads cannot interleave closing and
     * replacing the shared HomeApplication.mmSocket. Each step sleeps 200 ms, so the method must
     * stay off the UI thread.
     */
    public synchronized boolean getConnectedBlutooth(String address) {
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            device = mBluetoothAdapter.getRemoteDevice(address);
        }

        try {
            // Discovery is stopped before connecting, with a 200 ms pause after it.
            if (mBluetoothAdapter.isDiscovering()) {
                // 取消设备搜索
                mBluetoothAdapter.cancelDiscovery();
                Thread.sleep(200);
            }
            // One socket is kept application-wide. The previous one is closed and cleared before a
            // new one is made, even when it points to the same printer.
            if (HomeApplication.newInstance().mmSocket != null) {
                HomeApplication.newInstance().mmSocket.close();
                HomeApplication.newInstance().mmSocket = null;
                Thread.sleep(200);
            }
            if (HomeApplication.newInstance().mmSocket == null) {
                // 通过和管理的服务器建立连接（BluetoothSocket），建立之后管理数据收发
                HomeApplication.newInstance().mmSocket = device.createRfcommSocketToServiceRecord(Bluetooth.uuid);
                Thread.sleep(200);
                // connect() blocks until it succeeds or throws. On failure the catch below
                // swallows the exception, and mmSocket stays set but unconnected.
                HomeApplication.newInstance().mmSocket.connect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result comes from socket state, not from whether an exception occurred. A failed
        // connect leaves an unconnected socket and returns false, as does a null socket.
        return HomeApplication.newInstance().mmSocket != null && HomeApplication.newInstance().mmSocket.isConnected();
    }


}
