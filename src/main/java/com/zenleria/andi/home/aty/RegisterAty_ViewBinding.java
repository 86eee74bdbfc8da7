/*
 * Connects RegisterAty's four clickable views to its onViewClicked handler. The constructor looks
 * up each view by id under the source root, keeps a reference to it, and installs a debouncing
 * listener that forwards the clicked view. unbind reverses this: it drops the target, then
 * detaches and forgets each listener. It may run only once per binding.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class RegisterAty_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private RegisterAty target;

    private View view7f0901d8;
    private View view7f0902c8;
    private View view7f090100;
    private View view7f0903e0;

    public RegisterAty_ViewBinding(RegisterAty target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAty_ViewBinding(final RegisterAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the method in that error.
        view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
        view7f0901d8 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs; the
        // clicked view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_ll, "method 'onViewClicked'");
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verification_tv, "method 'onViewClicked'");
        view7f0903e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails loudly here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener breaks the view-to-activity reference that the anonymous
        // listeners hold, and nulling the fields releases the views.
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
        view7f0903e0.setOnClickListener(null);
        view7f0903e0 = null;
    }
}
