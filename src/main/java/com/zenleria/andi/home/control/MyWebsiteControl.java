/*
 * Lists the six views expected in the aty_my_website layout as public fields that
 * MyWebsiteControl_ViewBinding sets: two list views, a button, two linear layouts and an image
 * view.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MyWebsiteControl extends IControl {
    @Override
    public int getLayoutId() {
        return R.layout.aty_my_website;
    }

    /**
     * listView and listView1 use separate ids, so the layout needs an element for each one.
     */
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.listView1)
    public ListView listView1;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.place_order)
    public Button place_order;
    @BindView(R.id.xieyi_ll)
    public LinearLayout xieyi_ll;
    @BindView(R.id.xuanzhong_iv)
    public ImageView xuanzhong_iv;

}
