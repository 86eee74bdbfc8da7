/*
 * Binds the seven ToSendControl fields after the RecycleyControl_ViewBinding base has bound its
 * own. On unbind it clears those seven before the base unbinds.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class ToSendControl_ViewBinding extends RecycleyControl_ViewBinding {

    /**
     * Set in the constructor and set to null by unbind; a null value marks the binding as already
     * cleared.
     */
    private ToSendControl target;

    public ToSendControl_ViewBinding(ToSendControl target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType call throws if its id is absent under source or the view has
        // a different class, and the message includes the quoted field name.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.monthFl = Utils.findRequiredViewAsType(source, R.id.month_fl, "field 'monthFl'", FrameLayout.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.numberFl = Utils.findRequiredViewAsType(source, R.id.number_fl, "field 'numberFl'", FrameLayout.class);
        target.shuaxinLl = Utils.findRequiredViewAsType(source, R.id.shuaxin_ll, "field 'shuaxinLl'", LinearLayout.class);
        target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", Button.class);
    }

    @Override
    public void unbind() {
        ToSendControl target = this.target;
        // Without this check, a second unbind would null the fields again and run the base unbind
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.monthTv = null;
        target.monthFl = null;
        target.numberTv = null;
        target.numberFl = null;
        target.shuaxinLl = null;
        target.shuaxinBt = null;

        // Called last so the subclass fields are cleared before the base runs, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
