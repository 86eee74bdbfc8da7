/*
 * Backs the bank-name picker overlay on the bank-card screen. initData builds a five-entry list of
 * bank names and binds it to the wheel through an adapter. Tapping the background, cancel or
 * confirm hides the overlay, and confirm also writes the selected name into the bank-name field.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BankCardAty;
import com.zenleria.andi.home.control.BankCardControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.widget.wheelview.adapter.WheelAdapter;
import com.zenleria.base.widget.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BankCardWheelLogic extends ILogic<BankCardAty, BankCardControl> {

    public BankCardWheelLogic(BankCardAty layout, BankCardControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.wheel_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control.view.setVisibility(View.GONE);
            }
        });
        control.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control.view.setVisibility(View.GONE);
            }
        });
        control.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control.view.setVisibility(View.GONE);
                // The wheel's current index selects from the same list the adapter shows. For
                // example, index 2 gives 中国建设银行. The list is created in initData, so that must run
                // before confirm is tapped.
                control.userName.setText(list.get(control.wheelview.getCurrentItem()));
            }
        });
    }

    List<String> list;

    @Override
    protected void initData() {
        list = new ArrayList<>();
        list.add("中国银行");
        list.add("中国农业银行");
        list.add("中国建设银行");
        list.add("中国工商银行");
        list.add("中国招商银行");
        wheelView(control.wheelview, list);
    }

    /**
     * The wheel starts on the first entry and does not wrap around. The adapter reads count, items
     * and indexes directly from the given list.
     */
    public void wheelView(WheelView wheel, List<String> list) {
        wheel.setCurrentItem(0);
        wheel.setCyclic(false);
        wheel.setBackgroundColor(ContextCompat.getColor(layout, R.color.color_F6F7F8));
        wheel.setAdapter(new WheelAdapter() {

            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public Object getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return list.indexOf(o);
            }
        });
    }
}
