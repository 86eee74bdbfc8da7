/*
 * Assigns all 43 OrderInfoControl fields from one view tree and releases them. The constructor
 * runs one required lookup per field, in declaration order. The first id that is missing from the
 * layout, or has the wrong type, stops construction with an IllegalStateException and leaves
 * earlier fields set. unbind nulls the 43 fields in the same order and can succeed only once.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class OrderInfoControl_ViewBinding implements Unbinder {
  /**
   * Holds the control from construction until unbind, and is null afterwards.
   */
  private OrderInfoControl target;

  public OrderInfoControl_ViewBinding(OrderInfoControl target, View source) {
    // Stored before any lookup. If a lookup throws, the binding object is never returned, so no
    // caller holds one that can be unbound.
    this.target = target;

    // The quoted string only names the field in the failure message; editing it does not change
    // which view is found.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_rl must resolve to a RelativeLayout. Changing the layout to another container type
    // breaks this line at run time, not at compile time.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.reserve_tv = Utils.findRequiredViewAsType(source, R.id.reserve_tv, "field 'reserve_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.stateTimeTv = Utils.findRequiredViewAsType(source, R.id.state_time_tv, "field 'stateTimeTv'", TextView.class);
    target.pay_ll = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'pay_ll'", LinearLayout.class);
    // name_tv and name_tv1 are separate ids; if the layout has only one of them, the other fails
    // here.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.sendLl = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'sendLl'", LinearLayout.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'nameTv1'", TextView.class);
    target.addressTv1 = Utils.findRequiredViewAsType(source, R.id.address_tv1, "field 'addressTv1'", TextView.class);
    target.closedLl = Utils.findRequiredViewAsType(source, R.id.closed_ll, "field 'closedLl'", LinearLayout.class);
    target.stateTextTv = Utils.findRequiredViewAsType(source, R.id.state_text_tv, "field 'stateTextTv'", TextView.class);
    target.jindu_fl = Utils.findRequiredViewAsType(source, R.id.jindu_fl, "field 'jindu_fl'", FrameLayout.class);
    // The four line ids are looked up one at a time, so a missing line2 is reported only after
    // line and line1 have succeeded.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    // The lookups from here follow the declaration order of the prefixed fields, so the first bad
    // id in that order is the one reported.
    target.xiadanChengTv = Utils.findRequiredViewAsType(source, R.id.xiadan_cheng_tv, "field 'xiadanChengTv'", TextView.class);
    target.xiadanTv = Utils.findRequiredViewAsType(source, R.id.xiadan_tv, "field 'xiadanTv'", TextView.class);
    target.jiedanHuiTv = Utils.findRequiredViewAsType(source, R.id.jiedan_hui_tv, "field 'jiedanHuiTv'", TextView.class);
    target.jiedanChengTv = Utils.findRequiredViewAsType(source, R.id.jiedan_cheng_tv, "field 'jiedanChengTv'", TextView.class);
    target.hejiaHuiTv = Utils.findRequiredViewAsType(source, R.id.hejia_hui_tv, "field 'hejiaHuiTv'", TextView.class);
    target.hejiaChengTv = Utils.findRequiredViewAsType(source, R.id.hejia_cheng_tv, "field 'hejiaChengTv'", TextView.class);
    target.zhifuHuiTv = Utils.findRequiredViewAsType(source, R.id.zhifu_hui_tv, "field 'zhifuHuiTv'", TextView.class);
    target.zhifuChengTv = Utils.findRequiredViewAsType(source, R.id.zhifu_cheng_tv, "field 'zhifuChengTv'", TextView.class);
    target.jichuHuiTv = Utils.findRequiredViewAsType(source, R.id.jichu_hui_tv, "field 'jichuHuiTv'", TextView.class);
    target.jichuChengTv = Utils.findRequiredViewAsType(source, R.id.jichu_cheng_tv, "field 'jichuChengTv'", TextView.class);
    target.jiedanTv = Utils.findRequiredViewAsType(source, R.id.jiedan_tv, "field 'jiedanTv'", TextView.class);
    target.hejiaTv = Utils.findRequiredViewAsType(source, R.id.hejia_tv, "field 'hejiaTv'", TextView.class);
    target.zhifuTv = Utils.findRequiredViewAsType(source, R.id.zhifu_tv, "field 'zhifuTv'", TextView.class);
    target.jichuTv = Utils.findRequiredViewAsType(source, R.id.jichu_tv, "field 'jichuTv'", TextView.class);
    // bottom_ll is cast to LinearLayout, like pay_ll, send_ll and closed_ll above.
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.startTextTv = Utils.findRequiredViewAsType(source, R.id.start_text_tv, "field 'startTextTv'", TextView.class);
    target.xiadanTime = Utils.findRequiredViewAsType(source, R.id.xiadan_time, "field 'xiadanTime'", TextView.class);
    target.jiedanTime = Utils.findRequiredViewAsType(source, R.id.jiedan_time, "field 'jiedanTime'", TextView.class);
    target.hejiaTime = Utils.findRequiredViewAsType(source, R.id.hejia_time, "field 'hejiaTime'", TextView.class);
    target.zhifuTime = Utils.findRequiredViewAsType(source, R.id.zhifu_time, "field 'zhifuTime'", TextView.class);
    target.jichuTime = Utils.findRequiredViewAsType(source, R.id.jichu_time, "field 'jichuTime'", TextView.class);
    // The last lookup; once it returns, every one of the 43 fields is non-null.
    target.left_fl = Utils.findRequiredViewAsType(source, R.id.left_fl, "field 'left_fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so this.target can be nulled before the fields are touched.
    OrderInfoControl target = this.target;
    // Reached on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the control keeps no references to views from source. Code that
    // reads these fields after unbind gets null.
    target.myListView = null;
    target.titleName = null;
    target.titleRl = null;
    target.scrollView = null;
    target.backIv = null;
    target.reserve_tv = null;
    target.price_tv = null;
    target.stateTimeTv = null;
    target.pay_ll = null;
    target.nameTv = null;
    target.addressTv = null;
    target.sendLl = null;
    target.nameTv1 = null;
    target.addressTv1 = null;
    target.closedLl = null;
    target.stateTextTv = null;
    target.jindu_fl = null;
    target.line = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.xiadanChengTv = null;
    target.xiadanTv = null;
    target.jiedanHuiTv = null;
    target.jiedanChengTv = null;
    target.hejiaHuiTv = null;
    target.hejiaChengTv = null;
    target.zhifuHuiTv = null;
    target.zhifuChengTv = null;
    target.jichuHuiTv = null;
    target.jichuChengTv = null;
    target.jiedanTv = null;
    target.hejiaTv = null;
    target.zhifuTv = null;
    target.jichuTv = null;
    target.bottomLl = null;
    target.startTextTv = null;
    target.xiadanTime = null;
    target.jiedanTime = null;
    target.hejiaTime = null;
    target.zhifuTime = null;
    target.jichuTime = null;
    // The final field cleared. The method returns without any further state to reset, because
    // target was already nulled above.
    target.left_fl = null;
  }
}
