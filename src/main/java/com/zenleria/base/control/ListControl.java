/*
 * Names the list layout resource and holds its list view, swipe-refresh container and none_bg
 * layout, which ListControl_ViewBinding assigns from the inflated view by id.
 */
package com.zenleria.base.control;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.MyListView;

public class ListControl extends IControl {
    @Override
    public int getLayoutId() {
        return R.layout.list_layout;
    }

    @BindView(R.id.listView)
    public MyListView listView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.none_bg)
    public LinearLayout none_bg;
}
