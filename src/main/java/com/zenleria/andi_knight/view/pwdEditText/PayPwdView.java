/*
 * Turns an EditText into a six-cell numeric code field. The real text is drawn transparent, and
 * onDraw paints a bordered box for each cell plus a dot for each entered digit. A length filter
 * caps input at PWD_LENGTH, and a text watcher redraws on every change and hands the full text to
 * the callback when the length reaches six.
 */
package com.zenleria.andi_knight.view.pwdEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：六个格子，每输入一位画一个圆点，输满六位回调 InputCallBack。
 */
public class PayPwdView extends EditText {

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    /*密码位数*/
    public static final int PWD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack callBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number input class limits entry to digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The typed text and cursor are hidden, so only the drawn boxes and dots show.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time the text becomes six characters long. For example, deleting the
                // sixth digit and typing it again calls the callback a second time.
                if (s.length() == PWD_LENGTH && callBack != null) {
                    callBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split evenly, so a width of 600 px gives cells of 100 px.
        float cell = (float) getWidth() / PWD_LENGTH;
        float h = getHeight();
        int len = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Each box is inset 1 px on every side, which leaves a small gap between neighbouring
            // borders.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, h - 1, borderPaint);
            if (i < len) {
                // The dot sits at the cell centre with a radius of one eighth of the smaller side.
                // For example, a 100 by 48 px cell gives a radius of 6 px.
                canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, dotPaint);
            }
        }
    }
}
