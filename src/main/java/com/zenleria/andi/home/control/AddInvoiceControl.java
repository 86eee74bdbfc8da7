/*
 * View holder for the aty_add_invoice layout. getLayoutId names the layout, and
 * AddInvoiceControl_ViewBinding fills each annotated field with the view of the matching id.
 */
package com.zenleria.andi.home.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class AddInvoiceControl extends IControl {
    @BindView(R.id.myListView)
    public ListView myListView;
    @BindView(R.id.image1)
    public ImageView image1;
    @BindView(R.id.item_1)
    public LinearLayout item1;
    @BindView(R.id.image2)
    public ImageView image2;
    @BindView(R.id.item_2)
    public LinearLayout item2;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Every id bound below must exist in this layout, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.aty_add_invoice;
    }
}
