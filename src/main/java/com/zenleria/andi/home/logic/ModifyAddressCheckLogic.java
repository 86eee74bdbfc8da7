/*
 * Validates the address form and builds an AddressBean from it. check reads the name, phone and
 * detail fields and requires a county key in the shared layout.addressMap. At the first failing
 * rule it shows a toast and returns null. check_coordinate adds lat and lng on top of check,
 * defaulting missing or empty values to "0". setAreaListVO is how a picked area enters
 * addressMap["county"] and the address label.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ToastUtils;

public class ModifyAddressCheckLogic extends ILogic<ModifyAddressAty, ModifyAddressControl> {

    public ModifyAddressCheckLogic(ModifyAddressAty layout, ModifyAddressControl contro) {
        super(layout, contro);
    }

    /**
     * Rules run in order: name, phone, county, empty detail, then detail length. Only the first
     * failure is toasted. All text is trimmed first, so a detail of "  ab " has length 2 and gets
     * the at-least-3 toast.
     */
    public AddressBean check() {
        String userName = control.userName.getText().toString().trim();
        String phone = control.phoneEt.getText().toString().trim();
        String address_detail = control.addressInfo.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请输入名称", layout);
            return null;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号或电话号", layout);
            return null;
        }
        // Only the presence of the key is tested, not its value.
        if (!layout.addressMap.containsKey("county")) {
            ToastUtils.showToast("请选择地址", layout);
            return null;
        }
        if (TextUtils.isEmpty(address_detail)) {
            ToastUtils.showToast("请输入详细地址", layout);
            return null;
        }
        if (address_detail.length() < 3) {
            ToastUtils.showToast("文字长度至少为3个", layout);
            return null;
        }

        AddressBean addressBean = new AddressBean();
        control.address.getText().toString().trim();
        // area_id is the county value kept as a string. ModifyAddressRequestLogic later pads it
        // before sending.
        addressBean.area_id = layout.addressMap.get("county");
        addressBean.name = userName;
        addressBean.mobile = phone;
        // A checked default box maps to 1 and an unchecked one to 0.
        addressBean.is_default = control.passImage.isChecked() ? 1 : 0;
        addressBean.address_detail = address_detail;

        return addressBean;
    }

    public AddressBean check_coordinate() {
        AddressBean bean = check();
        // A null result from check already showed its toast, so null is passed straight on.
        if (bean == null) return null;

        // The "0" default is written back into addressMap, so later reads of the map also see "0".
        if (!layout.addressMap.containsKey("lat") || TextUtils.isEmpty(layout.addressMap.get("lat")))
            layout.addressMap.put("lat", "0");
        if (!layout.addressMap.containsKey("lng") || TextUtils.isEmpty(layout.addressMap.get("lng")))
            layout.addressMap.put("lng", "0");

        bean.lat = layout.addressMap.get("lat");
        bean.lng = layout.addressMap.get("lng");

        return bean;
    }

    public void setAreaListVO(AreaListVO counties) {
        // A null item, or one with empty text, is ignored and the earlier county selection stays.
        if (counties != null && !TextUtils.isEmpty(counties.text)) {
            // The numeric area value is stored as a string, e.g. 110101 becomes "110101".
            long key = counties.value;
            layout.addressMap.put("county", key + "");

            control.address.setText(counties.text);
        }
    }

}
