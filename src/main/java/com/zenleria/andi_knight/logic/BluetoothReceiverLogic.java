/*
 * Asks for the location and Bluetooth permissions the screen needs. initViews lists them,
 * checkPermission gathers those not yet granted into missingPermissions, and requestPermission
 * asks for just that subset under request code 1. The check must run first because the request
 * uses only what it collected. When everything is already granted, nothing is requested.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenleria.andi_knight.aty.BluetoothAty;
import com.zenleria.andi_knight.control.BluetoothControl;
import com.zenleria.base.callback.ILogic;

import java.util.ArrayList;

public class BluetoothReceiverLogic extends ILogic<BluetoothAty, BluetoothControl> {

    /**
     * Identifies this request in the activity's permission-result callback.
     */
    private final static int REQUEST_CODE = 1;

    private ArrayList<String> missingPermissions;
    private String[] permissions;

    public BluetoothReceiverLogic(BluetoothAty layout, BluetoothControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        missingPermissions = new ArrayList<>();
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,  //蓝牙！
        };

        checkPermission();
        requestPermission();
    }


    private void checkPermission(){
        //遍历当前检查当前的权限状态
        for(String permission: permissions){
            int result = ContextCompat.checkSelfPermission(layout	, permission);
            if(result != PackageManager.PERMISSION_GRANTED){		//返回0同意一致，返回-1为未授权
                //将为授权的权限添加到请求列表
                missingPermissions.add(permission);

            }
        }

    }

    private void requestPermission(){
        if(missingPermissions.size() > 0){
            //将请求转换成String数组
            String[] permissionArray = new String[missingPermissions.size()];
            // toArray fills the pre-sized array; for example, two missing location permissions
            // give a two-element request.
            ActivityCompat.requestPermissions(layout,missingPermissions.toArray(permissionArray),REQUEST_CODE);
        }
    }
}
