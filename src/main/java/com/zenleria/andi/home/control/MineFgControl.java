/*
 * Declares the main_mine_fm layout through getLayoutId, and the views from it bound by id: a
 * ListView inside a SwipeRefreshLayout, a user row, and text and image views.
 */
package com.zenleria.andi.home.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public  class MineFgControl extends IControl {

    @BindView(R.id.myListView)
    public ListView myListView;
    /**
     * The field is named swipe but bound to the id swipeRefreshLayout.
     */
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.my_user_ll)
    public LinearLayout my_user_ll;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.created_tv)
    public TextView createdTv;
    @BindView(R.id.circle_iv)
    public ImageView circleIv;
    @BindView(R.id.count_tv)
    public TextView count_tv;
    @Override
    public int getLayoutId() {
        return R.layout.main_mine_fm;
    }

}
