/*
 * Caches one inflated row layout and its looked-up child views so a list adapter can reuse rows.
 * get inflates a new row and tags it with its holder when no recycled view is given, otherwise
 * recovers the holder from the recycled view's tag, and in both cases records the current
 * position; getView memoizes findViewById per id.
 */
package com.zenleria.base.callback;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHoldItem {
    private SparseArray<View> spareViews;
    private int position;
    private View views;
    private int groupId;

    private ViewHoldItem(Context context, int resId, ViewGroup group) {
        spareViews = new SparseArray<View>();//缓存已查找到的子视图
        views = LayoutInflater.from(context).inflate(resId, null);
        groupId = group.getId();
        views.setTag(this);//复用时通过tag取回
    }

    /**
     * A non-null convertView must be a row this class inflated, since its tag is cast back to the
     * holder.
     */
    public static ViewHoldItem get(Context context, int position, View convertView, int resId, ViewGroup group) {
        ViewHoldItem holder;
        if (convertView == null) {
            holder = new ViewHoldItem(context, resId,group);
        } else {
            holder = (ViewHoldItem) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }

    public <T extends View> T getView(int id) {
        View view = spareViews.get(id, null);
        // An id not found in the row stores null, so that lookup repeats on every call.
        if (view == null) {
            view = views.findViewById(id);
            spareViews.put(id, view);
        }
        return (T) view;
    }

    public TextView getViewText(int id, String message) {
        TextView textView = (TextView) getView(id);
        textView.setText(message);
        return textView;
    }

    public View getImage(int id, int res) {
        ImageView imageView = (ImageView) getView(id);
        imageView.setImageResource(res);
        return imageView;
    }

    public View getViewHoldIitem() {
        return views;
    }

    public int getPosition() {
        return position;
    }

    public int getViewGroup() {
        return groupId;
    }
}
