/*
 * Binds all twenty-five view fields of a WithdrawalInfoControl by id under a root view, and nulls
 * the same twenty-five in unbind. The constructor does every lookup at once, so a layout missing
 * any of these ids fails at bind time rather than later. After one unbind the object is spent; a
 * second call throws.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class WithdrawalInfoControl_ViewBinding implements Unbinder {
    private WithdrawalInfoControl target;

    public WithdrawalInfoControl_ViewBinding(WithdrawalInfoControl target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call locates the id under source and casts the view to the
        // given class. A missing id or a view of the wrong class makes it throw
        // IllegalStateException that quotes the field description.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
        // The separator fields are typed as plain View, so findRequiredView only checks that the
        // id exists and performs no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.stateTv01 = Utils.findRequiredViewAsType(source, R.id.state_tv01, "field 'stateTv01'", ImageView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // The second and third rows each bind two separators, line1 and line11 here, line2 and
        // line21 below, while the first row binds only line.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
        target.stateTv1 = Utils.findRequiredViewAsType(source, R.id.state_tv1, "field 'stateTv1'", TextView.class);
        target.stateTv11 = Utils.findRequiredViewAsType(source, R.id.state_tv11, "field 'stateTv11'", ImageView.class);
        target.timeTv1 = Utils.findRequiredViewAsType(source, R.id.time_tv1, "field 'timeTv1'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line21 = Utils.findRequiredView(source, R.id.line21, "field 'line21'");
        target.stateTv2 = Utils.findRequiredViewAsType(source, R.id.state_tv2, "field 'stateTv2'", TextView.class);
        target.stateTv21 = Utils.findRequiredViewAsType(source, R.id.state_tv21, "field 'stateTv21'", ImageView.class);
        target.timeTv2 = Utils.findRequiredViewAsType(source, R.id.time_tv2, "field 'timeTv2'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
        target.valueTv1 = Utils.findRequiredViewAsType(source, R.id.value_tv1, "field 'valueTv1'", TextView.class);
        target.txjg_tv = Utils.findRequiredViewAsType(source, R.id.txjg_tv, "field 'txjg_tv'", TextView.class);
        target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
        target.chulizhong_ll = Utils.findRequiredViewAsType(source, R.id.chulizhong_ll, "field 'chulizhong_ll'", LinearLayout.class);
        target.txTv = Utils.findRequiredViewAsType(source, R.id.tx_tv, "field 'txTv'", TextView.class);
        target.tixianFl = Utils.findRequiredViewAsType(source, R.id.tixian_fl, "field 'tixianFl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawalInfoControl target = this.target;
        // The target is copied to a local and this.target cleared first, so the check above
        // rejects any repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the control's hold on its views. A field added to the
        // binding above must also be nulled here, or its view stays referenced after unbind.
        target.name_tv = null;
        target.phoneTv = null;
        target.headLl = null;
        target.line = null;
        target.stateTv = null;
        target.stateTv01 = null;
        target.textTv = null;
        target.timeTv = null;
        target.line1 = null;
        target.line11 = null;
        target.stateTv1 = null;
        target.stateTv11 = null;
        target.timeTv1 = null;
        target.line2 = null;
        target.line21 = null;
        target.stateTv2 = null;
        target.stateTv21 = null;
        target.timeTv2 = null;
        target.valueTv = null;
        target.valueTv1 = null;
        target.txjg_tv = null;
        target.message_tv = null;
        target.chulizhong_ll = null;
        target.txTv = null;
        target.tixianFl = null;
    }
}
