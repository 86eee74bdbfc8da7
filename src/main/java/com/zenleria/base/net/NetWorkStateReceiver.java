/*
 * Reacts to each broadcast it receives by pinging a fixed host on a new thread and posting the
 * result as an IsNetVO on the default EventBus. ping runs the system ping command, reads and logs
 * its output, and maps an exit status of 0 to true. Any other status, an IOException or an
 * InterruptedException gives false.
 */
package com.zenleria.base.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenleria.base.bean.IsNetVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;

/**
 *   网络状态变化的监听，通过ping判断网络是否可用并发送事件
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // ping 会阻塞数秒，放到子线程；订阅方都在主线程接收
        new Thread() {
            @Override
            public void run() {
                Boolean ping = ping();

                IsNetVO isNetVO = new IsNetVO(ping);

                EventBus.getDefault().post(isNetVO);
            }
        }.start();
    }

    /**
     * ping 固定域名，判断网络是否可用
     *
     * @return true or false
     */
    public static final boolean ping() {
        String domainName = "www.baidu.com";
        String result = null;
        Process p = null;

        try {
            // -c 3 sends three echo requests and -w 100 stops the command after at most 100
            // seconds, so this call can block for that long.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + domainName);// ping3次
            // 读取ping的内容，可不加。
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";

            // The whole output is read before waitFor, so the process cannot stall on a full
            // output pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());

            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
        }
        return false;
    }
}
