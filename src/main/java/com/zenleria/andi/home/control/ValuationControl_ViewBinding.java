/*
 * Fills the public view fields of a ValuationControl from a root view and clears them again in
 * unbind. All four lookups happen in the constructor, so the fields are usable as soon as it
 * returns.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ValuationControl_ViewBinding implements Unbinder {
    private ValuationControl target;

    public ValuationControl_ViewBinding(ValuationControl target, View source) {
        this.target = target;

        // Each call finds the view with this id under source and casts it to the given class. If
        // the view is missing or of another class, it throws IllegalStateException naming the
        // quoted field, so layout mistakes surface at bind time.
        target.baojiaBt = Utils.findRequiredViewAsType(source, R.id.baojia_bt, "field 'baojiaBt'", Button.class);
        target.bubaojiaTv = Utils.findRequiredViewAsType(source, R.id.bubaojia_tv, "field 'bubaojiaTv'", TextView.class);
        target.amountEt = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amountEt'", EditText.class);
        target.baojiafeiTv = Utils.findRequiredViewAsType(source, R.id.baojiafei_tv, "field 'baojiafeiTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ValuationControl target = this.target;
        // A second unbind fails here because the first one clears this.target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baojiaBt = null;
        target.bubaojiaTv = null;
        target.amountEt = null;
        target.baojiafeiTv = null;
    }
}
