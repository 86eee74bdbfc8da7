/*
 * Handles the insured-value screen. The amount field is restricted by CashierInputFilter, and a
 * fee of 0.5% is displayed live for amounts of 100 or more. Two exits return the chosen amount, or
 * 0 for no insurance, to the calling activity, using the launch code as the result code. shoUpapp
 * shows a dialog with a message and a single close button.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ValuationAty;
import com.zenleria.andi.home.control.ValuationControl;
import com.zenleria.andi.home.utils.CashierInputFilter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.NetUtils;
import com.zenleria.base.utils.ToastUtils;

public class ValuationLogic extends ILogic<ValuationAty, ValuationControl> {
    public ValuationLogic(ValuationAty layout, ValuationControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // Read from the launching intent's "code" extra, defaulting to 0. It is used later as the
        // result code in setIntent.
        code = layout.getIntent().getIntExtra("code", 0);
        InputFilter[] filters = {new CashierInputFilter()};
        control.amountEt.setFilters(filters);
    }

    @Override
    protected void initEvent() {
        control.baojiaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = control.amountEt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入保价金额", layout);
                    return;
                }
                double v = Double.parseDouble(trim);
                // Amounts under 100 are refused with a toast. The network must be connected before
                // the amount is returned.
                if (v < 100) {
                    ToastUtils.showToast("保价100元起", layout);
                    return;
                }
                if (!NetUtils.isConnected(layout)) {
                    ToastUtils.showToast("当前无网络，请检查网络连接！", layout);
                    return;
                }
                setIntent(Double.valueOf(trim));
            }
        });

        control.bubaojiaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining insurance returns an amount of 0 through the same path.
                setIntent(0d);
            }
        });
        control.amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fee is 0.5% of the amount. For example, 200 shows "1.00" and 150 shows
                // "0.75". Below 100, or with an empty field, it shows "0.00".
                String amount = control.amountEt.getText().toString().trim();
                if (!TextUtils.isEmpty(amount)) {
                    double v = Double.parseDouble(amount);
                    if (v < 100) {
                        control.baojiafeiTv.setText("0.00");
                        return;
                    }
                    control.baojiafeiTv.setText(String.format("%.2f", v * 0.005));
                } else {
                    control.baojiafeiTv.setText("0.00");
                }
            }
        });
    }

    private void setIntent(Double aDouble) {
        // The incoming intent is reused, so its original extras go back along with the Double
        // "amount". The result code is the launch code rather than a standard result constant.
        Intent intent = layout.getIntent();
        intent.putExtra("amount", Double.valueOf(aDouble));
        layout.setResult(code, intent);
        layout.finish();
    }

    /**
     * Result code for setIntent, set once in initViews.
     */
    int code;

    DialogUtils utils;

    /**
     * The title replaces the layout's text only when it is non-empty. Hiding zhuce leaves "关闭" as
     * the only button, and it dismisses the dialog.
     */
    public void shoUpapp(String title) {
        View dialogView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        utils = new DialogUtils(layout, dialogView, Gravity.CENTER);

        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        TextView quxiao = dialogView.findViewById(R.id.quxiao);
        quxiao.setText("关闭");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });

        dialogView.findViewById(R.id.zhuce).setVisibility(View.GONE);

        if (!utils.isShowing()) {
            utils.show();
        }
    }
}
