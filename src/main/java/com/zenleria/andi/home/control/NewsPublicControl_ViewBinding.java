/*
 * Extends the parent binding so that one object fills both the RecycleyControl fields and the
 * three declared here. It releases them in reverse: this class's fields first, the parent's last.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class NewsPublicControl_ViewBinding extends RecycleyControl_ViewBinding {
  private NewsPublicControl target;

  public NewsPublicControl_ViewBinding(NewsPublicControl target, View source) {
    // The parent binding runs first with the same target and source, so a failure there stops
    // construction before these lookups.
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.weidu_ll = Utils.findRequiredViewAsType(source, R.id.weidu_ll, "field 'weidu_ll'", LinearLayout.class);
    target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsPublicControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws here instead of reaching
    // super.unbind() a second time.
    this.target = null;

    target.layout = null;
    target.weidu_ll = null;
    target.select_iv = null;

    // Called only after this class's own views are released.
    super.unbind();
  }
}
