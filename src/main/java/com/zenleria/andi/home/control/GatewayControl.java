/*
 * Declares the views of a list screen that also has a search field, a swipe-refresh wrapper, a
 * right menu icon, two frame containers and an add row, on top of RecycleyControl. The annotations
 * only name ids. The fields stay null until a GatewayControl_ViewBinding is built over the
 * inflated view.
 */
package com.zenleria.andi.home.control;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class GatewayControl extends RecycleyControl {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchTv)
    public EditText searchTv;
    @BindView(R.id.right_menu_tv)
    public ImageView rightMenuTv;
    @BindView(R.id.title_fl)
    public FrameLayout title_fl;
    @BindView(R.id.search_fl)
    public FrameLayout search_fl;
    @BindView(R.id.add_ll)
    public LinearLayout add_ll;

    @Override
    public int getLayoutId() {
        return R.layout.recycley_online_layout;
    }
}
