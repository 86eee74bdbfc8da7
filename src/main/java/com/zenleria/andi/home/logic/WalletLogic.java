/*
 * Gates the wallet screen's links by the user's real-name verification status, which is read from
 * local storage. The funds-detail link always opens its screen. The withdrawal, margin and
 * bank-card links each call getStatus first. A negative status opens a dialog that offers
 * certification, zero shows a pending-review toast, and a positive status opens the target screen.
 * The status record is loaded on the first check and kept in a field for later clicks.
 */
package com.zenleria.andi.home.logic;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BankListAty;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.aty.MarginAty;
import com.zenleria.andi.home.aty.MoneyDetailAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.aty.WithdrawalAty;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.control.WalletControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

/**
 * 类描述: 我的钱包
 */
public class WalletLogic extends ILogic<WalletAty, WalletControl> {
    /**
     * Filled by the first getStatus call that finds a stored record, then reused; a non-null value
     * is never reloaded, so storage changes made later are not seen by this instance.
     */
    StatusRealnameBean realname;

    public WalletLogic(WalletAty layout, WalletControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        //资金明细
        control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.goIntent(MoneyDetailAty.class);
            }
        });

        //立即提现
        control.withdrawal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is stored, getStatus returns -10, so a user who never submitted
                // verification takes this dialog branch.
                if (getStatus() < 0) {
                    shoUpapp();  //未实名 或 实名失败
                } else if (getStatus() == 0) {
                    ToastUtils.showToast("您的实名信息正在审核中，敬请耐心等待", layout);

                } else {
                    layout.goIntent(WithdrawalAty.class);
                }
            }
        });

        //保证金
        control.margin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStatus() < 0) {
                    shoUpapp();  //未实名 或 实名失败
                } else if (getStatus() == 0) {
                    ToastUtils.showToast("您的实名信息正在审核中，敬请耐心等待", layout);

                } else {
                    layout.goIntent(MarginAty.class);
                }
            }
        });

        //银行卡
        control.bank_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStatus() < 0) {
                    shoUpapp();  //未实名 或 实名失败
                } else if (getStatus() == 0) {
                    ToastUtils.showToast("您的实名信息正在审核中，敬请耐心等待", layout);

                } else {
                    layout.goIntent(BankListAty.class);
                }
            }
        });
    }


    /**
     * Builds a centered dialog from the name-edit layout and relabels its title and two buttons.
     * Cancel only dismisses the dialog; the certification button dismisses it and then opens
     * CertificationAty. The dialog is shown only if it is not already showing, and the inflated
     * view is returned to the caller.
     */
    public View shoUpapp() {
        View imgView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils utils = new DialogUtils(layout, imgView, Gravity.CENTER);

        ((TextView) imgView.findViewById(R.id.title_tv)).setText("实名认证后，才可进入！");

        TextView quxiao_tv = imgView.findViewById(R.id.quxiao);
        TextView zhuce_tv = imgView.findViewById(R.id.zhuce);
        quxiao_tv.setText("取消");
        zhuce_tv.setText("实名认证");
        quxiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

            }
        });
        zhuce_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                layout.goIntent(CertificationAty.class);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }

        return imgView;
    }




    /**
     * Returns the stored status, or -10 when no record exists; every click handler treats -10 as
     * unverified because it is below zero.
     */
    private int getStatus() {
        if (realname == null) realname = SPDataUtils.getStatusRealname(layout);
        if (realname == null) return -10;

        return realname.status;
    }
}
