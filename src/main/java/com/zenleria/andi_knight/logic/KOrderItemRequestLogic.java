/*
 * Runs courier order actions against the server: deposit placing and paying, order payment by
 * platform, one-key label printing over a Bluetooth socket, and pickup. A completed or status-2
 * payment leads either to printing through itemClick or straight to express_pick_up, chosen by the
 * KMainAty flag. Printing flows from itemClick to one_key_print, which fetches a printer command,
 * then to ZTexpress, which writes it to the application's socket, then to chenggong, where the
 * user confirms, and finally to can_one_key_print_success, which for orderType 0 goes on to
 * pickup. Results reach other screens through EventBus, and the field utils holds the current
 * confirmation dialog.
 */
package com.zenleria.andi_knight.logic;

import android.app.ProgressDialog;
import android.os.Handler;

import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.CalcPriceBean;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.DepositPlaceBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.OneKeyPrintBean;
import com.zenleria.andi.home.bean.TextPayBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.PayUtil;
import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.aty.CurrentSiteAty1;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.HomeApplication;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class KOrderItemRequestLogic extends ILogic<BaseActivity, IControl> {

    /**
     * Holds the most recent confirmation dialog; chenggong dismisses a showing one before
     * replacing it, so only one is on screen.
     */
    DialogUtils utils;

    public KOrderItemRequestLogic(BaseActivity layout) {
        super(layout);
    }

    /**
     * Sends the amount with type "2" and platform "6"; the DepositPlaceBean result goes to the
     * caller's callback, so all handling is left to the caller.
     */
    public void deposit_place(String amount, RequestUtils.RequestUtilsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("amount", amount);
        params.put("type", "2");
        params.put("platform", "6");
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_DEPOSIT_PLACE, params, DepositPlaceBean.class, callback);
    }

    /**
     * Only status 200 has an effect: a sticky empty UserBean is posted. Other statuses give the
     * user no feedback here.
     */
    public void deposit_pay(String orderno) {
        HttpParams params = new HttpParams();
        params.put("orderno", orderno);
        params.put("type", "2");
        params.put("platform", "6");
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_DEPOSIT_PAY, params, TextPayBean.class, new RequestUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean result) {
                if (result.status == 200) {
                    EventBus.getDefault().postSticky(new UserBean());
                }
            }
        });
    }

    /**
     * 其它支付方式
     */
    public void commintLogin(long id, String orderNo, String pay_platform) {
        // For pay_platform "1" and "2" the returned pay_order_string is handed to PayUtil (payTask
        // or wxPayTask). Any other value, such as "6", counts as already paid once the server
        // answers 200.
        HttpParams params = new HttpParams();
        params.put("orderno", orderNo);
        params.put("pay_platform", pay_platform);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PAY, params, TextPayBean.class, new RequestUtils.RequestUtilsCallback<TextPayBean>() {
            @Override
            public void onSuccess(TextPayBean result) {
                // The AmountBean for "6" is posted before the status check, so listeners get it
                // even when the payment fails.
                if (pay_platform.equals("6")) {
                    EventBus.getDefault().post(new AmountBean());
                }
                if (result.status == 200) {
                    //支付成功
                    if (pay_platform.equals("1")) {
                        PayUtil.payTask(layout, result.pay_order_string);
                    } else if (pay_platform.equals("2")) {
                        PayUtil.wxPayTask(layout, result.pay_order_string);
                    } else {
                        layout.showToast("订单支付成功。");
                        // After a completed payment on KMainAty with bool true, the order goes to
                        // printing via itemClick(id), that is orderType 0. In every other case it
                        // goes straight to pickup.
                        if (layout instanceof KMainAty) {
                            if (((KMainAty) layout).bool)
                                itemClick(id);
                            else express_pick_up(id);
                        } else
                            express_pick_up(id);
                    }
                } else if (result.status == 2) {
                    // Status 2 takes the same routing as success, but without the toast and
                    // without starting PayUtil, whatever pay_platform was.
                    if (layout instanceof KMainAty) {
                        if (((KMainAty) layout).bool)
                            itemClick(id);
                        else express_pick_up(id);
                    } else
                        express_pick_up(id);
                } else
                    ToastUtils.showToast(result.msg, layout);
            }
        });
    }

    /**
     * Uses orderType 0, the only type that posts ExpressBean(2) first and moves on to pickup once
     * the print is confirmed.
     */
    public void itemClick(long id) {
        itemClick(id, 0);
    }

    /**
     * 一键打印
     */
    public void itemClick(long id, int orderType) {
        // Only orderType 0 posts the sticky ExpressBean(2).
        if (0 == orderType)
            EventBus.getDefault().postSticky(new ExpressBean(2));

        // Constant.bluetooth_connect is a global flag. When it is false nothing is printed: the
        // three permissions are requested and BluetoothAty opens only if all are granted, and this
        // call does not print afterwards.
        if (Constant.bluetooth_connect) {
            one_key_print(id, orderType);
        } else {
            RxPermissions rxPermission = new RxPermissions(layout);
            rxPermission.request("android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        layout.goIntent(BluetoothAty.class);
                    }
                }
            });
        }
    }

    /**
     * 拿走货物
     */
    public void express_pick_up(long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestUtils.RequestUtilsCallback callbackk;
        // Inside KOrderInfoAty the activity's own ExpressGrabRequest(8) handles the response.
        // Elsewhere the local callback posts a sticky ExpressBean(0) on status 200 and shows
        // result.msg for any status.
        if (layout instanceof KOrderInfoAty)
            callbackk = ((KOrderInfoAty) layout).new ExpressGrabRequest(8);
        else
            callbackk = new RequestUtils.RequestUtilsCallback<AddressBean>() {
                @Override
                public void onSuccess(AddressBean result) {
                    if (result.status == 200) {
                        EventBus.getDefault().postSticky(new ExpressBean(0));
                    }
                    layout.showToast(result.msg);
                }
            };
        RequestTypeUtils.postParams(layout, UrlUtils.ORDER_EXPRESS_PICK_UP, params, AddressBean.class, callbackk);
    }

    /**
     * 一键打印
     */
    public void one_key_print(long id, int orderType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // A printer whose name starts with "KM-" gets TSPL commands and any other gets CPCL.
        // Constant.bluetooth_name must be non-null here or startsWith throws.
        if (Constant.bluetooth_name.startsWith("KM-")) {
            map.put("command_type", "tspl");
        } else {
            map.put("command_type", "cpcl");
        }
        RequestTTypeUtils.postParams(layout, UrlUtils.ORDEUR_EXPRESS_ONE_KEY_PRINT, map, OneKeyPrintBean.class, new RequestTUtils.RequestUtilsCallback<OneKeyPrintBean>() {
            @Override
            public void onSuccess(OneKeyPrintBean result) {
                // The server-built printCommand, id and orderType go to ZTexpress; any other
                // status only shows result.msg.
                if (result.status == 200) {
                    ZTexpress(result.printCommand, id, orderType);
                } else
                    layout.showToast(result.msg);
            }
        });
    }

    /**
     * 显示打印进度，完成后（orderType不为2时）请求确认打印结果
     */
    private void ZTexpress(String result, long id, int orderType) {
        // The dialog timeline is "正在打印中..." first, "打印完成" after 1500 ms, then dismissal 1000 ms
        // later, which is 2500 ms in all. For orderType other than 2 it then asks the user to
        // confirm. The done message follows the timer, not any reply from the printer; only an
        // exception from the write changes the path. new Handler() binds to the calling thread's
        // Looper, so this must run on a thread that has one.
        final ProgressDialog progressDialog = new ProgressDialog(layout);
        progressDialog.setMessage("正在打印中...");
        progressDialog.show();
        try {
            // 指令以 GBK 写入已连接的打印机；未连接或连接断开时进入打印异常
            HomeApplication.newInstance().mmSocket.getOutputStream().write(result.getBytes("GBK"));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.setMessage("打印完成");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            if (orderType != 2)
                                chenggong(id, orderType);
                        }
                    }, 1000);
                }
            }, 1500);
        } catch (Exception e) {
            // Reached when the command cannot be written (no printer or a broken connection). The
            // dialog then closes 1500 ms later with no confirmation step.
            progressDialog.setMessage("打印异常");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                }
            }, 1500);
        }
    }

    /**
     * 读取输入流的全部字节
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        // Reads one byte per call until read returns -1 and returns everything collected. An empty
        // stream gives an empty array, and the input stream is left open for the caller to close.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    private void chenggong(long id, int orderType) {
        // Dismisses any earlier confirmation so the new one replaces it.
        if (null != utils && utils.isShowing())
            utils.dismiss();
        utils = new DialogUtils(layout, "温馨提示", "请确认该订单是否打印成功？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                // Only the confirm button reports success to the server. Because the dialog is
                // cancelable, closing it any other way leaves the print unreported and skips
                // pickup.
                utils.cancel();
                can_one_key_print_success(id, orderType);
            }
        });
        utils.setCancelable(true);

        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    public void can_one_key_print() {
        RequestTTypeUtils.post(layout, UrlUtils.USER_COURIER_CAN_ONE_KEY_PRINT, CanOneKeyBean.class, new RequestTUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean result) {
                // Status 200 opens CurrentSiteAty1 and any other status opens KBranchesListAty; no
                // message is shown either way.
                if (result.status == 200) {
                    layout.goIntent(CurrentSiteAty1.class);
                } else
                    layout.goIntent(KBranchesListAty.class);
            }
        });
    }

    public void can_one_key_print_success(long id, int orderType) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestTypeUtils.postParams(layout, UrlUtils.ORDEUR_EXPRESS_ONE_KEY_PRINT_SUCCESS, params, CalcPriceBean.class, new RequestUtils.RequestUtilsCallback<CalcPriceBean>() {
            @Override
            public void onSuccess(CalcPriceBean result) {
                // On status 200, orderType 0 continues to pickup, and 1 posts a sticky
                // ExpressBean(3) and shows the message. Other order types, and any non-200 status,
                // do nothing.
                if (result.status == 200) {
                    switch (orderType) {
                        case 0:
                            express_pick_up(id);
                            break;
                        case 1:
                            EventBus.getDefault().postSticky(new ExpressBean(3));
                            layout.showToast(result.msg);
                            break;
                    }
                }
            }
        });
    }

}
