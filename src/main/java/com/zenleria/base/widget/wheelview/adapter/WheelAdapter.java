/*
 * Gives a wheel its items by index; indexOf maps an item back.
 */
package com.zenleria.base.widget.wheelview.adapter;

/**
 * WheelView 的数据：项数、每一项、某项的位置。
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
