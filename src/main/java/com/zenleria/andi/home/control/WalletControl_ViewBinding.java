/*
 * Binds and releases the six text views of a WalletControl, looking each up by id under the given
 * root view and nulling them all in unbind. The lookup order here differs from the field order in
 * WalletControl. Each lookup stands alone, so the order only decides which missing view is
 * reported first.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class WalletControl_ViewBinding implements Unbinder {
    private WalletControl target;

    public WalletControl_ViewBinding(WalletControl target, View source) {
        this.target = target;

        // Any id absent under source, or bound to a view that is not a TextView, makes this
        // constructor throw IllegalStateException, and the fields after it stay unset.
        target.money_detail_tv = Utils.findRequiredViewAsType(source, R.id.money_detail_tv, "field 'money_detail_tv'", TextView.class);
        target.withdrawal_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'withdrawal_tv'", TextView.class);
        target.margin_tv = Utils.findRequiredViewAsType(source, R.id.margin_tv, "field 'margin_tv'", TextView.class);
        target.bank_card_tv = Utils.findRequiredViewAsType(source, R.id.bank_card_tv, "field 'bank_card_tv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletControl target = this.target;
        // Unbinding is allowed once: this.target is cleared before the fields, so a later call
        // sees null and throws, while the local copy still reaches the fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the control's references to these views, so they can be
        // collected even if the control is still held.
        target.money_detail_tv = null;
        target.withdrawal_tv = null;
        target.margin_tv = null;
        target.bank_card_tv = null;
        target.nameTv = null;
        target.phoneTv = null;
    }
}
