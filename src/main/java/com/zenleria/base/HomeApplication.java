/*
 * Process-wide application object. onCreate stores the instance for newInstance, creates the
 * WeChat API handle and registers it, initializes MobSDK and adds a push receiver, then starts the
 * base-data request. newInstance returns null until onCreate has run.
 */
package com.zenleria.base;

import android.app.Application;
import android.bluetooth.BluetoothSocket;

import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenleria.andi.request.Request;
import com.zenleria.thirdparty.imp.mobPushReceiver;

/**
 * 应用入口：持有微信接口 api、蓝牙打印机的连接 mmSocket，启动时初始化网络请求与推送。
 */
public class HomeApplication extends Application {
    /** 微信开放平台的 AppID（与 WXEntryActivity 中使用的一致） */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static HomeApplication instance;

    public IWXAPI api;
    /** 已连接的蓝牙打印机，由 BluetoothLogic 建立和关闭 */
    public BluetoothSocket mmSocket;

    public static HomeApplication newInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the calls below, and anything they trigger, can reach the application
        // through newInstance.
        instance = this;
        OkGo.getInstance();
        // The same id is used both to create the handle and to register it.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        MobSDK.init(this);
        MobPush.addPushReceiver(new mobPushReceiver(this));
        // 启动时取各基础数据的更新时间，并缓存地区数据（选择地址要用）
        Request.get_api_data_update_info(this);
    }
}
