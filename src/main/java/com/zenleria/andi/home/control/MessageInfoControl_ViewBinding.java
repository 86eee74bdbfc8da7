/*
 * Fills the three TextView fields of MessageInfoControl from a root view, and nulls them in
 * unbind. All three ids must be TextViews under source. A second unbind throws
 * IllegalStateException.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class MessageInfoControl_ViewBinding implements Unbinder {
  private MessageInfoControl target;

  public MessageInfoControl_ViewBinding(MessageInfoControl target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageInfoControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.messageTv = null;
  }
}
