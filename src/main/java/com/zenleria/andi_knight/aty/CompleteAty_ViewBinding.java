/*
 * Butter Knife binding for CompleteAty. It finds the select-all row and the send button and routes
 * clicks on both to onViewClicked through debouncing listeners. The views are kept so that unbind
 * can remove the listeners and drop the references.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class CompleteAty_ViewBinding implements Unbinder {
    private CompleteAty target;

    private View viewQuanbuLl;
    private View viewShuaxinBt;

    public CompleteAty_ViewBinding(CompleteAty target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteAty_ViewBinding(final CompleteAty target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the string only names the binding in the error.
        view = Utils.findRequiredView(source, R.id.quanbu_ll, "method 'onViewClicked'");
        viewQuanbuLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shuaxin_bt, "method 'onViewClicked'");
        viewShuaxinBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewQuanbuLl.setOnClickListener(null);
        viewQuanbuLl = null;
        viewShuaxinBt.setOnClickListener(null);
        viewShuaxinBt = null;
    }
}
