/*
 * Binds the five view fields of a KOrderItemControl to views found under a source view, and clears
 * them later. The constructor lets the RecycleyControl_ViewBinding base bind its part first, then
 * looks up each view by id. unbind clears this subclass's fields before handing over to the base.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class KOrderItemControl_ViewBinding extends RecycleyControl_ViewBinding {

    private KOrderItemControl target;

    public KOrderItemControl_ViewBinding(KOrderItemControl target, View source) {
        super(target, source);

        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.shuaxinLl = Utils.findRequiredViewAsType(source, R.id.shuaxin_ll, "field 'shuaxinLl'", LinearLayout.class);
        // shuaxinBt is looked up as a LinearLayout, so the view with id shuaxin_bt in this item's
        // layout must be one.
        target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", LinearLayout.class);
        target.shuaxin_tv = Utils.findRequiredViewAsType(source, R.id.shuaxin_tv, "field 'shuaxin_tv'", TextView.class);
        target.xin_dingdan_tv = Utils.findRequiredViewAsType(source, R.id.xin_dingdan_tv, "field 'xin_dingdan_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        KOrderItemControl target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.shuaxinLl = null;
        target.shuaxinBt = null;
        target.shuaxin_tv = null;
        target.xin_dingdan_tv = null;

        super.unbind();
    }
}
