/*
 * Builds a row of digit boxes under a full-size numeric EditText with transparent text, so touches
 * and typing reach the EditText while the boxes show its contents. Every text change redraws all
 * boxes from the current text and then notifies the listener, if one has been set with
 * setOnInputListener.
 */
package com.zenleria.andi.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: six boxes with one digit each. The typing goes into et_code, an invisible
 * EditText over the boxes. The listener hears onInput while the code is incomplete and onSucess
 * with the code once all six digits are in.
 */
public class PhoneCode extends FrameLayout {
    /**
     * Sets the box count, the length filter on et_code and the length at which onSucess fires, so
     * all three stay equal.
     */
    private static final int CODE_LENGTH = 6;

    public EditText et_code;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setText("_");
            // Width 0 with weight 1 gives each box an equal share of the row's width.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        et_code = new EditText(context);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts longer input, a paste included, to six characters, so the text
        // never outgrows the boxes.
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        et_code.setCursorVisible(false);
        et_code.setBackground(null);
        // With the text transparent, the cursor hidden and no background, only the boxes show, yet
        // the field still takes focus and input.
        et_code.setTextColor(Color.TRANSPARENT);
        // Added after the row, so it lies on top and receives the touches.
        addView(et_code, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Example: the text "42" gives the boxes 4, 2, _, _, _, _, and deleting digits
                    // puts the underscores back.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "_");
                }
                // Without a listener only the boxes are updated.
                if (onInputListener == null) {
                    return;
                }
                // onSucess fires each time the text reaches six digits, again after a digit is
                // deleted and retyped; any shorter text, even empty, gives onInput.
                if (code.length() == CODE_LENGTH) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
