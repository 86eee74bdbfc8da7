/*
 * Binds quanbu_ll and shuaxin_bt in the source view to ShortNoteItemFg.onViewClicked through
 * debouncing click listeners and keeps both views so unbind can detach them. findRequiredView
 * fails if either id is missing from the layout.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class ShortNoteItemFg_ViewBinding implements Unbinder {
  private ShortNoteItemFg target;

  private View view7f0902bc;

  private View view7f090326;

  public ShortNoteItemFg_ViewBinding(final ShortNoteItemFg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quanbu_ll, "method 'onViewClicked'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuaxin_bt, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
