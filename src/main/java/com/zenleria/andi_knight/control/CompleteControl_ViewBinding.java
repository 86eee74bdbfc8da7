/*
 * Binds CompleteControl's four views on top of RecycleyControl_ViewBinding. The base constructor
 * runs first, then this class's lookups. On unbind, this class clears its own fields before
 * handing off to the base.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class CompleteControl_ViewBinding extends RecycleyControl_ViewBinding {
  private CompleteControl target;

  public CompleteControl_ViewBinding(CompleteControl target, View source) {
    super(target, source);

    this.target = target;

    // These lookups run in a different order from the field declarations. The order does not
    // matter, because each one is a separate id search in source.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.shuaxinBt = Utils.findRequiredViewAsType(source, R.id.shuaxin_bt, "field 'shuaxinBt'", Button.class);
    target.xuanzhongIv = Utils.findRequiredViewAsType(source, R.id.xuanzhong_iv, "field 'xuanzhongIv'", ImageView.class);
    target.quanbuLl = Utils.findRequiredViewAsType(source, R.id.quanbu_ll, "field 'quanbuLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.shuaxinBt = null;
    target.xuanzhongIv = null;
    target.quanbuLl = null;

    super.unbind();
  }
}
