/*
 * Injects the AddressSelector with id address into SelectAddressAty.address from the given root
 * view. unbind nulls that field and clears the target. A second unbind throws.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.AddressSelector;

public class SelectAddressAty_ViewBinding implements Unbinder {
    private SelectAddressAty target;

    public SelectAddressAty_ViewBinding(SelectAddressAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAddressAty_ViewBinding(SelectAddressAty target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not an
        // AddressSelector.
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AddressSelector.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the field can still be
        // nulled afterwards.
        SelectAddressAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address = null;
    }
}
