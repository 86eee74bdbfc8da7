/*
 * Declares the eleven views of the k_main_mine_fm layout as an IControl, among them a ListView, a
 * SwipeRefreshLayout and several LinearLayouts and ImageViews. KMineFgControl_ViewBinding assigns
 * them all and clears them on unbind.
 */
package com.zenleria.andi_knight.control;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class KMineFgControl extends IControl {
    @BindView(R.id.myListView)
    public ListView myListView;
    /**
     * The field name swipe differs from its id, swipeRefreshLayout. The binding looks up the id,
     * so renaming the field does not change which view it gets.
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
    @BindView(R.id.head_fl)
    public FrameLayout head_fl;
    @BindView(R.id.gonggao_ll)
    public LinearLayout gonggaoLl;
    @BindView(R.id.peixun_ll)
    public LinearLayout peixunLl;
    @BindView(R.id.baoxian_ll)
    public LinearLayout baoxianLl;
    @BindView(R.id.erweima_iv)
    public ImageView erweima_iv;
    @Override
    public int getLayoutId() {
        return R.layout.k_main_mine_fm;
    }
}
