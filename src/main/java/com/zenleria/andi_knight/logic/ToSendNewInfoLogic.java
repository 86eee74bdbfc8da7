/*
 * Loads one dispatch order's details and prints its waybill on a Bluetooth printer. initData reads
 * the order id from the launching intent and picks one of two detail endpoints by the activity's
 * subclass. Both request callbacks pass a status-200 result to the parent logic's fillData.
 * order_dispatch_print fetches a ready-made print command from the server, then ZTexpress writes
 * it to the application's shared printer socket while a progress dialog reports the outcome.
 */
package com.zenleria.andi_knight.logic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.zenleria.andi.home.bean.DispatchPrintBean;
import com.zenleria.andi.home.logic.ToSendNewInfoListLogic;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty1;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.andi_knight.bean.OptInfoVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;

import java.util.HashMap;

public class ToSendNewInfoLogic extends ToSendNewInfoListLogic {

    public ToSendNewInfoLogic(ToSendNewInfoAty layout, ToSendNewInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // Needs the launching intent to carry extras; a missing "Id" key reads as 0 and is sent as
        // order_id "0".
        long id = layout.getIntent().getExtras().getLong("Id");
        // Only ToSendNewInfoAty1 and ToSendNewInfoAty2 use DISPATCH_ORDER_OPT_INFO; the base
        // activity and any other subclass use DISPATCH_OPT_INFO.
        if (layout instanceof ToSendNewInfoAty1|| layout instanceof ToSendNewInfoAty2) {
            opt_info_yonghu(id);
        } else {
            opt_info(id);
        }
    }


    public void opt_info(long order_id) {
        HashMap<String, String> map = new HashMap<>();
        // The id goes out as a decimal string, e.g. 1024 becomes "1024".
        map.put("order_id", order_id + "");
        RequestTTypeUtils.postParams(layout, UrlUtils.DISPATCH_OPT_INFO, map, OptInfoVo.class,
                new RequestTUtils.RequestUtilsCallback<OptInfoVo>() {
                    @Override
                    public void onSuccess(OptInfoVo optInfoVo) {
                        // Responses with any other status are dropped without feedback, so the
                        // screen stays unfilled.
                        if (optInfoVo.status == 200) {
                            fillData(optInfoVo);
                        }
                    }
                },false);
    }

    /**
     * Identical to opt_info except for the endpoint, so both screens share the same fillData path.
     */
    public void opt_info_yonghu(long order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id + "");
        RequestTTypeUtils.postParams(layout, UrlUtils.DISPATCH_ORDER_OPT_INFO, map, OptInfoVo.class,
                new RequestTUtils.RequestUtilsCallback<OptInfoVo>() {
                    @Override
                    public void onSuccess(OptInfoVo optInfoVo) {
                        if (optInfoVo.status == 200) {
                            fillData(optInfoVo);
                        }
                    }
                }, false);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
     * call.
     */
    private void sendTel(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);    //调用通话窗口
        intent.setData(Uri.parse("tel:" + tel));
        layout.startActivity(intent);
    }

    public void order_dispatch_print(String express_orderno) {
        HashMap<String, String> map = new HashMap<>();
        map.put("express_orderno", express_orderno);
        // The printer language follows the connected device's name: "KM-01" requests "tspl", any
        // other name requests "cpcl". The name must not be null here.
        if (Constant.bluetooth_name.startsWith("KM-")){
            map.put("command_type", "tspl");
        }else{
            map.put("command_type", "cpcl");
        }

        RequestTTypeUtils.postParams(layout, UrlUtils.ORDER_DISPATCH_PRINT, map, DispatchPrintBean.class,
                new RequestTUtils.RequestUtilsCallback<DispatchPrintBean>() {
                    @Override
                    public void onSuccess(DispatchPrintBean printVo) {
                        // The returned print_command is sent to the printer unchanged; on any
                        // other status the server's msg is shown as a toast.
                        if (printVo.status == 200) {
                            ZTexpress(printVo.print_command);
                        }else {
                            ((ToSendNewInfoAty)layout).showToast(printVo.msg);
                        }
                    }
                },false);
    }

    /**
     * Must run on a thread with a Looper, because each new Handler() binds to the calling thread.
     * The dialog is shown before the write, so it is visible for both outcomes.
     */
    private void ZTexpress(String mPrintCommand) {
        final ProgressDialog progressDialog = new ProgressDialog(layout);
        progressDialog.setMessage("正在打印中...");
        progressDialog.show();
        try {
            // 指令以 GBK 写入已连接的打印机；未连接或连接断开时进入打印异常
            HomeApplication.newInstance().mmSocket.getOutputStream().write(mPrintCommand.getBytes("GBK"));
            // The dialog closes about 2.5 s after it appears: a 1500 ms delay plus a 1000 ms
            // delay.
            new Handler().postDelayed(new Runnable() {
                // The message changes to "finished" first, and a second delay keeps it readable
                // before dismissal.
                public void run() {
                    progressDialog.setMessage("打印完成");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                        }
                    }, 1000);
                }
            }, 1500);
        }catch (Exception e){
            // The command could not be written (no printer or a broken connection): an error,
            // dismissed after 1500 ms.
            progressDialog.setMessage("打印异常");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                }
            }, 1500);
        }
    }
}
