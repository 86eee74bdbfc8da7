/*
 * Fills the seven view fields of a MainFgControl from a source view and clears them again on
 * unbind. Unlike the RecycleyControl bindings it implements Unbinder directly, so no base binding
 * is called in either direction.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MainFgControl_ViewBinding implements Unbinder {
    /**
     * Holds the control until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private MainFgControl target;

    public MainFgControl_ViewBinding(MainFgControl target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing under source or
        // the view is not of the requested class, so the layout must contain all seven views.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'view_pager'", ViewPager.class);
        target.tabHomeIv = Utils.findRequiredViewAsType(source, R.id.tab_home_iv, "field 'tabHomeIv'", ImageView.class);
        target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'tabHomeTv'", TextView.class);
        target.tabMineIv = Utils.findRequiredViewAsType(source, R.id.tab_mine_iv, "field 'tabMineIv'", ImageView.class);
        target.tabMineTv = Utils.findRequiredViewAsType(source, R.id.tab_mine_tv, "field 'tabMineTv'", TextView.class);
        target.homeLl = Utils.findRequiredViewAsType(source, R.id.home_ll, "field 'homeLl'", LinearLayout.class);
        target.homeLl1 = Utils.findRequiredViewAsType(source, R.id.home_ll1, "field 'homeLl1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainFgControl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_pager = null;
        target.tabHomeIv = null;
        target.tabHomeTv = null;
        target.tabMineIv = null;
        target.tabMineTv = null;
        target.homeLl = null;
        target.homeLl1 = null;
    }
}
