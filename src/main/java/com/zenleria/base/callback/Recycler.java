/*
 * Abstract row provider for one list. A subclass supplies the layout for each view type and fills
 * the row at a position, and the adapter it creates reads these hooks. getItemViewType defaults to
 * 0, so a single-layout list needs only one layout.
 */
package com.zenleria.base.callback;

import com.zenleria.base.BaseActivity;

/**
 * RecyclerView 列表项的提供者：子类在构造时设置 mContext 并创建 mBaseRecyclerViewAdapter，
 * 按 viewType 给出布局并填充每一行。
 */
public abstract class Recycler<A extends BaseActivity, T> {
    public A mContext;
    public BaseRecyclerViewAdapter<T> mBaseRecyclerViewAdapter;

    public BaseRecyclerViewAdapter getRecyclerViewAdapter() {
        return mBaseRecyclerViewAdapter;
    }

    public abstract int getLayout(int viewType);

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, int position);
}
