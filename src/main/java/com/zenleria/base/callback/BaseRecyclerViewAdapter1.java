/*
 * Variant of BaseRecyclerViewAdapter with no footer row: every position is a data row whose
 * layout, type and binding come from the Recycler. changeMoreStatus still stores a status and
 * redraws, but no footer shows it.
 */
package com.zenleria.base.callback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewAdapter1<T> extends BaseRecyclerViewAdapter {
    public BaseRecyclerViewAdapter1(Recycler mRecycler) {
        super(mRecycler);
    }

    @Override
    public Recycler getmRecycler() {
        return mRecycler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are used as they come, including -1.
        return new ViewHolder(mInflater.inflate(mRecycler.getLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        mRecycler.setItemView(vh, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mRecycler.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Data rows only: there is no footer row to count.
        return getCount();
    }
}
