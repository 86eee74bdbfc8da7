package com.zenleria.andi.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号 input: the digits are shown in groups of four ("6222 0212 3456 7890"), and
 * getBankNum returns them without the spaces. Once 16 or more digits are typed the listener hears
 * whether the number passes the card-number check (Luhn).
 */
public class BankNumEditText extends EditText {

    private BankNameListener bankNameListener;
    private boolean formatting;

    public BankNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BankNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
                formatting = false;
                if (bankNameListener != null && digits.length() >= 16) {
                    // No card-bin table is kept here, so the bank name passed on is empty.
                    if (isCardNumber(digits)) {
                        bankNameListener.success("");
                    } else {
                        bankNameListener.failure();
                    }
                }
            }
        });
    }

    /**
     * The typed card number, digits only.
     */
    public String getBankNum() {
        return getText().toString().replaceAll("\\D", "");
    }

    public void setBankNameListener(BankNameListener bankNameListener) {
        this.bankNameListener = bankNameListener;
    }

    /**
     * Luhn check: from the right, every second digit is doubled (less 9 above 9); the sum must end
     * in 0.
     */
    static boolean isCardNumber(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = digits.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public interface BankNameListener {
        void success(String bankname);

        void failure();
    }
}
