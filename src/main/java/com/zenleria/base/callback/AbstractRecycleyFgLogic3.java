/*
 * Drives a paged, pull-to-refresh list inside a fragment and leaves the actual request to the
 * subclass's requestVolley. Construction sets a single-column layout, installs the subclass's
 * adapter, and attaches refresh and load-more listeners. Pulling down, or reaching the end of the
 * list, goes through isNetWorkRequest, which passes a HashMap of string page and page_size values
 * to requestVolley when connected. favoriteStationListResponse takes pageNo from a reply, replaces
 * or appends the list, and sets ifEnding. The scroll listener uses ifEnding to allow only one
 * load-more request at a time.
 */
package com.zenleria.base.callback;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenleria.andi.R;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.NetUtils;

import java.util.HashMap;

/**
 * description 用于请求数据列表的Fragment逻辑
 * 请求{@link RecycleyControl}
 */
public abstract class AbstractRecycleyFgLogic3 extends ILogic<BaseFragment, RecycleyControl> {

    public BaseRecyclerViewAdapter recyclerViewAdapter;

    int iconId;

    public void setPageSize(int page_size) {
        // Constant.page_size is the page_size request value and the divisor for totalPages, so
        // zero would throw on the first page.
        Constant.page_size = page_size;
    }
    protected AbstractRecycleyFgLogic3(BaseFragment mCompat, RecycleyControl control) {
        super(mCompat, control);
        init();
    }

    protected void init() {
        initXRecyclerView(control.recycler_view);
        initAdapter();

        initListener();
    }

    //无数据显示的图片
    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    protected void initAdapter() {
        recyclerViewAdapter = getAdapter();
        control.recycler_view.setAdapter(recyclerViewAdapter);
    }

    //用于数据解析显示
    public void favoriteStationListResponse(MessageInfo messageInfo) {

        control.swipeRefreshLayout.setRefreshing(false);
        // pageNo follows the reply; 0 and 1 are handled as the first page, and other pages are
        // appended.
        pageNo = messageInfo.page;

        if (pageNo == 0 || pageNo == 1) {
            // Rounds up: total 31 with page_size 10 gives 3 + 1 = 4 pages.
            totalPages = messageInfo.total%Constant.page_size == 0 ? messageInfo.total/Constant.page_size : messageInfo.total/Constant.page_size + 1;//页码
            if (messageInfo.list.size() < 1) {
                control.none_bg.setVisibility(View.VISIBLE);
            } else {
                control.none_bg.setVisibility(View.GONE);
            }
            control.recycler_view.scrollToPosition(0);

            recyclerViewAdapter.setData(messageInfo.list);
        } else {
            recyclerViewAdapter.add(messageInfo.list);
        }
        // Re-enables load-more only while pages remain: page 2 of 4 gives true, and page 4 of 4
        // gives false.
        ifEnding = pageNo < totalPages;
        if (pageNo < totalPages) {
            recyclerViewAdapter.changeMoreStatus(0);//还有更多
        } else {
            recyclerViewAdapter.changeMoreStatus(2);//没有更多
        }

    }

	/**
	 * 是否存在网络，不存在则显示无数据背景
	 *@param isHuanCun 传给请求的标记*/

    public void isNetWorkRequest(boolean isHuanCun) {

        if ( NetUtils.isConnected(layout.getContext()) ) {//是否连网
            // Any request resets iconId to none_number_bg, replacing a setIconId value.
            iconId = R.drawable.none_number_bg;
            requestVolley(getParams(), isHuanCun);
        } else {
            if (recyclerViewAdapter.getItemCount() < 2) {//防止网络不好错误
                control.none_bg.setVisibility(View.VISIBLE);
            }
            control.swipeRefreshLayout.setRefreshing(false);
        }
    }


    /*******************************************************************************/
    /********************************* 设置监听 **************************************/
    /*******************************************************************************/
    private void initListener() {

        initPullRefresh();

        initLoadMoreListener();

    }

    /**
     * 下拉刷新
     */
    private void initPullRefresh() {
        control.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!ifEnding) {
                    ifEnding = true;
                }

                pageNo = 1;
                isNetWorkRequest(false);
            }
        });
    }

    /**
     * 加载更多
     */
    public boolean ifEnding = true;
    public int pageNo = 1;
    /**
     * totalPages comes from the first page's total; pageNo is the page last requested or received.
     */
    public int totalPages = 1;
    private void initLoadMoreListener() {
        recyclerViewAdapter.changeMoreStatus(2);

        control.recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the end while more pages remain sets the loading status, advances pageNo
                // and requests the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recyclerViewAdapter.getItemCount() && ifEnding) {
                    // Cleared before the request so that further idle scroll events at the end
                    // cannot send a duplicate request until favoriteStationListResponse or a
                    // refresh sets it again.
                    ifEnding = false;
                    recyclerViewAdapter.changeMoreStatus(1);//加载中
                    pageNo++;
                    isNetWorkRequest(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast holds unless
                // initXRecyclerView is overridden with another manager, which would throw
                // ClassCastException.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * RequestParams参数设置
     */
    public HashMap getParams() {
        HashMap params = new HashMap();

        // Values are strings read at call time, so pageNo already holds the advanced page when a
        // load-more request is built.
        params.put("page", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(Constant.page_size));

        return params;
    }

    /**
     * XRecyclerView的参数设置
     */
    protected void initXRecyclerView(RecyclerView xRecyclerView) {
        xRecyclerView.setLayoutManager(new GridLayoutManager(layout.mAppCompat,1));
    }


    /**
     * 子类直接实现的方法
     */
    protected abstract BaseRecyclerViewAdapter getAdapter();

    /**
     * Receives the HashMap from getParams and the isHuanCun flag passed to isNetWorkRequest.
     */
    protected abstract void requestVolley(Object params, boolean isClickable);
}
