/*
 * Binds the three ToSendNewControl views from a source view and clears them on unbind,
 * implementing Unbinder with no base binding.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class ToSendNewControl_ViewBinding implements Unbinder {
    private ToSendNewControl target;

    public ToSendNewControl_ViewBinding(ToSendNewControl target, View source) {
        this.target = target;

        // coupon_vp must be a ViewPager and tab_layout a SlidingTabLayout under source, or
        // construction throws with the field named.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.popLine = Utils.findRequiredViewAsType(source, R.id.pop_line, "field 'popLine'", TextView.class);
    }

    @Override
    public void unbind() {
        ToSendNewControl target = this.target;
        // A null target means unbind already ran, and the exception stops a second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_pager = null;
        target.tabLayout = null;
        target.popLine = null;
    }
}
