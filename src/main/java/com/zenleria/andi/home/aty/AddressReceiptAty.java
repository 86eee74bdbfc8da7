package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;

/**
 * Picks a saved receipt address: the list asks for is_to=1 and StorageAddressAdapter1 returns the
 * tapped row to the caller.
 */
public class AddressReceiptAty extends StorageAddressAty {

    @Override
    public void initView() {
        new InitTitle(this).setTitle("收货地址");
    }

    @OnClick(R.id.add_ll)
    @Override
    public void onViewClicked(View view) {
        goIntent(AddReceiptAddressAty.class);
    }
}
