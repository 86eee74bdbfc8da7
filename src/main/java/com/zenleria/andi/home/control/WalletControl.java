/*
 * Declares six text views of the aty_wallet layout as public fields. WalletControl_ViewBinding
 * assigns them by id, and other code reads them directly; getLayoutId tells which layout supplies
 * them.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class WalletControl extends IControl {
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.money_detail_tv)
    public TextView money_detail_tv;
    @BindView(R.id.withdrawal_tv)
    public TextView withdrawal_tv;
    @BindView(R.id.margin_tv)
    public TextView margin_tv;
    @BindView(R.id.bank_card_tv)
    public TextView bank_card_tv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_wallet;
    }
}
