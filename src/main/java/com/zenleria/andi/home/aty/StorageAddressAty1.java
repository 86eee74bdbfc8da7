/*
 * Same address list as StorageAddressAty, but titled 收货地址 with a right-menu add icon that opens
 * AddAddressAty.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;

/**
 * 收货地址
 */
public class StorageAddressAty1 extends StorageAddressAty {
    @Override
    public void initView() {
        new InitTitle(this).setTitle("收货地址").setRightMenuImg(R.mipmap.add_icon).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View v) {
                goIntent(AddAddressAty.class);
            }
        });
    }
}
