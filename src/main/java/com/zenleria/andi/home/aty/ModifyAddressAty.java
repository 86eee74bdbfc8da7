/*
 * Edits an existing address passed in the intent as "addressBean". The address's area id seeds
 * addressMap under "county", and a region picked later goes to checkLogic. When login is clicked,
 * checkLogic.check either builds an AddressBean or returns null; only a non-null bean is sent
 * through requestLogic. Subclasses replace initView, initData and the click handler.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.andi.home.logic.ModifyAddressCheckLogic;
import com.zenleria.andi.home.logic.ModifyAddressLogic;
import com.zenleria.andi.home.logic.ModifyAddressRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;

import java.util.HashMap;

public class ModifyAddressAty extends BaseActivity {

    ModifyAddressControl control;

    ModifyAddressLogic logic;

    ModifyAddressCheckLogic checkLogic;

    /**
     * Public so that collaborators given this activity can read it; "county" holds the area id.
     */
    public HashMap<String, String> addressMap;

    ModifyAddressRequestLogic requestLogic;

    @Override
    public int getLayoutId() {
        return (control = new ModifyAddressControl()).getLayoutId();
    }

    @Override
    public void initView() {
        addressMap = new HashMap<>();
        new InitTitle(this).setTitle("修改地址");
        // The starting intent must carry an "addressBean" extra; without it, this line or the next
        // throws.
        AddressBean addressBean = (AddressBean) getIntent().getExtras().getSerializable("addressBean");

        addressMap.put("county", addressBean.area_id);
    }

    @Override
    public void initData() {
        // The logic objects are built in initData and get the control created in getLayoutId.
        logic = new ModifyAddressLogic(this, control);
        checkLogic = new ModifyAddressCheckLogic(this, control);
        requestLogic = new ModifyAddressRequestLogic(this, control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result code 100 is treated as an area pick, and the chosen area is
        // passed to checkLogic.
        if (resultCode == 100) {
            AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
            checkLogic.setAreaListVO(areaListVO);
        }
    }

    @OnClick({R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:

                AddressBean addressBean = checkLogic.check();
                // Null means the check failed, so nothing is submitted.
                if (addressBean == null) {
                    return;
                }
                requestLogic.commintLogin(addressBean);
                break;
        }
    }
}
