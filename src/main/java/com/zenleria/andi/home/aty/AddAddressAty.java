package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.logic.AddAddressLogic;
import com.zenleria.andi.home.logic.AddAddressRequestLogic;
import com.zenleria.andi.home.logic.ModifyAddressCheckLogic;
import com.zenleria.andi.home.utils.InitTitle;

import java.util.HashMap;

/**
 * 添加地址: the edit-address form started empty, saved as a new receipt address.
 */
public class AddAddressAty extends ModifyAddressAty {
    /**
     * Hides the parent's requestLogic, which updates an existing address.
     */
    AddAddressRequestLogic requestLogic;

    /**
     * Replaces the parent's initView, which needs an "addressBean" extra.
     */
    @Override
    public void initView() {
        addressMap = new HashMap<>();
        new InitTitle(this).setTitle("添加地址");
    }

    @Override
    public void initData() {
        logic = new AddAddressLogic(this, control);
        checkLogic = new ModifyAddressCheckLogic(this, control);
        requestLogic = new AddAddressRequestLogic(this, control);
    }

    @OnClick({R.id.login})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // check returns null when the form is rejected.
                AddressBean addressBean = checkLogic.check();
                if (addressBean == null) {
                    return;
                }
                requestLogic.commintLogin(addressBean);
                break;
        }
    }
}
