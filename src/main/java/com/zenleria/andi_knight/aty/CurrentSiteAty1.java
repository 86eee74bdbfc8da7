/*
 * Shows the same current-site screen as CurrentSiteAty but hides the unbind row in initData, so
 * the unbind flow cannot be started.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

public class CurrentSiteAty1 extends CurrentSiteAty {

    @Override
    public void initData() {
        addLl.setVisibility(View.GONE);
    }
}
