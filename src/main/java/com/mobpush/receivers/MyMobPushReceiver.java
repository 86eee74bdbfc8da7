/*
 * Base receiver for push callbacks. It forwards opened notifications to a main-looper handler, so
 * they are handled on the UI thread in handleMessage.
 */
package com.mobpush.receivers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

/**
 * 推送接收的基类：消息在主线程的 handler 里处理（handleMessage）；点开通知时发送 what=2、obj 为该通知的消息。
 */
public abstract class MyMobPushReceiver implements MobPushReceiver, Handler.Callback {

    public Context context;
    public Handler handler;
    /*正在播放提示音*/
    public boolean shengyin;

    public MyMobPushReceiver(Context context) {
        this.context = context;
        // The receiver itself is the handler's callback, so every message posted here reaches
        // handleMessage.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        handler.obtainMessage(2, message).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks the message as not handled.
        return false;
    }
}
