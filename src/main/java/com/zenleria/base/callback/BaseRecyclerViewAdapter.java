/*
 * RecyclerView adapter that shows a list of items followed by one footer row reporting load-more
 * state. Item layouts, view types and binding come from the Recycler passed in; the adapter
 * decides only which position is the footer and what it shows. changeMoreStatus sets the footer
 * state and redraws everything. Every data mutator also calls notifyDataSetChanged, so no per-item
 * animations run.
 */
package com.zenleria.base.callback;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleria.andi.R;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    protected LayoutInflater mInflater;
    protected Recycler mRecycler;
    protected List<T> mList = null;
    private int layout;

    /**
     * 普通条目类型  0
     */
    private static final int TYPE_ITEM = 0;

    /**
     * 底部条目加载更多视图类型  -1
     */
    private static final int TYPE_FOOTER = -1;

    /**
     * 上拉加载更多  0
     */
    public static final int PULLUP_LOAD_MORE = 0;

    /**
     * 正在加载中  1
     */
    public static final int LOADING_MORE = 1;

    /**
     * 没有加载更多   2
     */
    public static final int NO_LOAD_MORE = 2;


    /*
     * 加载更多时的状态
     */
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    /**
     * 带参数的构造方法
     *
     * @param mRecycler
     */
    public BaseRecyclerViewAdapter(Recycler mRecycler) {
        this.mRecycler = mRecycler;
        mList = new ArrayList<T>();
        // The inflater uses the Recycler's context, so mRecycler must not be null.
        mInflater = LayoutInflater.from(mRecycler.mContext);
    }

    public Recycler getmRecycler() {
        return this.mRecycler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type equal to -1 gets a footer, so Recycler must not use -1 for its own items.
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(mInflater.inflate(R.layout.load_more_footview_layout, parent, false));
        }
        return new ViewHolder(mInflater.inflate(mRecycler.getLayout(viewType), parent, false));
    }

    /**
     * 切换加载更多的状态
     *
     * @param loadMoreStatus
     */
    public void changeMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // FooterViewHolder extends ViewHolder, so this check must come first or the footer would
        // be handed to Recycler for binding.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footViewHolder = (FooterViewHolder) holder;
            // Made visible first so that a holder hidden under NO_LOAD_MORE shows again once the
            // state changes.
            footViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    footViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        mRecycler.setItemView(vh, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 5 items the count is 6 and position 5 is
        // the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return mRecycler.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so even an empty or null list yields a count of 1.
        if (mList != null) {
            return mList.size() + 1;
        }
        return 1;
    }

    /**
     * Data rows only, without the footer.
     */
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Out-of-range indexes, including the footer position, give null.
     */
    public T getItem(int position) {
        if (mList != null) {
            if (position < mList.size()) {
                return mList.get(position);
            }
        }
        return null;
    }

    /**
     * A null list is ignored, so emptying needs clear(); otherwise the caller's list becomes the
     * backing list.
     */
    public void setData(List<T> mList) {
        if (mList == null) {
            return;
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void add(T t) {
        if (t == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(t);
        notifyDataSetChanged();
    }

    /**
     * With no backing list the given list is adopted as it is; otherwise its items are appended.
     */
    public void add(List<T> t) {
        if (t == null) {
            return;
        }
        if (mList == null) {
            this.mList = t;
            notifyDataSetChanged();
            return;
        }
        mList.addAll(t);
        notifyDataSetChanged();
    }

    public void addToTop(T object) {
        if (object == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(0, object);
        notifyDataSetChanged();
    }

    public void addToTopList(List<T> list) {
        if (list == null) {
            return;
        }

        if (mList == null) {
            this.mList = list;
            notifyDataSetChanged();
            return;
        }

        // The given items go ahead of the existing ones in their own order.
        mList.addAll(0, list);

        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        if (mList == null) {
            return;
        }

        mList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<View>();
        }

        /**
         * Each id is looked up once per holder and the result cached in views.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId, null);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }

            return (T) view;
        }

        public View getViewHoldIitem() {
            return itemView;
        }

        public TextView getViewText(int viewId, String text) {
            TextView tv = getView(viewId);
            // Empty or null text makes the view INVISIBLE, so it keeps its space.
            if (!TextUtils.isEmpty(text)) {
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
            return tv;
        }
    }

    /**
     * 加载更多的脚布局界面
     */
    public static class FooterViewHolder extends ViewHolder {
        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        LinearLayout mLoadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
