/*
 * Declares the aty_logistics_info layout through getLayoutId, and names the two ListViews and the
 * FrameLayout from that layout that LogisticsInfoControl_ViewBinding assigns by id.
 */
package com.zenleria.andi.home.control;

import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class LogisticsInfoControl extends IControl {
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.listView1)
    public ListView listView1;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @Override
    public int getLayoutId() {
        return R.layout.aty_logistics_info;
    }
}
