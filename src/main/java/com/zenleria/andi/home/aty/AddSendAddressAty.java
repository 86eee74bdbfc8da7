package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CoordinatesBean;
import com.zenleria.andi.home.logic.AddAddressLogic1;
import com.zenleria.andi.home.logic.AddAddressRequestLogic1;
import com.zenleria.andi.home.logic.ModifyAddressCheckLogic;
import com.zenleria.andi.home.utils.InitTitle;

import java.util.HashMap;

/**
 * 添加寄件地址: the edit-address form started empty, saved as a new send address with lat/lng.
 * The saved address comes back with result code 10.
 */
public class AddSendAddressAty extends ModifyAddressAty {
    /**
     * These hide the parent's logic and requestLogic, as in ModifySendAddressAty.
     */
    AddAddressLogic1 logic;
    AddAddressRequestLogic1 requestLogic;

    /**
     * Replaces the parent's initView, which needs an "addressBean" extra.
     */
    @Override
    public void initView() {
        addressMap = new HashMap<>();
        new InitTitle(this).setTitle("添加寄件地址");
    }

    @Override
    public void initData() {
        logic = new AddAddressLogic1(this, control);
        checkLogic = new ModifyAddressCheckLogic(this, control);
        requestLogic = new AddAddressRequestLogic1(this, control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a picked location; super has already taken an area pick.
        if (resultCode == 100 && requestCode == 101) {
            CoordinatesBean coordinatesBean = (CoordinatesBean) data.getSerializableExtra("coordinatesBean");
            logic.fillData(coordinatesBean);
        }
    }

    @OnClick({R.id.login, R.id.location_iv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_iv:
                logic.requestContactsPermissions();
                break;
            case R.id.login:
                // check_coordinate also fills lat and lng ("0" when none was picked).
                AddressBean addressBean = checkLogic.check_coordinate();
                if (addressBean == null) {
                    return;
                }
                requestLogic.commintLogin(addressBean);
                break;
        }
    }
}
