/*
 * Shows the address picker screen. The layout holds an AddressSelector that the binding injects
 * into the public address field, and initView sets the title and creates the SelectAddressLogic
 * for this activity.
 */
package com.zenleria.andi.home.aty;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.logic.SelectAddressLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.widget.AddressSelector;

public class SelectAddressAty extends BaseActivity {

    public @BindView(R.id.address)
    AddressSelector address;

    /**
     * Public and reassignable, so a subclass can install different logic in its own initView.
     */
    public SelectAddressLogic selectAddressLogic;

    @Override
    public void initView() {
        new InitTitle<SelectAddressAty>(this).setTitle("选择地址");
        selectAddressLogic = new SelectAddressLogic(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_address_aty;
    }
}
