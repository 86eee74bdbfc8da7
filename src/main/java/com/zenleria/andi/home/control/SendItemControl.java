/*
 * Describes a list item built from send_item_layout, exposing a FrameLayout and an AttachButton.
 * SendItemControl_ViewBinding assigns both on top of the RecycleyControl bindings.
 */
package com.zenleria.andi.home.control;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.widget.AttachButton;

public class SendItemControl extends RecycleyControl {

    @BindView(R.id.layout)
    public FrameLayout layout;
    /**
     * Bound from id attachButton; it must be an AttachButton.
     */
    @BindView(R.id.attachButton)
    public AttachButton attachButton;

    public int getLayoutId() {
        return R.layout.send_item_layout;
    }
}
