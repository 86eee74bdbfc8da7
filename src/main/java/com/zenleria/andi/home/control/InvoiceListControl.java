/*
 * Adds an apply_for_tv text view to the list controls of RecycleyControl, with its layout taken
 * from aty_invoice_list.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class InvoiceListControl extends RecycleyControl {
    @BindView(R.id.apply_for_tv)
    public TextView apply_for_tv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_invoice_list;
    }
}
