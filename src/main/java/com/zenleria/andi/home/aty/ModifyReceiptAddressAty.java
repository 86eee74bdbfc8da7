/*
 * Edits a receipt address with the same steps as ModifyAddressAty, but with its own title.
 * initData and the click handler repeat the parent's versions.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.logic.ModifyAddressCheckLogic;
import com.zenleria.andi.home.logic.ModifyAddressLogic;
import com.zenleria.andi.home.logic.ModifyAddressRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;

public class ModifyReceiptAddressAty extends ModifyAddressAty {

    @Override
    public void initView() {
        // The parent reads the "addressBean" extra and seeds addressMap; the title is then set
        // again here.
        super.initView();
        new InitTitle(this).setTitle("修改收货地址");
    }

    @Override
    public void initData() {
        // Rebuilds the three helpers exactly as the parent's initData does.
        logic = new ModifyAddressLogic(this, control);
        checkLogic = new ModifyAddressCheckLogic(this, control);
        requestLogic = new ModifyAddressRequestLogic(this, control);
    }

    @OnClick({R.id.login})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:

                // A null result stops submission.
                AddressBean addressBean = checkLogic.check();
                if (addressBean == null) {
                    return;
                }
                requestLogic.commintLogin(addressBean);
                break;
        }
    }
}
