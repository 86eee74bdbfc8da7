/*
 * Binds eighteen views from a source View into a SearchControl and clears them on unbind. The
 * constructor records the control and then looks up each id with a type check against the field's
 * declared class. unbind works only once: it takes the stored target, clears it, and nulls every
 * field assigned in the constructor. A failed lookup throws IllegalStateException and leaves the
 * later fields unassigned.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.FlowLayout;

public class SearchControl_ViewBinding implements Unbinder {
  private SearchControl target;

  public SearchControl_ViewBinding(SearchControl target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if the id is missing or the view's class does
    // not match.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.chaxunTv = Utils.findRequiredViewAsType(source, R.id.chaxun_tv, "field 'chaxunTv'", TextView.class);
    target.chaxunLl = Utils.findRequiredViewAsType(source, R.id.chaxun_ll, "field 'chaxunLl'", LinearLayout.class);
    target.saoyisao_iv = Utils.findRequiredViewAsType(source, R.id.saoyisao_iv, "field 'saoyisao_iv'", ImageView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    // circle_iv is checked against TextView, the declared type of circleIv.
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circleIv'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.placeCode = Utils.findRequiredViewAsType(source, R.id.place_code, "field 'placeCode'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // noneBg must be a LinearLayout; a differently typed view under none_bg fails binding here.
    target.noneBg = Utils.findRequiredViewAsType(source, R.id.none_bg, "field 'noneBg'", LinearLayout.class);
    target.jilu_ll = Utils.findRequiredViewAsType(source, R.id.jilu_ll, "field 'jilu_ll'", LinearLayout.class);
    // FlowLayout is com.zenleria.base.widget.FlowLayout; the layout must use that class for this id.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.qingchu_iv = Utils.findRequiredViewAsType(source, R.id.qingchu_iv, "field 'qingchu_iv'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields below can still be cleared.
    SearchControl target = this.target;
    // A second unbind throws instead of clearing fields a newer binding may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eighteen fields set in the constructor, so the control keeps no view
    // references after unbind.
    target.et_code = null;
    target.chaxunTv = null;
    target.chaxunLl = null;
    target.saoyisao_iv = null;
    target.dayTv = null;
    target.orderNo = null;
    target.stateTv = null;
    target.circleIv = null;
    target.namePhone = null;
    target.placeCode = null;
    target.addressTv = null;
    target.infoLl = null;
    target.timeTv = null;
    target.noneBg = null;
    target.jilu_ll = null;
    target.flowLayout = null;
    target.qingchu_iv = null;
    target.linearLayout = null;
  }
}
