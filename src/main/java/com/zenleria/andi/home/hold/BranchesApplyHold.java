/*
 * Looks up the widgets of one key/value form row, hides every value widget so the caller can
 * reveal the one the row needs, and gives the row's value frame a focus highlight.
 */
package com.zenleria.andi.home.hold;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.ViewHoldItem;

public class BranchesApplyHold {
    public TextView item_key, item_value;
    public FrameLayout value_fl;
    public TextView number_et, text_et, address_tv;
    public ImageView img_iv;
    public LinearLayout address_ll;

    /**
     * activity is used only to load the focus drawables.
     */
    public BranchesApplyHold(final BaseActivity activity, ViewHoldItem holdItem, String key) {
        item_key = holdItem.getViewText(R.id.item_key, key);
        item_value = (TextView) holdItem.getView(R.id.item_value);
        number_et = (TextView) holdItem.getView(R.id.number_et);
        text_et = (TextView) holdItem.getView(R.id.text_et);
        img_iv = (ImageView) holdItem.getView(R.id.img_iv);
        value_fl = (FrameLayout) holdItem.getView(R.id.value_fl);
        address_ll = (LinearLayout) holdItem.getView(R.id.address_ll);
        address_tv = (TextView) holdItem.getView(R.id.address_tv);
        // All optional widgets start hidden and the address text starts at a select prompt, so a
        // row shows only its key until the caller turns a widget on.
        address_ll.setVisibility(View.GONE);
        address_tv.setText("请选择");
        item_value.setVisibility(View.GONE);
        number_et.setVisibility(View.GONE);
        text_et.setVisibility(View.GONE);
        img_iv.setVisibility(View.GONE);

        // While the value field has focus, the shared value_fl frame uses theme_line_bg; it
        // returns to black_fillet_bg when focus is lost.
        item_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    value_fl.setBackground(activity.getResources().getDrawable(R.drawable.theme_line_bg));
                } else {
                    value_fl.setBackground(activity.getResources().getDrawable(R.drawable.black_fillet_bg));
                }
            }
        });

        // number_et drives the same frame, so whichever of the two inputs has focus decides the
        // highlight.
        number_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    value_fl.setBackground(activity.getResources().getDrawable(R.drawable.theme_line_bg));
                } else {
                    value_fl.setBackground(activity.getResources().getDrawable(R.drawable.black_fillet_bg));
                }
            }
        });
    }
}
