/*
 * Assigns the thirteen annotated fields of MailControl from views found under a root view, and
 * nulls them in unbind. Construction stops at the first id it cannot find or cast. unbind must
 * come after a successful construction and may run only once, because the cleared target is what
 * marks the binding as used.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.MyListView;

public class MailControl_ViewBinding implements Unbinder {
  private MailControl target;

  public MailControl_ViewBinding(MailControl target, View source) {
    this.target = target;

    // Each call looks the id up under source and casts it to the class given. The quoted field
    // name appears in the exception if the id is absent or the view has another type.
    target.sendLl = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'sendLl'", LinearLayout.class);
    target.closedLl = Utils.findRequiredViewAsType(source, R.id.closed_ll, "field 'closedLl'", LinearLayout.class);
    // This cast succeeds only if the layout puts a MyListView, or a subclass of it, at this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.name_tv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'name_tv1'", TextView.class);
    target.address_tv1 = Utils.findRequiredViewAsType(source, R.id.address_tv1, "field 'address_tv1'", TextView.class);
    target.xieyi_tv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyi_tv'", TextView.class);
    target.tishi_tv = Utils.findRequiredViewAsType(source, R.id.tishi_tv, "field 'tishi_tv'", TextView.class);
    target.tishi_tv1 = Utils.findRequiredViewAsType(source, R.id.tishi_tv1, "field 'tishi_tv1'", TextView.class);
    target.fapiao_ll = Utils.findRequiredViewAsType(source, R.id.fapiao_ll, "field 'fapiao_ll'", LinearLayout.class);
    target.send_iv = Utils.findRequiredViewAsType(source, R.id.send_iv, "field 'send_iv'", ImageView.class);
    target.closed_iv = Utils.findRequiredViewAsType(source, R.id.closed_iv, "field 'closed_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailControl target = this.target;
    // target is cleared before the fields, so a repeat call throws here and never touches the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendLl = null;
    target.closedLl = null;
    target.listView = null;
    target.name_tv = null;
    target.address_tv = null;
    target.name_tv1 = null;
    target.address_tv1 = null;
    target.xieyi_tv = null;
    target.tishi_tv = null;
    target.tishi_tv1 = null;
    target.fapiao_ll = null;
    target.send_iv = null;
    target.closed_iv = null;
  }
}
