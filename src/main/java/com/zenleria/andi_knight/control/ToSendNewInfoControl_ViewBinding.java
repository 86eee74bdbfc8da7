/*
 * Assigns the five ToSendNewInfoControl fields from a source view and nulls them on unbind. It
 * implements Unbinder directly, so no base binding takes part.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ToSendNewInfoControl_ViewBinding implements Unbinder {
    private ToSendNewInfoControl target;

    public ToSendNewInfoControl_ViewBinding(ToSendNewInfoControl target, View source) {
        this.target = target;

        // Both lists are cast to ListView; if either id holds another view class, construction
        // fails with listView or listView1 named.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
        target.tuikuTv = Utils.findRequiredViewAsType(source, R.id.tuiku_tv, "field 'tuikuTv'", TextView.class);
        target.chukuTv = Utils.findRequiredViewAsType(source, R.id.chuku_tv, "field 'chukuTv'", TextView.class);
        target.menuLl = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'menuLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ToSendNewInfoControl target = this.target;
        // Because target is set to null right after this check, the check stops a cleared binding
        // from being unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.listView1 = null;
        target.tuikuTv = null;
        target.chukuTv = null;
        target.menuLl = null;
    }
}
