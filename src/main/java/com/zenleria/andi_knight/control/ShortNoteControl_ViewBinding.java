/*
 * Binds the three view fields of a ShortNoteControl and clears them again, with no base binding
 * involved.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;

public class ShortNoteControl_ViewBinding implements Unbinder {
    private ShortNoteControl target;

    public ShortNoteControl_ViewBinding(ShortNoteControl target, View source) {
        this.target = target;

        // The lookups run in a different order from the field declarations in ShortNoteControl,
        // which is harmless because each id is found independently under source.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.popLine = Utils.findRequiredViewAsType(source, R.id.pop_line, "field 'popLine'", TextView.class);
    }

    @Override
    public void unbind() {
        ShortNoteControl target = this.target;
        // target is cleared before the fields, so any later unbind call throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_pager = null;
        target.tabLayout = null;
        target.popLine = null;
    }
}
