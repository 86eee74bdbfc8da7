/*
 * Holds the three views of one item_news_public_layout entry, on top of whatever RecycleyControl
 * declares; NewsPublicControl_ViewBinding assigns them.
 */
package com.zenleria.andi.home.control;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class NewsPublicControl extends RecycleyControl {

    @Override
    public int getLayoutId() {
        return R.layout.item_news_public_layout;
    }

    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.weidu_ll)
    public LinearLayout weidu_ll;
    @BindView(R.id.select_iv)
    public ImageView select_iv;
}
