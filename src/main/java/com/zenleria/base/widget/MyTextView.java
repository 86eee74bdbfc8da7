/*
 * A TextView subclass with only the inflation constructor and nothing added to its behavior.
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 弹窗里显示消息的文字控件。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
