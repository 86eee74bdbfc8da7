/*
 * Drives the add and edit form for a bank card. Tapping the bank name hides the keyboard and shows
 * the picker overlay, which BankCardWheelLogic hides again. initData switches to edit mode when a
 * "bank" extra is present, filling the fields and keeping the card id. commintLogin then picks
 * between adding directly and updating after a confirmation dialog. Both requests toast the server
 * message. On status 200 they post a sticky empty BankCardBean on EventBus and close the screen.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.control.BankCardControl;
import com.zenleria.andi.home.view.BankNumEditText;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class BankCardLogic extends ILogic<BankCardAty, BankCardControl> {

    public BankCardLogic(BankCardAty layout, BankCardControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.closeSoftInput(layout);
                // control.view is the bank picker overlay; its cancel, confirm and background
                // clicks in BankCardWheelLogic set it back to GONE.
                control.view.setVisibility(View.VISIBLE);
            }
        });
        // The underline under the holder field turns blue while the field has focus and returns to
        // color2 when focus leaves.
        control.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.blue));
                } else {
                    control.phoneLine.setBackgroundColor(layout.getRColor(R.color.color2));
                }
            }
        });
        control.edit1.setBankNameListener(new BankNumEditText.BankNameListener() {
            @Override
            public void success(String bankname) {
            }

            @Override
            public void failure() {
            }
        });

    }

    /**
     * Set only in edit mode. Without the "bank" extra, id keeps its default of 0, which
     * commintLogin reads as add mode.
     */
    BankCardBean bean;
    int id;

    @Override
    protected void initData() {
        // In edit mode the stored bank and number are shown and the button reads 修改; otherwise it
        // reads 添加.
        if (layout.getIntent().hasExtra("bank")) {
            Bundle bundle = layout.getIntent().getExtras();
            bean = (BankCardBean) bundle.getSerializable("bank");
            id = bean.id;
            control.userName.setText(bean.opened_bank);
            control.edit1.setText(bean.number);
            control.login.setText("修  改");
        } else {
            control.login.setText("添  加");
        }
        // The holder field is pre-filled from the saved real-name status and is later sent as
        // card_holder.
        StatusRealnameBean statusRealnameBean = SPDataUtils.getStatusRealname(layout);
        control.phoneEt.setText(statusRealnameBean.lastLog.name);
    }

    public void commintLogin() {
        // An id of 0 (no extra) goes straight to adding. In edit mode, a stored number equal to
        // edit1.getBankNum() plus an unchanged trimmed bank name only toasts that nothing changed.
        // Any other edit opens the confirmation dialog.
        if (id < 1) {
            bank_card_add();
        } else {
            String userName = control.userName.getText().toString().trim();
            if (bean.number.equals(control.edit1.getBankNum()) && bean.opened_bank.equals(userName)) {
                ToastUtils.showToast("您暂无修改任何信息", layout);
                return;
            }
            xiugai();
        }
    }

    /**
     * Checks run in order: bank name chosen, number non-empty, then number at least 16 characters.
     * A 15-character number is rejected and a 16-character one passes.
     */
    public void bank_card_add() {
        String bankname = control.userName.getText().toString().trim();
        String name = control.phoneEt.getText().toString().trim();
        String verify = control.edit1.getBankNum();
        if (TextUtils.isEmpty(bankname)) {
            ToastUtils.showToast("请选择要添加的银行卡", layout);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast("请输入要添加的银行卡号", layout);
            return;
        }
        if (verify.length() < 16) {
            ToastUtils.showToast("银行卡号输入不正确", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("number", verify);
        params.put("card_holder", name);
        params.put("card_holder", name);
        params.put("is_tx_card", "1");
        params.put("opened_bank", bankname);
        // The response is parsed as AddressBean. Its msg is always toasted, but only status 200
        // continues to the event and the finish.
        RequestTypeUtils.postParams(layout, UrlUtils.USER_BANK_CARD_ADD, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                ToastUtils.showToast(data.msg, layout);
                if (data.status != 200) {
                    return;
                }
                // Posting sticky lets a subscriber that registers after this screen closes still
                // receive the change notice.
                EventBus.getDefault().postSticky(new BankCardBean());
                layout.finish();
            }
        });
    }

    /**
     * Applies the same three checks as adding, then also sends id so the request targets the card
     * being edited.
     */
    public void bank_card_update() {
        String bankname = control.userName.getText().toString().trim();
        String name = control.phoneEt.getText().toString().trim();
        String verify = control.edit1.getBankNum();
        if (TextUtils.isEmpty(bankname)) {
            ToastUtils.showToast("请选择要添加的银行卡", layout);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast("请输入要添加的银行卡号", layout);
            return;
        }
        if (verify.length() < 16) {
            ToastUtils.showToast("银行卡号输入不正确", layout);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("number", verify);
        params.put("is_tx_card", "1");
        params.put("card_holder", name);
        params.put("opened_bank", bankname);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_BANK_CARD_UPDATE, params, AddressBean.class, new RequestUtils.RequestUtilsCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                ToastUtils.showToast(data.msg, layout);
                if (data.status != 200) {
                    return;
                }
                EventBus.getDefault().postSticky(new BankCardBean());
                layout.finish();
            }
        });
    }


    /**
     * Shows a confirmation dialog. Cancel only dismisses it, while confirm dismisses it and then
     * calls bank_card_update. The dialog is shown only if it is not already showing.
     */
    public void xiugai() {
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);
        TextView tv = (TextView) view.findViewById(R.id.title_tv);
        tv.setText("您确定修改银行卡信息吗？");
        DialogUtils dialogUtils = new DialogUtils(layout, view, true);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.dismiss();
            }
        });
        TextView btnOk = (TextView) view.findViewById(R.id.shanchu);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.dismiss();
                bank_card_update();
            }
        });
        if (!dialogUtils.isShowing()) {
            dialogUtils.show();
        }
    }
}
