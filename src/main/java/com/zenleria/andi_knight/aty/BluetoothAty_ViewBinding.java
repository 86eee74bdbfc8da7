/*
 * Butter Knife binding for BluetoothAty. shuaxin_tv and add_ll are both required views, and
 * debounced clicks on either go to the same onViewClicked, which starts a scan. unbind detaches
 * both listeners and drops every reference.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BluetoothAty_ViewBinding implements Unbinder {
    private BluetoothAty target;

    private View shuaxinTvView;
    private View addLlView;

    public BluetoothAty_ViewBinding(BluetoothAty target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    public BluetoothAty_ViewBinding(final BluetoothAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the source view. The text names the
        // bound method for that failure message.
        view = Utils.findRequiredView(source, R.id.shuaxin_tv, "method 'onViewClicked'");
        shuaxinTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_ll, "method 'onViewClicked'");
        addLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        shuaxinTvView.setOnClickListener(null);
        shuaxinTvView = null;
        addLlView.setOnClickListener(null);
        addLlView = null;
    }
}
