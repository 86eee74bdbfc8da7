/*
 * Binds BankAty's six view fields to the views with matching ids under a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * source. findRequiredViewAsType throws when an id is absent or the view has a different type; the
 * quoted field names go into that error message.
 */
package com.zenleria.andi.home.aty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class BankAty_ViewBinding implements Unbinder {
  private BankAty target;

  public BankAty_ViewBinding(BankAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankAty_ViewBinding(BankAty target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.itemFl = Utils.findRequiredViewAsType(source, R.id.item_fl, "field 'itemFl'", FrameLayout.class);
    target.bankLl = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'bankLl'", LinearLayout.class);
    target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankAty target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating the work. Nulling the six fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.numberTv = null;
    target.itemFl = null;
    target.bankLl = null;
    target.addLl = null;
  }
}
