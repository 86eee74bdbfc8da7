/*
 * Drives a paged, pull-to-refresh list on a RecyclerView whose adapter keeps a footer row at the
 * end. The constructor sets the layout manager, takes the adapter from getAdapter and attaches the
 * refresh and scroll listeners. Subclasses send the request through requestVolley and pass the
 * reply to favoriteStationListResponse. pageNo, totalPages and ifEnding are shared by the
 * listeners and the response handler: a pull resets pageNo to 1, reaching the footer increments
 * it, and a response overwrites it with the page the server reports. Requests go out only through
 * isNetWorkRequest, which checks connectivity first.
 */
package com.zenleria.base.callback;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenleria.andi.R;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecycleyView 的逻辑抽象类
 */
@SuppressWarnings("unused")
public abstract class AbstractRecycleyLogic extends
        ILogic<BaseActivity, RecycleyControl> {
    /**
     * True while pageNo is below totalPages, as set after each response; a pull-to-refresh sets it
     * back to true.
     */
    public boolean ifEnding = true;
    public int pageNo = 1;
    public int totalPages = 1;
    public BaseRecyclerViewAdapter recyclerViewAdapter;
    int iconId;

    /**
     * Writes a static field, so the page size changes for every list that reads
     * Constant.page_size, both in the request parameters and in the page count.
     */
    public void setPageSize(int page_size) {
        Constant.page_size = page_size;
    }

    /**
     * init runs inside this constructor, so getAdapter is called before any subclass field
     * initializers or constructor body have run.
     */
    protected AbstractRecycleyLogic(BaseActivity layout, RecycleyControl control) {
        super(layout, control);
        init();
    }

    /**
     * The adapter must exist before initListener, which sets its footer status.
     */
    protected void init() {
        initXRecyclerView(control.recycler_view);
        initAdapter();
        initListener();
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    protected abstract BaseRecyclerViewAdapter getAdapter();

    protected abstract void requestVolley(Object params, boolean isFresh);

    /**
     * 初始化适配器,子类重写 getAdapter 即可
     */
    protected void initAdapter() {
        recyclerViewAdapter = getAdapter();
        control.recycler_view.setAdapter(recyclerViewAdapter);
    }

    /**
     * Page 0 or 1 replaces the rows and recomputes totalPages by rounding up: total 25 with page
     * size 10 gives 25 / 10 + 1 = 3 pages, while total 20 gives exactly 2. Any later page is
     * appended.
     */
    public void favoriteStationListResponse(MessageInfo result) {
        control.swipeRefreshLayout.setRefreshing(false);
        pageNo = result.page;
        if (pageNo == 0 || pageNo == 1) {
            totalPages = result.total % Constant.page_size == 0 ? result.total / Constant.page_size :
                    result.total / Constant.page_size + 1;

            // A missing first-page list becomes empty, so the empty-state view shows and setData
            // still replaces the old rows.
            if (result.list == null)
                result.list = new ArrayList();
            if (result.list.size() < 1) {
                control.none_bg.setVisibility(View.VISIBLE);
            } else {
                control.none_bg.setVisibility(View.GONE);
            }
            control.recycler_view.scrollToPosition(0);
            recyclerViewAdapter
                    .setData(result.list);
        } else {
            recyclerViewAdapter
                    .add(result.list);
        }

        // Example: on page 3 of 3 the footer is hidden; on page 2 of 3 it invites the next pull.
        ifEnding = pageNo < totalPages;
        if (pageNo < totalPages) {
            recyclerViewAdapter.changeMoreStatus(
                    BaseRecyclerViewAdapter.PULLUP_LOAD_MORE
                            );
        } else {
            recyclerViewAdapter.changeMoreStatus(
                    BaseRecyclerViewAdapter.NO_LOAD_MORE
                    );
        }

    }

    /**
     * When connected, iconId is reset to the default empty-state drawable, overriding setIconId,
     * and the request carries the current pageNo.
     */
    public void isNetWorkRequest(boolean isFresh) {
        if (NetUtils.isConnected(layout)) {
            iconId = R.drawable.none_number_bg;
            requestVolley(getParams(), isFresh);
        } else {
            // The adapter count includes the footer row, so fewer than 2 means no data rows are
            // shown.
            if (recyclerViewAdapter.getItemCount() < 1 + 1) {
                control.none_bg.setVisibility(View.VISIBLE);
            }
            control.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 初始化<br/>
     * 1.初始化上拉加载更多 <br/>
     * 2.初始化下拉刷新
     */
    private void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    /**
     * 下拉刷新
     */
    private void initPullRefresh() {
        control.swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        if (!ifEnding)
                            ifEnding = true;
                        // Restarting at page 1 makes the response take the replace branch.
                        pageNo = 1;
                        isNetWorkRequest(true);
                    }
                });
    }

    /**
     * 上拉加载
     */
    private void initLoadMoreListener() {
        // The footer starts hidden until the first response decides whether more pages exist.
        recyclerViewAdapter.changeMoreStatus(BaseRecyclerViewAdapter.NO_LOAD_MORE);
        control.recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager; the GridLayoutManager from
                // initXRecyclerView is one, and an override must keep that.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();// 获取最后一个可见view的位置
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer sits at index getItemCount() - 1, so with 10 rows it is position 10,
                // and 10 + 1 equals the count of 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == recyclerViewAdapter.getItemCount()) {
                    recyclerViewAdapter
                            .changeMoreStatus(BaseRecyclerViewAdapter.LOADING_MORE);
                    if (pageNo < totalPages) { // 如果没有到最后一页,还可以加载,页数加1
                        if (NetUtils.isConnected(layout)) {
                            // pageNo is advanced before the request because getParams reads it.
                            pageNo++;
                            isNetWorkRequest(false);
                        } else {
                            recyclerViewAdapter
                                    .changeMoreStatus(BaseRecyclerViewAdapter.PULLUP_LOAD_MORE);
                        }
                    } else { // 如果到了最后一页,则无法加载,提示没有更多信息
                        recyclerViewAdapter
                                .changeMoreStatus(BaseRecyclerViewAdapter.NO_LOAD_MORE);
                    }

                }
            }
        });
    }

    /**
     * 新增请求参数
     */
    public HashMap getParams() {
        HashMap map = new HashMap();
        map.put("page", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(Constant.page_size));
        return map;
    }

    /**
     * 初始化列表布局
     *
     * @param recycler_view
     */
    protected void initXRecyclerView(RecyclerView recycler_view) {
        // A one-column grid, which lays rows out like a vertical list.
        recycler_view.setLayoutManager(new GridLayoutManager(layout, 1));
    }

}
