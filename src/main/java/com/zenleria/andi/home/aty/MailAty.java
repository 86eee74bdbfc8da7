/*
 * Collects a sender address, a receiver address and an insured amount for a shipment, and asks for
 * a price quote once enough is filled in. All order parameters live in the shared hashMap, which
 * this activity writes and the check and list logic objects also receive through the activity.
 * Results from the address and amount screens arrive in onActivityResult, and each can trigger
 * listLogic.express_calc_price after checkLogic.check1 passes. The place-order click runs the
 * stricter checkLogic.check before showing the dialog.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.MailControl;
import com.zenleria.andi.home.logic.MailAssignDialogLogic;
import com.zenleria.andi.home.logic.MailCheckLogic;
import com.zenleria.andi.home.logic.MailListLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.widget.MoneyView;

import java.util.HashMap;

/**
 * 寄件
 */
public class MailAty extends BaseActivity {
    /**
     * Created inside getLayoutId and later passed to both logic objects, so getLayoutId must run
     * before initView.
     */
    MailControl control;

    MailAssignDialogLogic dialogLogic;
    public MailCheckLogic checkLogic;
    MailListLogic listLogic;

    /**
     * Order parameters keyed by name: "send" and "receive" hold address ids, and "insured_price"
     * and "price" hold amounts as strings.
     */
    public HashMap<String, String> hashMap;

    @Override
    public int getLayoutId() {
        // Assigns control as a side effect while returning the layout id.
        return (control = new MailControl()).getLayoutId();
    }

    @Override
    public void initView() {
        hashMap = new HashMap<>();
        new InitTitle(this).setTitle("寄\t件");
        dialogLogic = new MailAssignDialogLogic(this);
        checkLogic = new MailCheckLogic(this, control);
        listLogic = new MailListLogic(this, control);
    }

    @Override
    public void initData() {
        // Seeds both amount keys with "0". This relies on hashMap already having been created in
        // initView.
        hashMap.put("insured_price",String.valueOf(0));
        hashMap.put("price",String.valueOf(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both blocks below read extras, so a result without an intent is ignored.
        if (data == null) {
            return;
        }
        // One result may carry both extras; the two blocks then run in turn, each with its own
        // check and quote request.
        if (data.hasExtra("addressBean")) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // The merged area name is comma-separated, so "A,B,C" is shown as "A B C".
            String merger_name = addressBean.area_merger_name.replace(",", " ");
            // Request code 11 fills the sender row and 12 the receiver row. Any other code still
            // reaches the check and quote below.
            if (requestCode == 11) {
                // For a limited address, the reason is shown and the "send" key is removed, so an
                // earlier valid id does not stay in the map.
                if (addressBean.is_from_limit == 1) {
                    control.tishi_tv.setVisibility(View.VISIBLE);
                    control.tishi_tv.setText(addressBean.from_limit_reason);
                    hashMap.remove("send");
                } else {
                    control.tishi_tv.setVisibility(View.GONE);
                    hashMap.put("send", String.valueOf(addressBean.id));
                }
                control.name_tv.setText(addressBean.name + "  " + addressBean.mobile);
                control.address_tv.setText(merger_name + "  " + addressBean.address_detail);

            } else if (requestCode == 12) {
                if (addressBean.is_to_limit == 1) {
                    control.tishi_tv1.setVisibility(View.VISIBLE);
                    control.tishi_tv1.setText(addressBean.to_limit_reason);
                    hashMap.remove("receive");
                } else {
                    control.tishi_tv1.setVisibility(View.GONE);
                    hashMap.put("receive", String.valueOf(addressBean.id));
                }
                control.name_tv1.setText(addressBean.name + "  " + addressBean.mobile);
                control.address_tv1.setText(merger_name + "  " + addressBean.address_detail);
            }
            // Returning here also skips the insured-amount block below, even when the same result
            // carries an amount.
            if (!checkLogic.check1()) {
                return;
            }
            listLogic.express_calc_price();
        }
        if (data.hasExtra("amount")) {
            double amount = data.getDoubleExtra("amount", 0);
            // Reads the insured-amount row as the list's child at index 1; that row must currently
            // be attached to the list.
            TextView text_tv = control.listView.getChildAt(1).findViewById(R.id.text_tv1);
            MoneyView moneyView = control.listView.getChildAt(1).findViewById(R.id.moneyView);
            // A positive amount is shown and stored (12.5 stores "12.5"). Zero or less clears the
            // text and stores "0".
            if (amount > 0) {
                text_tv.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
                moneyView.setMoneyText(String.valueOf(amount));
                hashMap.put("insured_price",String.valueOf(amount));
            } else {
                text_tv.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.GONE);
                text_tv.setText("");
                hashMap.put("insured_price",String.valueOf(0));
            }
            if (!checkLogic.check1()) {
                return;
            }
            listLogic.express_calc_price();
        }
    }

    @OnClick({R.id.place_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.place_order:
                // This uses the full check rather than check1; the dialog appears only when it
                // passes.
                if (!checkLogic.check()) {
                    return;
                }
                dialogLogic.shoUpapp();
                break;
        }
    }
}
