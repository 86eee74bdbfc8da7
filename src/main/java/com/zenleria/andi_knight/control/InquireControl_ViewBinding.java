/*
 * Looks up InquireControl's eleven views by id in the source view, casts each to its declared
 * class and assigns it. unbind nulls all eleven and drops the target. A bound control therefore
 * lives from the constructor to the single unbind call.
 */
package com.zenleria.andi_knight.control;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenleria.andi.R;
import com.zenleria.base.widget.FlowLayout;

public class InquireControl_ViewBinding implements Unbinder {
  private InquireControl target;

  public InquireControl_ViewBinding(InquireControl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // found view is of another class. For example, if flowLayout's id were missing, myListView
    // through coupon_vp would already be assigned when the exception left the constructor.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.chaxunTv = Utils.findRequiredViewAsType(source, R.id.chaxun_tv, "field 'chaxunTv'", TextView.class);
    target.chaxunLl = Utils.findRequiredViewAsType(source, R.id.chaxun_ll, "field 'chaxunLl'", LinearLayout.class);
    target.saoyisao_iv = Utils.findRequiredViewAsType(source, R.id.saoyisao_iv, "field 'saoyisao_iv'", ImageView.class);
    target.layout_ll = Utils.findRequiredViewAsType(source, R.id.layout_ll, "field 'layout_ll'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.coupon_vp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'coupon_vp'", ViewPager.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.jilu_ll = Utils.findRequiredViewAsType(source, R.id.jilu_ll, "field 'jilu_ll'", LinearLayout.class);
    target.qingchu_iv = Utils.findRequiredViewAsType(source, R.id.qingchu_iv, "field 'qingchu_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    InquireControl target = this.target;
    // After the first unbind, target is null, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. Code that touches them after unbind
    // meets null references.
    target.myListView = null;
    target.et_code = null;
    target.chaxunTv = null;
    target.chaxunLl = null;
    target.saoyisao_iv = null;
    target.layout_ll = null;
    target.tab_layout = null;
    target.coupon_vp = null;
    target.flowLayout = null;
    target.jilu_ll = null;
    target.qingchu_iv = null;
  }
}
