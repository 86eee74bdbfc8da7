/*
 * Fills and clears the view fields of KDeliveryNewControl. The constructor looks up each view in
 * the given root by its id and casts it to the field's type, and unbind later sets every field
 * back to null. The parent binding handles the fields inherited from RecycleyControl, so its
 * constructor runs first and its unbind runs last.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class KDeliveryNewControl_ViewBinding extends RecycleyControl_ViewBinding {
  private KDeliveryNewControl target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type. A layout change that drops one of these ids therefore fails at bind time instead of
   * leaving a null field.
   */
  @UiThread
  public KDeliveryNewControl_ViewBinding(KDeliveryNewControl target, View source) {
    super(target, source);

    this.target = target;

    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", LinearLayout.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.popLine = Utils.findRequiredViewAsType(source, R.id.pop_line, "field 'popLine'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.head_fl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'head_fl'", FrameLayout.class);
    target.readyCount = Utils.findRequiredViewAsType(source, R.id.readyCount, "field 'readyCount'", TextView.class);
    target.successCount = Utils.findRequiredViewAsType(source, R.id.successCount, "field 'successCount'", TextView.class);
    target.zonghe = Utils.findRequiredViewAsType(source, R.id.zonghe, "field 'zonghe'", TextView.class);
    target.timeoutCount = Utils.findRequiredViewAsType(source, R.id.timeoutCount, "field 'timeoutCount'", TextView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.putInLl = Utils.findRequiredViewAsType(source, R.id.put_in_ll, "field 'putInLl'", LinearLayout.class);
    target.zhiliuLl = Utils.findRequiredViewAsType(source, R.id.zhiliu_ll, "field 'zhiliuLl'", LinearLayout.class);
    target.chukuLl = Utils.findRequiredViewAsType(source, R.id.chuku_ll, "field 'chukuLl'", LinearLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    KDeliveryNewControl target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be freed while the control object lives on.
    target.leftMenu = null;
    target.rightMenu = null;
    target.addressTv = null;
    target.popLine = null;
    target.addressLl = null;
    target.editTv = null;
    target.head_fl = null;
    target.readyCount = null;
    target.successCount = null;
    target.zonghe = null;
    target.timeoutCount = null;
    target.userTv = null;
    target.putInLl = null;
    target.zhiliuLl = null;
    target.chukuLl = null;
    target.vp2 = null;

    // Parent fields are released after this class's own, the reverse of the order the constructor
    // binds them in.
    super.unbind();
  }
}
