/*
 * Puts WheelAdapter data onto PickerView. setAdapter copies each item's String.valueOf text, so
 * later adapter changes need another setAdapter call. currentItem keeps the last requested index
 * so that it survives setAdapter, which resets the selection.
 */
package com.zenleria.base.widget.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenleria.base.widget.datepicker.PickerView;
import com.zenleria.base.widget.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 由 WheelAdapter 供数据的滚轮，滑动选择一项；getCurrentItem 为选中项的位置。
 */
public class WheelView extends PickerView {
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        // Reapplies the remembered index after setDataList resets to 0. An index beyond the new
        // list is ignored, so the selection stays at 0.
        setDataList(items);
        setSelected(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        setSelected(index);
    }

    public int getCurrentItem() {
        // Reads the live selection, which drags change without updating currentItem.
        return getSelectedIndex();
    }

    public void setCyclic(boolean cyclic) {
        setCanScrollLoop(cyclic);
    }
}
