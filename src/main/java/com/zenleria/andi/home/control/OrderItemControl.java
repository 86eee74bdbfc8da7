/*
 * Describes a list screen: it reports recycley_layout as its layout and exposes the RecyclerView
 * that OrderItemControl_ViewBinding assigns from id recycler_view.
 */
package com.zenleria.andi.home.control;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class OrderItemControl extends RecycleyControl {

    /**
     * Null until OrderItemControl_ViewBinding runs, and null again after its unbind.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    public int getLayoutId() {
        return R.layout.recycley_layout;
    }
}
