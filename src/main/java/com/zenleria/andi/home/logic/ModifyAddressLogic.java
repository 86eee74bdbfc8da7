/*
 * Drives the address-edit screen. initViews fills the form from the "addressBean" extra. For
 * ModifySendAddressAty it also seeds lat and lng into addressMap, hides the recognition row and
 * shows the default row. Every edit of the smart-address box runs fillData, which first parses the
 * text locally with Identify.discernAddressInfo and then posts the same text to the identify
 * endpoint. Both passes overwrite the name, phone, area and detail fields and
 * addressMap["county"]. The server reply wins only when it still matches the box's current text.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.aty.ModifySendAddressAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.IdentifyUserAddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.andi.home.utils.Identify;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;

import java.util.HashMap;

public class ModifyAddressLogic extends ILogic<ModifyAddressAty, ModifyAddressControl> {

    AddressBean addressBean;
    private boolean isClickPaste;

    public ModifyAddressLogic(ModifyAddressAty layout, ModifyAddressControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // The extra must be present and area_merger_name non-null, or the calls below fail.
        addressBean = (AddressBean) layout.getIntent().getExtras().getSerializable("addressBean");
        control.userName.setText(addressBean.name);
        control.phoneEt.setText(addressBean.mobile);
        // Commas in the merged area name are shown as spaces, e.g. "A,B,C" becomes "A B C".
        control.address.setText(addressBean.area_merger_name.replace(",", " "));
        control.addressInfo.setText(addressBean.address_detail);

        // Only the value 1 ticks the box. Any other value leaves it as the layout set it.
        if (addressBean.is_default == 1)
            control.passImage.setChecked(true);

        if (layout instanceof ModifySendAddressAty) {
            // Coordinates are seeded only when non-empty. Otherwise check_coordinate later falls
            // back to "0".
            if (!TextUtils.isEmpty(addressBean.lat))
                layout.addressMap.put("lat", addressBean.lat);
            if (!TextUtils.isEmpty(addressBean.lng))
                layout.addressMap.put("lng", addressBean.lng);

            control.discern_ll.setVisibility(View.GONE);
            control.moren_ll.setVisibility(View.VISIBLE);
            // Relabels the address row for the send-address variant.
            control.address_key.setText("寄件地址");
        }
    }

    @Override
    protected void initEvent() {
        control.userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline turns blue while the name field has focus and color2 when focus
                // leaves. The phone field below does the same.
                if (hasFocus)
                    control.nameLine.setBackgroundColor(layout.getRColor(R.color.blue));
                else
                    control.nameLine.setBackgroundColor(layout.getRColor(R.color.color2));
            }
        });

        control.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.blue));
                else
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.color2));
            }
        });

        control.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, SelectAddressAty1.class);
                // Request code 100 identifies this area pick when its result comes back to the
                // activity.
                layout.startActivityForResult(intent, 100);
            }
        });

        control.passImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        control.smartAddress.addTextChangedListener(new TextWatcher() {
            String text;
            int start, after;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                control.smartAddress.getText().toString().trim();
                this.start = start;
                this.after = after;
                System.out.println("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                control.smartAddress.getText().toString().trim();
                System.out.println("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke triggers both a local parse and a
                // network request.
                String smart_address = control.smartAddress.getText().toString().trim();
                fillData(smart_address);
            }
        });
    }

    /**
     * Created lazily on the first shoUpapp call and reused afterwards, so its listeners are
     * attached only once.
     */
    DialogUtils utils;

    /**
     * The confirm button opens RegisterAty and then dismisses. The cancel button only dismisses.
     */
    public void shoUpapp() {
        if (utils == null) {
            View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            utils = new DialogUtils(layout, view, Gravity.CENTER);

            TextView quxiao = ((TextView) view.findViewById(R.id.quxiao));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });

            TextView zhuce = ((TextView) view.findViewById(R.id.zhuce));
            zhuce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(RegisterAty.class);
                    utils.dismiss();
                }
            });
        }

        if (!utils.isShowing()) {
            utils.show();
        }
    }

    // 当EditText内容变化时进行智能识别
    public void fillData(String smart_address) {
        // Each key the parser does not return clears its field. For example, text that yields only
        // a phone number empties the name, area and detail fields and removes "county".
        HashMap<String, String> map = Identify.discernAddressInfo(layout, smart_address);

        if (map.containsKey("county")) {
            layout.addressMap.put("county", map.get("county"));
        } else
            layout.addressMap.remove("county");

        if (map.containsKey("address"))
            control.address.setText(map.get("address"));
        else
            control.address.setText("");

        if (map.containsKey("addressInfo"))
            control.addressInfo.setText(map.get("addressInfo"));
        else
            control.addressInfo.setText("");

        if (map.containsKey("userName"))
            control.userName.setText(map.get("userName"));
        else
            control.userName.setText("");

        if (map.containsKey("phone"))
            control.phoneEt.setText(map.get("phone"));
        else
            control.phoneEt.setText("");

        // The server request goes out after the local fill, so a matching reply overwrites the
        // locally parsed values.
        identify_user_address(smart_address);
    }

    /**
     * address is final so the callback can compare it against the box's text when the reply
     * arrives.
     */
    public void identify_user_address(final String address) {
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);

        RequestTTypeUtils.postParams(layout, UrlUtils.PUBLIC_IDENTIFY_USER_ADDRESS, map, IdentifyUserAddressBean.class,
                new RequestTUtils.RequestUtilsCallback<IdentifyUserAddressBean>() {
                    @Override
                    public void onSuccess(IdentifyUserAddressBean response) {
                        // A reply for text that has since changed is ignored.
                        if (!address.equals(control.smartAddress.getText().toString().trim()))
                            return;
                        // A non-200 status shows the server message and keeps the values from the
                        // local parse.
                        if (response.status != 200) {
                            layout.showToast(response.msg);
                            return;
                        }
                        // Same clearing rule as fillData: an empty field in the reply clears the
                        // matching input and removes the county.
                        if (!TextUtils.isEmpty(response.county_id))
                            layout.addressMap.put("county", response.county_id);
                        else
                            layout.addressMap.remove("county");

                        if (!TextUtils.isEmpty(response.county_name))
                            control.address.setText(response.county_name);
                        else
                            control.address.setText("");

                        if (!TextUtils.isEmpty(response.addr_detail))
                            control.addressInfo.setText(response.addr_detail);
                        else
                            control.addressInfo.setText("");

                        if (!TextUtils.isEmpty(response.name))
                            control.userName.setText(response.name);
                        else
                            control.userName.setText("");

                        if (!TextUtils.isEmpty(response.mobile))
                            control.phoneEt.setText(response.mobile);
                        else
                            control.phoneEt.setText("");
                    }
                }, false);
    }

}
