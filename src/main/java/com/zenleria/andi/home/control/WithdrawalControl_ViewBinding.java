/*
 * Assigns the fourteen view fields of a WithdrawalControl by id from a root view, and nulls them
 * in unbind. All lookups run eagerly in the constructor, so a layout lacking any of these ids
 * cannot be bound at all. unbind must follow exactly one construction.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class WithdrawalControl_ViewBinding implements Unbinder {
    private WithdrawalControl target;

    public WithdrawalControl_ViewBinding(WithdrawalControl target, View source) {
        this.target = target;

        // Each call finds the view with this id under source and casts it to the class given. If
        // the view is missing or of another class, it throws IllegalStateException whose message
        // includes the quoted field description.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
        target.txServiceRate = Utils.findRequiredViewAsType(source, R.id.txServiceRate, "field 'txServiceRate'", TextView.class);
        target.txServiceRatePrice = Utils.findRequiredViewAsType(source, R.id.txServiceRate_price, "field 'txServiceRatePrice'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.bankLl = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'bankLl'", LinearLayout.class);
        target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
        target.itemFl = Utils.findRequiredViewAsType(source, R.id.item_fl, "field 'itemFl'", FrameLayout.class);
        target.textTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'textTv2'", EditText.class);
        // findRequiredView skips the cast because nameLine is declared as View, but it still
        // throws if the id is absent.
        target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.unLogin = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'unLogin'", Button.class);
        target.quanbu_tv = Utils.findRequiredViewAsType(source, R.id.quanbu_tv, "field 'quanbu_tv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        WithdrawalControl target = this.target;
        // Clearing this.target before touching the fields makes any later unbind see null here and
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, so the control no longer keeps
        // these views reachable.
        target.nameTv = null;
        target.amountTv = null;
        target.txServiceRate = null;
        target.txServiceRatePrice = null;
        target.numberTv = null;
        target.bankLl = null;
        target.addLl = null;
        target.itemFl = null;
        target.textTv2 = null;
        target.nameLine = null;
        target.priceTv = null;
        target.unLogin = null;
        target.quanbu_tv = null;
        target.iconIv = null;
    }
}
