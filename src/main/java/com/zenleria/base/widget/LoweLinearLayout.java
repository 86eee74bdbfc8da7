/*
 * LinearLayout that drops to 60% opacity while pressed.
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 设置页等处的一行（可点击的 LinearLayout），按下时变暗以示点中。
 */
public class LoweLinearLayout extends LinearLayout {

    public LoweLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Alpha follows each pressed change and also dims the children.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
