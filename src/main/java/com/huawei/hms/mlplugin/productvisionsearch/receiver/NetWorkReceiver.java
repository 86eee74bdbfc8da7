/*
 * Turns connectivity-change broadcasts into calls on a ConnectionListener. Each matching broadcast
 * looks up the active network and calls exactly one of onConnected or onDisconnected. The listener
 * is fixed at construction and every call goes to it, so it must be non-null by the time a
 * broadcast arrives.
 */
package com.huawei.hms.mlplugin.productvisionsearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The broadcast listener to receive network changed message.
 **/
public class NetWorkReceiver extends BroadcastReceiver {
    private ConnectionListener listener;

    public NetWorkReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and the listener is not called.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // An active network still needs the connected-or-connecting check. No active network
            // always reports disconnected.
            if (info != null) {
                // The active network is fetched a second time and null-checked again, so one that
                // drops between the two lookups is reported as disconnected.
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
