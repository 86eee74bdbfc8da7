/*
 * ButterKnife binding for the send-address form. It keeps the parent's bindings and routes
 * debounced taps on location_iv to the same onViewClicked.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

/**
 * The parent binds login to onViewClicked; this adds location_iv to the same method.
 */
public class AddSendAddressAty_ViewBinding extends ModifyAddressAty_ViewBinding {
  private AddSendAddressAty target;

  private View locationIvView;

  public AddSendAddressAty_ViewBinding(final AddSendAddressAty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails at bind time if the layout lacks location_iv.
    View view = Utils.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected. This class clears its own listener before the parent clears its
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    locationIvView.setOnClickListener(null);
    locationIvView = null;

    super.unbind();
  }
}
