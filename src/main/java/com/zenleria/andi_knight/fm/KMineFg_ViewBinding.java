/*
 * ButterKnife binding that connects the two clickable views in KMineFg's layout to its
 * onViewClicked method. The constructor looks up each view, which must be present, and attaches a
 * debouncing listener. unbind detaches both listeners and can run only once.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class KMineFg_ViewBinding implements Unbinder {
  private KMineFg target;

  /**
   * References are kept only so unbind can remove the listeners afterward.
   */
  private View myUserLl;

  private View circleIv;

  public KMineFg_ViewBinding(final KMineFg target, View source) {
    this.target = target;

    View view;
      // findRequiredView fails if the id is absent from source, and the text names the method in
      // its error.
      view = Utils.findRequiredView(source, R.id.my_user_ll, "method 'onViewClicked'");
      myUserLl = view;
      // ButterKnife's debouncing listener drops a click that arrives right after another, then
      // forwards the view to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.circle_iv, "method 'onViewClicked'");
      circleIv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

      myUserLl.setOnClickListener(null);
      myUserLl = null;
      circleIv.setOnClickListener(null);
      circleIv = null;
  }
}
