/*
 * Connects a KDeliveryControl to its inflated view tree: the constructor stores the widget for
 * each of twenty ids under source in the matching public field, and unbind sets those same fields
 * back to null. It calls the RecycleyControl_ViewBinding constructor before its own lookups and
 * that class's unbind after its own clearing, so the superclass binding spans the whole life of
 * this one.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class KDeliveryControl_ViewBinding extends RecycleyControl_ViewBinding {
  /**
   * Held only until unbind. Afterwards it is null, which marks this binding as released.
   */
  private KDeliveryControl target;

  public KDeliveryControl_ViewBinding(KDeliveryControl target, View source) {
    // Superclass binding runs first, on the same target and source view.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class, and the quoted field name appears in that message. A failure
    // part-way leaves the earlier fields already assigned.
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", LinearLayout.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.popLine = Utils.findRequiredViewAsType(source, R.id.pop_line, "field 'popLine'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    // head_fl is looked up after the address views although it is declared first in
    // KDeliveryControl. Order does not change the result, since each call is independent.
    target.head_fl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'head_fl'", FrameLayout.class);
    target.readyCount = Utils.findRequiredViewAsType(source, R.id.readyCount, "field 'readyCount'", TextView.class);
    target.successCount = Utils.findRequiredViewAsType(source, R.id.successCount, "field 'successCount'", TextView.class);
    target.zonghe = Utils.findRequiredViewAsType(source, R.id.zonghe, "field 'zonghe'", TextView.class);
    target.timeoutCount = Utils.findRequiredViewAsType(source, R.id.timeoutCount, "field 'timeoutCount'", TextView.class);
    target.chaxunTv = Utils.findRequiredViewAsType(source, R.id.chaxun_tv, "field 'chaxunTv'", TextView.class);
    target.putInLl = Utils.findRequiredViewAsType(source, R.id.put_in_ll, "field 'putInLl'", LinearLayout.class);
    target.zhiliuLl = Utils.findRequiredViewAsType(source, R.id.zhiliu_ll, "field 'zhiliuLl'", LinearLayout.class);
    target.chukuLl = Utils.findRequiredViewAsType(source, R.id.chuku_ll, "field 'chukuLl'", LinearLayout.class);
    target.pandian_ll = Utils.findRequiredViewAsType(source, R.id.pandian_ll, "field 'pandian_ll'", LinearLayout.class);
    target.zongheLl = Utils.findRequiredViewAsType(source, R.id.zonghe_ll, "field 'zongheLl'", LinearLayout.class);
    target.saoyisao_iv = Utils.findRequiredViewAsType(source, R.id.saoyisao_iv, "field 'saoyisao_iv'", ImageView.class);
    target.weifaduanxing_iv = Utils.findRequiredViewAsType(source, R.id.weifaduanxing_iv, "field 'weifaduanxing_iv'", ImageView.class);
    target.chaxunLl = Utils.findRequiredViewAsType(source, R.id.chaxun_ll, "field 'chaxunLl'", LinearLayout.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    KDeliveryControl target = this.target;
    // Calling unbind twice throws here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the control holds no views after
    // unbind. A newly bound field must be added in both places.
    target.leftMenu = null;
    target.rightMenu = null;
    target.addressTv = null;
    target.popLine = null;
    target.addressLl = null;
    target.head_fl = null;
    target.readyCount = null;
    target.successCount = null;
    target.zonghe = null;
    target.timeoutCount = null;
    target.chaxunTv = null;
    target.putInLl = null;
    target.zhiliuLl = null;
    target.chukuLl = null;
    target.pandian_ll = null;
    target.zongheLl = null;
    target.saoyisao_iv = null;
    target.weifaduanxing_iv = null;
    target.chaxunLl = null;
    target.addressIv = null;

    // Superclass unbinding comes last, mirroring the constructor's order.
    super.unbind();
  }
}
