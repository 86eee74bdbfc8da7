/*
 * Handles the refresh button of a list page that leads to the scan screen. The host activity's
 * intent supplies id and site_address. A click with no site address opens a dialog for a phone
 * number and pick-up address. Confirming posts these to the server through add_or_update, and a
 * 200 response stores the address, broadcasts the result on EventBus and goes on to the scan step.
 * The scan step opens ScanAty2 with capture code 1003, the id and the address, first asking for
 * camera and storage permissions through requestEachRxPermission when either is missing.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi_knight.control.ToSendNewItemControl;
import com.zenleria.andi_knight.fm.ToSendNewItemFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.DialogUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ToSendNewItemLogic extends ILogic<ToSendNewItemFg,ToSendNewItemControl> {
    String site_address;
    long id;

    public ToSendNewItemLogic(ToSendNewItemFg layout, ToSendNewItemControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // Both values come from the activity hosting this fragment. A missing "id" reads as 0 from
        // getLong, and a missing "site_address" reads as null.
        id = layout.mAppCompat.getIntent().getExtras().getLong("id");
        site_address = layout.mAppCompat.getIntent().getExtras().getString("site_address");

    }

    @Override
    protected void initEvent() {
        control.shuaxinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address must be set through the dialog before scanning. Once
                // add_or_update succeeds the field is filled, so later clicks go straight to the
                // scan step.
                if(TextUtils.isEmpty(site_address)){
                    dialog_title_edit_layout();
                }else {
                    // A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED, and
                    // both permissions must be held to skip the request.
                    if ((ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.CAMERA) == 0) &&
                            (ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("capturecode",1003);
                        bundle.putLong("id",id);
                        bundle.putString("site_address",site_address);
                        layout.mAppCompat.goIntent(ScanAty2.class,bundle);
                    } else {
                        requestEachRxPermission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }

    /**
     * Per-request flags, set as each permission result arrives; the scan screen opens only after
     * both have been granted.
     */
    boolean cameraGranted = false;
    boolean storageGranted = false;

    public void requestEachRxPermission(String... permissions) {
        // Cleared first so grants from an earlier request do not count toward this one.
        cameraGranted = false;
        storageGranted = false;
        RxPermissions rxPermission = new RxPermissions(layout.mAppCompat);
        // requestEach emits one Permission per requested name, so accept runs once per permission.
        // With both granted, the second call finds both flags true and opens the scan screen once.
        rxPermission.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if(permission.name.contains(Manifest.permission.CAMERA)){
                        cameraGranted = true;
                    }
                    if(permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        storageGranted = true;
                    }
                    if(cameraGranted && storageGranted){
                        Bundle bundle = new Bundle();
                        bundle.putInt("capturecode",1003);
                        bundle.putLong("id",id);
                        bundle.putString("site_address",site_address);
                        layout.mAppCompat.goIntent(ScanAty2.class,bundle);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    layout.mAppCompat.showToast("已拒绝权限" + permission.name);
                } else{
                    layout.mAppCompat.showToast("已拒绝权限" + permission.name + "并不再询问");
                }
            }
        });
    }

    /**
     * The current address dialog, kept so that a repeated call dismisses the old one before
     * building another.
     */
    DialogUtils utils;
    public void dialog_title_edit_layout(){
        if(null != utils && utils.isShowing()){
            utils.dismiss();
        }
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_yizhan_address, null);
        EditText edit_et = view.findViewById(R.id.edit_et);
        EditText phone_et = view.findViewById(R.id.phone_et);
        // The address field is prefilled with the known address; the phone field always starts
        // empty.
        if(!TextUtils.isEmpty(site_address)){
            edit_et.setText(site_address);
        }
        utils = new DialogUtils(layout.mAppCompat,view, Gravity.CENTER);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is checked before address, and the dialog stays open until both are
                // non-empty after trimming.
                String phone = phone_et.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    layout.mAppCompat.showToast("请输入常用手机号");
                    return;
                }
                String address = edit_et.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    layout.mAppCompat.showToast("请输入用户取件地址");
                    return;
                }
                utils.dismiss();
                add_or_update(phone,address);
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
        // Opens the keyboard on the address field 500 ms after the dialog is shown, on the thread
        // that called this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftInputFromWindow(layout.mAppCompat, edit_et);
            }
        },500);
    }
    /**
     * Sends the address as site_address and the phone as mobile.
     */
    public void add_or_update(String phone,String address){
        HttpParams params = new HttpParams();
        params.put("site_address",address);
        params.put("mobile",phone);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE, params, ChannelBean.class, new RequestUtils.RequestUtilsCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean bean) {
                // Only status 200 is acted on; any other status leaves site_address unchanged and
                // opens nothing.
                if (bean.status == 200) {
                    // Stored before the bundle is built so the scan screen and later refresh
                    // clicks use the new address.
                    ToSendNewItemLogic.this.site_address = address;
                    EventBus.getDefault().post(bean);
                    if ((ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.CAMERA) == 0) &&
                            (ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("capturecode",1003);
                        bundle.putLong("id",id);
                        bundle.putString("site_address",site_address);
                        layout.mAppCompat.goIntent(ScanAty2.class,bundle);
                    } else {
                        requestEachRxPermission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }
}
