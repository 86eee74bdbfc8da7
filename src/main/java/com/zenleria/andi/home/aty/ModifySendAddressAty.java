/*
 * Edits a sender address that also carries coordinates. It declares its own logic and
 * requestLogic, which hide the parent's fields of the same names; its initData fills only these,
 * so the parent's versions stay null. A result code of 100 with request 101 returns coordinates
 * for AddAddressLogic1. Submission uses check_coordinate before ModifySendAddressRequestLogic.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.CoordinatesBean;
import com.zenleria.andi.home.logic.AddAddressLogic1;
import com.zenleria.andi.home.logic.ModifyAddressCheckLogic;
import com.zenleria.andi.home.logic.ModifySendAddressRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.bean.AreaListVO;

import java.util.HashMap;

public class ModifySendAddressAty extends ModifyAddressAty {
    AddAddressLogic1 logic;
    ModifySendAddressRequestLogic requestLogic;

    @Override
    public void initView() {
        // Repeats the parent's setup without calling super, so the same "addressBean" extra is
        // required.
        addressMap = new HashMap<>();
        new InitTitle(this).setTitle("修改地址");
        AddressBean addressBean = (AddressBean) getIntent().getExtras().getSerializable("addressBean");
        addressMap.put("county", addressBean.area_id);
    }

    @Override
    public void initData() {
        logic = new AddAddressLogic1(this, control);
        checkLogic = new ModifyAddressCheckLogic(this, control);
        requestLogic = new ModifySendAddressRequestLogic(this, control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handler runs first, and on result code 100 it already passes the
        // "areaListVO" extra to checkLogic for any request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            // Request 101 carries coordinates; any other request code with result 100 is handled
            // as an area pick.
            if (requestCode == 101) {
                CoordinatesBean coordinatesBean = (CoordinatesBean) data.getSerializableExtra("coordinatesBean");
                logic.fillData(coordinatesBean);
            } else {
                AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
                checkLogic.setAreaListVO(areaListVO);
            }
        }
    }

    @OnClick({R.id.login, R.id.location_iv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_iv:
                // Goes to this class's logic field, not the parent's.
                logic.requestContactsPermissions();
                break;
            case R.id.login:

                // Uses check_coordinate instead of check; a null result stops submission.
                AddressBean addressBean = checkLogic.check_coordinate();
                if (addressBean == null) {
                    return;
                }
                requestLogic.commintLogin(addressBean);
                break;
        }
    }
}
