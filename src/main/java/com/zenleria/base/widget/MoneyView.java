/*
 * TextView showing "¥" before the amount; a null amount shows "¥null".
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示金额："¥" 加金额文字。
 */
public class MoneyView extends TextView {

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        setText("¥" + money);
    }
}
