/*
 * Scans a bank card with the HMS ML card-recognition plugin and fills the bank-name and
 * card-number fields of the bank-card screen. requestEachRxPermission asks for the given
 * permissions one at a time and records camera and write-storage grants in two flags. It calls
 * startCaptureActivity only once both flags are set. startCaptureActivity builds the capture
 * config and registers this object as the plugin callback, so results arrive in onSuccess.
 * onSuccess maps the recognized issuer to one of five fixed bank names, while the failure, cancel
 * and denial callbacks only log.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.control.BankCardControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class BankCardCallLogic extends ILogic<BankCardAty, BankCardControl> implements MLBcrCapture.Callback {

    public BankCardCallLogic(BankCardAty layout, BankCardControl control) {
        super(layout, control);
    }


    /**
     * Shared by the permission subscriber: both flags must be true before capture starts. Because
     * grants arrive one at a time, the second matching grant is the one that launches capture.
     */
    boolean cameraGranted = false;
    boolean storageGranted = false;

    @Override
    public void onSuccess(MLBcrCaptureResult idCardResult) {

        // Fill the bank name and card number from the recognized card.
        Log.i(BankCardAty.TAG, "CallBack onRecSuccess");
        if (idCardResult == null) {
            Log.i(BankCardAty.TAG, "CallBack onRecSuccess idCardResult is null");
            return;
        }

        // The issuer is matched by substring in this fixed order and the first match wins. For
        // example, an issuer containing 中国建设 sets 中国建设银行. Any issuer matching none of the five
        // clears the bank-name field.
        if (idCardResult.getIssuer().contains("中国银行")) {
            control.userName.setText("中国银行");
        } else if (idCardResult.getIssuer().contains("中国农业")) {
            control.userName.setText("中国农业银行");
        } else if (idCardResult.getIssuer().contains("中国建设")) {
            control.userName.setText("中国建设银行");
        } else if (idCardResult.getIssuer().contains("中国工商")) {
            control.userName.setText("中国工商银行");
        } else if (idCardResult.getIssuer().contains("中国招商")) {
            control.userName.setText("中国招商银行");
        } else {
            control.userName.setText("");
        }
        // The number is copied only when recognition returned one, so an empty result leaves
        // whatever the field already held.
        if (!TextUtils.isEmpty(idCardResult.getNumber())) {
            control.edit1.setText(idCardResult.getNumber());
        }

    }

    /**
     * Joins number, issuer, expiry, type and organization into labeled lines separated by CRLF,
     * logs that text and returns the same string.
     */
    private String formatIdCardResult(MLBcrCaptureResult idCardResult) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Number：")
                .append(idCardResult.getNumber())
                .append("\r\n")
                .append("Issuer：")
                .append(idCardResult.getIssuer())
                .append("\r\n")
                .append("Expire: ")
                .append(idCardResult.getExpire())
                .append("\r\n")
                .append("Type: ")
                .append(idCardResult.getType())
                .append("\r\n")
                .append("Organization: ")
                .append(idCardResult.getOrganization())
                .append("\r\n");
        Log.i(BankCardAty.TAG, "front result: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    @Override
    public void onCanceled() {
        // Method for processing the scanning cancellation event.
        Log.i(BankCardAty.TAG, "CallBackonRecCanceled");

    }

    @Override
    public void onFailure(int retCode, Bitmap bitmap) {
        // Method for processing failure. retCode is the result code for failure. bitmap is the bitmap that fails to recognize the text.
        Log.i(BankCardAty.TAG, "CallBackonRecFailed");
    }

    @Override
    public void onDenied() {
        Log.i(BankCardAty.TAG, "CallBackonCameraDenied");
        // Called when the camera permission was denied.
    }

    public void startCaptureActivity() {

        // Set the parameters.
        MLBcrCaptureConfig config = new MLBcrCaptureConfig.Factory()
                // Result type.
                .setResultType(2)
                // Card orientation.
                .setOrientation(0)
                .create();
        // The plugin instance comes from the factory singleton. captureFrame uses the activity as
        // context and this object as the callback, so success, failure, cancel and denial all come
        // back to the methods above.
        MLBcrCapture bcrCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config);
        // Call the plugin API with the configurations.
        bcrCapture.captureFrame(layout, this);
    }

    /**
     * Both flags are reset first so grants from an earlier call cannot start capture early.
     * requestEach emits one Permission per requested name. If camera or write-storage is not among
     * the arguments, capture is never started from here.
     */
    public void requestEachRxPermission(String... permissions) {
        cameraGranted = false;
        storageGranted = false;
        RxPermissions rxPermission = new RxPermissions(layout);
        rxPermission.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The name is matched with contains, so any permission name containing
                            // the camera or storage constant sets the flag.
                            if (permission.name.contains(Manifest.permission.CAMERA)) {
                                cameraGranted = true;
                            }
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                storageGranted = true;
                            }
                            if (cameraGranted && storageGranted) {
                                startCaptureActivity();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToast("已拒绝权限" + permission.name, layout);
                        } else {
                            ToastUtils.showToast("已拒绝权限" + permission.name + "并不再询问", layout);
                        }
                    }
                });

    }
}
