/*
 * Attaches five views of a CertificationFgControl, a button, a back container, its icon, a list
 * and a text, to the views under a given root, and later detaches them. The constructor looks up
 * each id in source and stores the cast view in the matching public field. unbind nulls the same
 * five fields and works only once per instance.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

public class CertificationFgControl_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind. A null value means the binding is already spent.
   */
  private CertificationFgControl target;

  public CertificationFgControl_ViewBinding(CertificationFgControl target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.shibie_tv = Utils.findRequiredViewAsType(source, R.id.shibie_tv, "field 'shibie_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationFgControl target = this.target;
    // A second call throws here, so the fields are cleared at most once through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.back = null;
    target.backIv = null;
    target.myListView = null;
    target.shibie_tv = null;
  }
}
