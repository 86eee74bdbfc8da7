/*
 * Drives the search screen: it fills the code field, checks what the user typed and starts a
 * search, and opens the barcode scanner. A search that passes the checks is saved to the query
 * history, the result area is made visible, and a KeywordVo carrying the code is posted on the
 * default EventBus. Any subscriber to that event can then pick up the search. Before the scanner
 * starts, the camera and storage permissions must both be granted. When they are missing,
 * requestEachRxPermission asks for them and starts the scan only once both have been granted.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.bean.KeywordVo;
import com.zenleria.andi_knight.control.InquireControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.AppUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class InquireLogic extends ILogic<InquireAty, InquireControl> {
    public InquireLogic(InquireAty layout, InquireControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // A value passed in the launch intent is put straight into the field and the results area
        // is shown. With no such value, the keyboard is brought up for the empty field after a 500
        // ms delay instead.
        if (layout.getIntent().hasExtra("originalValue")) {
            String originalValue = layout.getIntent().getExtras().getString("originalValue");
            control.et_code.setText(originalValue);
            if (control.layout_ll.getVisibility() == View.GONE) {
                control.layout_ll.setVisibility(View.VISIBLE);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtil.showSoftInputFromWindow(layout, control.et_code);
                }
            }, 500);
        }
    }

    @Override
    protected void initEvent() {
        // setRawInputType makes the keyboard show digits but does not stop other characters from
        // being typed or pasted, so the code can still hold letters.
        control.et_code.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        control.chaxunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = control.et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    layout.showToast("输入内容不能为空");
                    return;
                } else if (code.length() < 4) {
                    layout.showToast("内容输入错误，请重新输入。");
                    return;
                }
                // The code is saved to the history before the event is posted, so a code that
                // passes these checks is recorded even if no search follows.
                SPUBean.设置驿站查询记录(layout, code);
                if (control.layout_ll.getVisibility() == View.GONE) {
                    control.layout_ll.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new KeywordVo(code));
            }
        });
        control.saoyisao_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions have to be granted already for the scan to start directly. If
                // either is missing, both are requested again.
                if (ContextCompat.checkSelfPermission(layout, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(layout, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The result comes back to the activity under request code 1003, so that
                    // activity has to handle this same code.
                    ScanUtil.startScan(layout, 1003, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    requestEachRxPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });
    }

    /**
     * These flags keep track of the grants across separate emissions of one request. They are
     * reset at the start of every new request.
     */
    boolean cameraGranted = false, storageGranted = false;

    /**
     * requestEach emits one Permission for each name asked for. The scan starts on the emission
     * that makes both flags true, so it starts at most once per request. For example, camera
     * granted and then storage granted starts the scan on the second emission. If either
     * permission is denied, a toast is shown for it and no scan starts.
     */
    public void requestEachRxPermission(String... permissions) {
        cameraGranted = false;
        storageGranted = false;
        new RxPermissions(layout).requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The permission name is matched with contains rather than equals.
                            if (permission.name.contains(Manifest.permission.CAMERA)) {
                                cameraGranted = true;
                            }
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                storageGranted = true;
                            }
                            if (cameraGranted && storageGranted) {
                                ScanUtil.startScan(layout, 1003, new HmsScanAnalyzerOptions.Creator().create());
                            }
                            //用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            layout.showToast("已拒绝权限" + permission.name);
                        } else {
                            layout.showToast("已拒绝权限" + permission.name + "并不再询问");
                            //用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }
}
