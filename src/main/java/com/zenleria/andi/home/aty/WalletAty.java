/*
 * Wallet screen that builds WalletControl, sets the title, creates WalletLogic with the control,
 * and in initData fetches the balance and shows it.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.control.WalletControl;
import com.zenleria.andi.home.logic.WalletLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.request.Request;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.DialogUtils;

/**
 * 钱包
 */
public class WalletAty extends BaseActivity {
    WalletControl control;
    public WalletLogic mineFgLogic;

    @Override
    public int getLayoutId() {
        control = new WalletControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("钱包");
        mineFgLogic = new WalletLogic(this, control);
    }

    @Override
    public void initData() {
        Request.getAmount(this, new DialogUtils.IObject<AmountBean>() {
            @Override
            public void onObject(final AmountBean amountBean) {
                // Concatenating with an empty string turns the amount into text whatever its type,
                // so setText receives a String rather than being read as a resource id.
                control.nameTv.setText(amountBean.amount + "");
            }
        });
    }
}
