/*
 * Butter Knife binding that looks up the required un_login view and forwards its debounced clicks
 * to AddDeliveryAty.onViewClicked. unbind removes the listener and clears both references.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class AddDeliveryAty_ViewBinding implements Unbinder {
    private AddDeliveryAty target;

    private View unLoginView;

    public AddDeliveryAty_ViewBinding(AddDeliveryAty target) {
        // With no explicit source view, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddDeliveryAty_ViewBinding(final AddDeliveryAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.un_login, "method 'onViewClicked'");
        unLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        unLoginView.setOnClickListener(null);
        unLoginView = null;
    }
}
