package com.huawei.hms.mlplugin.productvisionsearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The broadcast listener to receive network changed message.
 **/
public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Each broadcast always calls one of the listener's methods, so the listener must not be null.
     */
    private ConnectionListener listener;

    public NetWorkReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connectivity-change broadcasts are handled. Any other action is ignored.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // WiFi gives 1. Mobile gives 3 when the extra info is "cmnet" (case-insensitive) and 2
            // otherwise. No network, empty mobile extra info, or any other type leaves 0.
            int netType = 0;
            if (info != null) {
                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = info.getExtraInfo();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        if (extraInfo.toLowerCase(Locale.getDefault()).equals("cmnet")) {
                            netType = 3;
                        } else {
                            netType = 2;
                        }
                    }
                } else if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                }
            }
            // Any active network still needs the connected-or-connecting check. No active network
            // always reports disconnected.
            if (info != null) {
                NetworkInfo netWorkState = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                boolean connectivity = (netWorkState != null) && (netWorkState.isConnectedOrConnecting());
                if(connectivity) {
                    listener.onConnected();
                } else {
                    listener.onDisconnected();
                }
            } else {
                listener.onDisconnected();
            }
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }
}
