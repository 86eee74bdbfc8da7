/*
 * Declares the button and list of the fm_invoice layout for InvoiceFgControl_ViewBinding to fill.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class InvoiceFgControl extends IControl {
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.listView)
    public ListView listView;


    @Override
    public int getLayoutId() {
        return R.layout.fm_invoice;
    }
}
