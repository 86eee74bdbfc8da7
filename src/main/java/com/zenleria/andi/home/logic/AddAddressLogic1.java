/*
 * Specializes ModifyAddressLogic for sender addresses. When editing, it prefills the form from an
 * AddressBean extra; it also wires the area picker and a location-permission request, and offers
 * the same register dialog as AddAddressLogic. fillData writes a parsed location into the form and
 * into the host's addressMap, which holds county, lat and lng.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CoordinatesBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.andi.home.utils.Identify;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AddAddressLogic1 extends ModifyAddressLogic {
    private boolean isClickPaste;
    DialogUtils utils;
    /**
     * dw1 and dw2 record that the coarse and fine location permissions were granted; once set,
     * each stays true.
     */
    boolean dw1 = false, dw2 = false;

    public AddAddressLogic1(ModifyAddressAty modifyAddressAty, ModifyAddressControl modifyAddressControl) {
        super(modifyAddressAty, modifyAddressControl);
    }

    @Override
    protected void initViews() {
        control.address.setHint("省/市/县（区）");
        // An addressBean extra means an existing address is being edited; without it, the form
        // stays empty for a new sender address.
        if (layout.getIntent().hasExtra("addressBean")) {
            addressBean = (AddressBean) layout.getIntent().getExtras().getSerializable("addressBean");
            control.userName.setText(addressBean.name);
            control.phoneEt.setText(addressBean.mobile);
            // Commas in the merged area name become spaces, so "A,B,C" shows as "A B C".
            control.address.setText(addressBean.area_merger_name.replace(",", " "));
            control.addressInfo.setText(addressBean.address_detail);
            // Only is_default == 1 ticks the box; any other value leaves the box's current state.
            if (addressBean.is_default == 1)
                control.passImage.setChecked(true);
            // For ModifySendAddressAty, the existing area id and coordinates are copied into
            // addressMap, so saving without reselecting the area still sends them. The discern row
            // is hidden and the default row is shown.
            if (layout instanceof ModifySendAddressAty) {
                layout.addressMap.put("county", addressBean.area_id);
                layout.addressMap.put("lat", addressBean.lat);
                layout.addressMap.put("lng", addressBean.lng);
                control.discern_ll.setVisibility(View.GONE);
                control.moren_ll.setVisibility(View.VISIBLE);
                control.address_key.setText("寄件地址");
            }
        } else {
            // A new address gets the same label and default row as an edit in
            // ModifySendAddressAty.
            control.address_key.setText("寄件地址");
            control.moren_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        control.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, SelectAddressAty1.class);
                layout.startActivityForResult(intent, 100);
            }
        });
        // The corner icon only asks for location permission; nothing more happens here once both
        // permissions are granted.
        control.jiaobiao_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContactsPermissions();
            }
        });
    }

    public void requestContactsPermissions() {
        // If either permission is missing, both are requested; when both are already granted, the
        // method does nothing.
        if (ContextCompat.checkSelfPermission(layout, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(layout, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestEachRxPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public void requestEachRxPermission(String... permissions) {
        // requestEach emits one Permission per name, so accept runs once for each of the two
        // requests.
        new RxPermissions(layout).requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A grant sets the matching flag; contains is tested against the full
                        // permission name.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (permission.name.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                dw1 = true;
                            }
                            if (permission.name.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                dw2 = true;
                            }
                            if (dw1 && dw2) {
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastUtils.showToast("已拒绝权限" + permission.name, layout);
                        } else {
                            // Denied permission with ask never again
                            ToastUtils.showToast("已拒绝权限" + permission.name + "并不再询问", layout);
                        }
                    }
                });
    }

    @Override
    public void shoUpapp() {
        // Same lazily built, reused dialog as in AddAddressLogic.
        if (utils == null) {
            View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            utils = new DialogUtils(layout, view, Gravity.CENTER);
            view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });
            view.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(RegisterAty.class);
                    utils.dismiss();
                }
            });
        }
        if (!utils.isShowing())
            utils.show();
    }

    public void fillData(CoordinatesBean bean) {
        // Identify parses bean.dis into county, address and addressInfo entries, which the lines
        // below use.
        HashMap<String, String> dis = Identify.discernAddressInfo(layout, bean.dis);
        // county, lat and lng in addressMap are replaced even if the user chose an area earlier.
        layout.addressMap.put("county", dis.get("county"));
        layout.addressMap.put("lat", bean.latitude);
        layout.addressMap.put("lng", bean.longitude);
        control.address.setText(dis.get("address"));
        // bean.key is appended with no separator, so addressInfo "X Road" and key "No. 5" give "X
        // RoadNo. 5"; a missing addressInfo entry yields the text "null" before the key.
        control.addressInfo.setText(dis.get("addressInfo") + bean.key);
    }
}
