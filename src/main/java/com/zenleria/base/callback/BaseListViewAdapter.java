/*
 * List adapter for ListView that keeps its items in a list and hands row binding to an Interface1
 * callback. getView gets a ViewHoldItem for the row and passes it with the item to face without a
 * null check, so setInterface must be called before rows are drawn. Each mutator calls
 * notifyDataSetChanged.
 */
package com.zenleria.base.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListViewAdapter<T> extends BaseAdapter {
    private List<T> list;
    protected Interface1<T> face;
    protected Context context;
    protected int layout;

    public BaseListViewAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
        this.list = new ArrayList<>();
    }

    public interface Interface1<T> {
        public void adapter(ViewHoldItem viewHoldIitem, T item);
    }

    /**
     * Keeps the caller's list itself, so later remove and add calls change that list; null is
     * ignored.
     */
    public void setData(List<T> arrayList) {
        if (arrayList == null) {
            return;
        }
        this.list = arrayList;
        notifyDataSetChanged();
    }

    public void setClear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element, if any, and notifies even when nothing changed.
     */
    public void remove(T t) {
        if (list.size() > 0) {
            if (list.contains(t)) {
                list.remove(t);
            }
        }
        notifyDataSetChanged();
    }

    public void removeInt(int position) {
        if (list.size() > 0) {
            if (position < list.size()) {
                list.remove(position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds only when no equal item is present, and notifies only then.
     */
    public void setDataChar(T t) {
        if (!list.contains(t)) {
            list.add(t);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts without the duplicate check of the other overload.
     */
    public void setDataChar(int i, T t) {
        list.add(i, t);
        notifyDataSetChanged();
    }

    public void addArray(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift when items are removed.
        return i;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHoldItem viewHoldItem = ViewHoldItem.get(context, i, view,
                layout, viewGroup);
        face.adapter(viewHoldItem, getItem(i));
        return viewHoldItem.getViewHoldIitem();
    }

    public void setInterface(Interface1<T> face) {
        this.face = face;
    }
}
